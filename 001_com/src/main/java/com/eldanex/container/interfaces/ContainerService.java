package com.eldanex.container.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.container.Container;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

/**
 * Container service interface.
 */
public interface ContainerService extends TeamsSessionBean
{
	/**
	 * Loads a container with the data the request asks for.
	 */
	Container getContainer(AssetIdentifier containerId, AssetDataLoadRequest dataLoadRequest, SecuritySession securitySession)
			throws BaseTeamsException;

	/**
	 * The property template the container names for files of that content type, or null.
	 */
	TeamsIdentifier retrievePropertyTemplateId(AssetIdentifier containerId, String contentType, SecuritySession securitySession)
			throws BaseTeamsException;
}
