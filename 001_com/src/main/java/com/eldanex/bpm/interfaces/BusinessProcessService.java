/*
 * Remote business interface of the process engine bean. BusinessProcessServices calls these
 * methods by name and argument count through BaseServices, so each signature must match
 * BusinessProcessServiceLocal and the order of the facade's argument array.
 */
package com.eldanex.bpm.interfaces;

import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessDefinition;
import com.eldanex.bpm.ProcessDefinitionId;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.security.SecuritySession;

/**
 * The client API of the business process engine: look up process definitions and start processes.
 */
public interface BusinessProcessService extends TeamsSessionBean
{
	/**
	 * The String second parameter sets this overload apart from the next one; the facade's boxed
	 * Boolean still fits the boolean parameter.
	 */
	InstantiateProcessResult instantiateProcess(SecuritySession session, String processName, ProcessInstanceContext context, boolean async) throws BaseTeamsException;
	InstantiateProcessResult instantiateProcess(SecuritySession session, ProcessDefinitionId processDefinitionId, ProcessInstanceContext context, boolean async) throws BaseTeamsException;
	/**
	 * The session comes last here, unlike in instantiateProcess, and the facade builds its array
	 * in this order.
	 */
	ProcessDefinition retrieveProcessDefinitionByName(String processName, ProcessInstanceContext context, SecuritySession session) throws BaseTeamsException;
}
