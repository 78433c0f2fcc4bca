/*
 * Declares the local counterpart of ContentService with the same method set and signatures, so one
 * bean can implement both and ContentServices can hand either interface class to its base class.
 * The extension and content-area lookups return raw Map types, which the proxy casts to typed
 * maps.
 */
package com.eldanex.content.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.content.ContentManagerInfo;
import com.eldanex.content.MimeTypes;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.util.List;
import java.util.Map;

/**
 * Content service local interface.
 *
 */
public interface ContentServiceLocal extends TeamsSessionBeanLocal {

    Map retrieveAllFileExtensions( SecuritySession session)
			throws BaseTeamsException;

	MimeTypes retrieveAllMimeTypes( SecuritySession session)
			throws BaseTeamsException;

    Map retrieveNamedContentAreas(SecuritySession securitySession) throws BaseTeamsException;

    void computeAssetChecksumAndStore(AssetIdentifier[] assetIdentifier, SecuritySession securitySession) throws BaseTeamsException;
	/**
	 * Mirrors the remote signature exactly, including the Integer batch size, so a call that works
	 * through one interface works through the other.
	 */
	void computeAllAssetChecksumAndStore(Integer batchSize, SecuritySession securitySession) throws BaseTeamsException;

	Map<TeamsIdentifier, ContentManagerInfo>  retrieveContentManagerInfoMap(
			SecuritySession securitySession) throws BaseTeamsException;

	 /**
     * Returns the list of extensions that are registered/mapped to the given
     * MIME type.
     */
    List<String> retrieveExtensionsForMimeType(String mimeType,
		    SecuritySession securitySession) throws BaseTeamsException;

}
