/*
 * Gives callers one shared object for reaching the container service. Each method logs entry and
 * exit at trace level and packs its arguments into an array. It passes that array, with the bean
 * method's name, to executeEjbMethod inherited from BaseServices, then casts the answer to its own
 * return type. The constructor hands both the local and the remote interface to the base class.
 */
package com.eldanex.container.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.container.Container;
import com.eldanex.container.interfaces.ContainerService;
import com.eldanex.container.interfaces.ContainerServiceLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade over the <code>ContainerService</code> session bean.
 */
public class ContainerServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(ContainerServices.class);

	/**
	 * Created once when the class loads, and the constructor is private, so getInstance returns
	 * this same object every time.
	 */
	private static final ContainerServices _instance = new ContainerServices();

	private ContainerServices()
	{
		super(ContainerServiceLocal.class, ContainerService.class);
	}

	public static final ContainerServices getInstance()
	{
		return _instance;
	}

	public Container getContainer(AssetIdentifier containerId, AssetDataLoadRequest dataLoadRequest, SecuritySession securitySession)
			throws BaseTeamsException
	{
		log.trace(">>getContainer()");
		// Kept in the same order as the parameters of getContainer on the service interfaces.
		Object[] params = new Object[] { containerId, dataLoadRequest, securitySession };
		// The string must match the bean method's name. A non-null answer that is not a Container
		// fails the cast with ClassCastException.
		Container container = (Container) super.executeEjbMethod("getContainer", params);
		log.trace("<<getContainer()");
		return container;
	}

	/**
	 * The property template the container names for files of that content type, or null.
	 */
	public TeamsIdentifier retrievePropertyTemplateId(AssetIdentifier containerId, String contentType, SecuritySession securitySession)
			throws BaseTeamsException
	{
		log.trace(">>retrievePropertyTemplateId()");
		Object[] params = new Object[] { containerId, contentType, securitySession };
		// A null answer passes the cast unchanged and is returned as it is.
		TeamsIdentifier templateId = (TeamsIdentifier) super.executeEjbMethod("retrievePropertyTemplateId", params);
		log.trace("<<retrievePropertyTemplateId()");
		return templateId;
	}
}
