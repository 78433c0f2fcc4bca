/*
 * Declares the remote business interface for content lookups (file extensions, MIME types, named
 * content areas, per-manager info, and the extensions mapped to one MIME type) plus two operations
 * that compute asset checksums and store them. Every method takes the caller's SecuritySession and
 * may throw BaseTeamsException.
 */
package com.eldanex.content.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.content.ContentManagerInfo;
import com.eldanex.content.MimeTypes;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.util.List;
import java.util.Map;

/**
 * Content service interface.
 *
 */
public interface ContentService extends TeamsSessionBean {

    Map retrieveAllFileExtensions( SecuritySession session)
			throws BaseTeamsException;

	MimeTypes retrieveAllMimeTypes( SecuritySession session)
			throws BaseTeamsException;

    Map retrieveNamedContentAreas(SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Works only on the given identifiers; the batch variant below takes a batch size instead of
     * identifiers.
     */
    void computeAssetChecksumAndStore(AssetIdentifier[] assetIdentifier, SecuritySession securitySession) throws BaseTeamsException;
	/**
	 * The batch size is an Integer, so callers such as ContentServices pass a boxed value.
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
