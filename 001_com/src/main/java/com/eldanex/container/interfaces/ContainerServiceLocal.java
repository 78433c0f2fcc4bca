/*
 * Declares the local view of the container service, with the same two operations as the remote
 * ContainerService interface: loading a container, and looking up the property template a
 * container names for a content type.
 */
package com.eldanex.container.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.container.Container;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

/**
 * Container service interface (local view).
 */
public interface ContainerServiceLocal extends TeamsSessionBeanLocal
{
	/**
	 * Loads a container with the data the request asks for.
	 */
	Container getContainer(AssetIdentifier containerId, AssetDataLoadRequest dataLoadRequest, SecuritySession securitySession)
			throws BaseTeamsException;

	/**
	 * Returns the id of the property template the container names for files of that content type,
	 * or null when it names none.
	 */
	TeamsIdentifier retrievePropertyTemplateId(AssetIdentifier containerId, String contentType, SecuritySession securitySession)
			throws BaseTeamsException;
}
