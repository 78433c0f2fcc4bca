package com.eldanex.metadata.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.interfaces.MetadataService;
import com.eldanex.metadata.interfaces.MetadataServiceLocal;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI-side helper over the metadata bean. Using Singleton pattern.
 */
public class MetadataServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(MetadataServices.class);

	private static final MetadataServices _instance = new MetadataServices();

	private MetadataServices()
	{
		super(MetadataServiceLocal.class, MetadataService.class);
	}

	public static MetadataServices getInstance()
	{
		return _instance;
	}

	/**
	 * Retrieves every metadata model.
	 */
	public MetadataModel[] retrieveAllModels(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllModels()");
		Object[] params = { session };
		MetadataModel[] ret = (MetadataModel[]) super.executeEjbMethod("retrieveAllModels", params);
		log.trace("<<retrieveAllModels()");
		return ret;
	}
}
