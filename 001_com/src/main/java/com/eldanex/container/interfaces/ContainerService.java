package com.eldanex.container.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.container.Container;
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
}
