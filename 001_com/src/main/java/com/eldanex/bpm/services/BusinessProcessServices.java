package com.eldanex.bpm.services;

import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessDefinition;
import com.eldanex.bpm.ProcessDefinitionId;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.bpm.interfaces.BusinessProcessService;
import com.eldanex.bpm.interfaces.BusinessProcessServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the business process engine: look up process definitions and start processes.
 *
 * @see BusinessProcessService
 * @see BusinessProcessServiceLocal
 */
public final class BusinessProcessServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(BusinessProcessServices.class);

	private static final BusinessProcessServices _instance = new BusinessProcessServices();

	private BusinessProcessServices()
	{
		super(BusinessProcessServiceLocal.class, BusinessProcessService.class);
	}

	public static final BusinessProcessServices getInstance()
	{
		return _instance;
	}

	/**
	 * Starts the process of that name with the context; async says whether the call returns before the process ends.
	 */
	public InstantiateProcessResult instantiateProcess(SecuritySession session, String processName, ProcessInstanceContext context, boolean async) throws BaseTeamsException
	{
		log.trace(">>instantiateProcess()");
		Object[] params = { session, processName, context, async };
		InstantiateProcessResult ret = (InstantiateProcessResult) super.executeEjbMethod("instantiateProcess", params);
		log.trace("<<instantiateProcess()");
		return ret;
	}

	/**
	 * Starts the process of that definition with the context.
	 */
	public InstantiateProcessResult instantiateProcess(SecuritySession session, ProcessDefinitionId processDefinitionId, ProcessInstanceContext context, boolean async) throws BaseTeamsException
	{
		log.trace(">>instantiateProcess()");
		Object[] params = { session, processDefinitionId, context, async };
		InstantiateProcessResult ret = (InstantiateProcessResult) super.executeEjbMethod("instantiateProcess", params);
		log.trace("<<instantiateProcess()");
		return ret;
	}

	/**
	 * Finds the definition of the process of that name.
	 */
	public ProcessDefinition retrieveProcessDefinitionByName(String processName, ProcessInstanceContext context, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveProcessDefinitionByName()");
		Object[] params = { processName, context, session };
		ProcessDefinition ret = (ProcessDefinition) super.executeEjbMethod("retrieveProcessDefinitionByName", params);
		log.trace("<<retrieveProcessDefinitionByName()");
		return ret;
	}
}
