/*
 * Gives clients one shared object for calling the content session bean. The private constructor
 * hands the local and remote interface classes to BaseServices. Each public method packs its
 * arguments into an Object array in the order the interface declares them, passes it with the bean
 * method's name to executeEjbMethod, and casts the returned Object to the declared type. Entry and
 * exit are logged at debug level, or at trace for named content areas, and no per-call state is
 * kept.
 */
package com.eldanex.content.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.content.ContentManagerInfo;
import com.eldanex.content.FileExtension;
import com.eldanex.content.MimeTypes;
import com.eldanex.content.interfaces.ContentService;
import com.eldanex.content.interfaces.ContentServiceLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Remote proxy object for the <code>ContentService</code> session bean. This
 * class centralizes calls to the EJBs.
 *
 */
public class ContentServices extends BaseServices {
	private static final Log log = LogFactory.getLog(ContentServices.class);

	/**
	 * Built eagerly when the class loads, so getInstance never returns null and every caller
	 * shares this instance.
	 */
	public static final ContentServices _instance = new ContentServices();

	/**
	 * Each string names the bean method that executeEjbMethod is asked to run, so it has to match
	 * the method name in ContentService exactly.
	 */
	public static final String RETRIEVE_ALL_FILE_EXTENSIONS = "retrieveAllFileExtensions";
	public static final String RETRIEVE_ALL_MIME_TYPES = "retrieveAllMimeTypes";
	public static final String COMPUTE_FILE_CHECK_SUM = "computeFileChecksum";
	public static final String COMPUTE_ASSET_CHECKSUM_AND_STORE = "computeAssetChecksumAndStore";
	public static final String COMPUTE_ALL_ASSET_CHECKSUM_AND_STORE = "computeAllAssetChecksumAndStore";	
	public static final String RETRIEVE_CONTENT_MANAGER_INFO_MAP = "retrieveContentManagerInfoMap";
	public static final String RETRIEVE_EXTENSIONS_FOR_MIMETYPE = "retrieveExtensionsForMimeType";

	/**
	 * Private constructor.
	 */
	private ContentServices() {
		// Local interface first, remote second; BaseServices receives both, and the methods here
		// never choose between them.
		super(ContentServiceLocal.class, ContentService.class);
	}

	/**
	 * Returns a reference to this class (singleton).
	 *
	 * @return Reference to this class.
	 */
	public static final ContentServices getInstance() {
		return ContentServices._instance;
	}

	public Map<String, FileExtension> retrieveAllFileExtensions(SecuritySession session) throws BaseTeamsException {
		log.debug(">>>retrieveAllFileExtensions");

		Object[] params = new Object[] { session };
		// The cast is unchecked, so a map with other key or value types passes here and only fails
		// when an entry is read as a FileExtension. If executeEjbMethod throws, the exit log below
		// is skipped.
		Map<String, FileExtension> fe = (Map<String, FileExtension>)super.executeEjbMethod(RETRIEVE_ALL_FILE_EXTENSIONS, params);
		log.debug("<<<retrieveAllFileExtensions");
		return fe;
	}
	
	public List<String> retrieveExtensionsForMimeType(String mimeType, SecuritySession session) throws BaseTeamsException {
		log.debug(">>> retrieveExtensionsForMimeType");

		// Order matters: mimeType first, then session, matching
		// retrieveExtensionsForMimeType(String, SecuritySession) in the interface.
		Object[] params = new Object[] { mimeType, session };
		List<String> ret = (List<String>)super.executeEjbMethod(RETRIEVE_EXTENSIONS_FOR_MIMETYPE, params);
		log.debug("<<< retrieveExtensionsForMimeType");
		return ret;
	}

	public MimeTypes retrieveAllMimeTypes(SecuritySession session) throws BaseTeamsException {
		log.debug(">>>retrieveAllMimeTypes");

		Object[] params = new Object[] { session };
		// Unlike the generic map casts, this cast is checked at run time and throws
		// ClassCastException if the bean returns something other than MimeTypes.
		MimeTypes mt = (MimeTypes)super.executeEjbMethod(RETRIEVE_ALL_MIME_TYPES, params);
		log.debug("<<<retrieveAllMimeTypes");
		return mt;
	}

	public void computeAssetChecksumAndStore(AssetIdentifier[] assetIds, SecuritySession session)
			throws BaseTeamsException {
		log.debug(">>>computeAssetChecksumAndStore");

		Object[] params = new Object[] { assetIds, session };
		super.executeEjbMethod(COMPUTE_ASSET_CHECKSUM_AND_STORE, params);

		log.debug("<<<computeAssetChecksumAndStore");
		return;
	}

	public void computeAllAssetChecksumAndStore(int batchSize, SecuritySession session)
			throws BaseTeamsException {
		log.debug(">>>ComputeAllAssetChecksumAndStore");

		// The int is boxed to match the interface's Integer parameter; for example, a batch size
		// of 500 goes over as Integer 500.
		Object[] params = new Object[] { new Integer(batchSize), session};
		super.executeEjbMethod(COMPUTE_ALL_ASSET_CHECKSUM_AND_STORE, params);

		log.debug("<<<ComputeAllAssetChecksumAndStore");
		return;
	}

	/**
	 * Retrieves all named content areas.
	 */
	public Map<String, String> retrieveNamedContentAreas(SecuritySession session) throws BaseTeamsException {
		log.trace(">>retrieveNamedContentAreas()");
		Object[] params = new Object[] { session };
		// Uses a literal method name instead of one of the constants above; it must still match
		// ContentService.retrieveNamedContentAreas.
		Map<String, String> ret = (Map<String, String>)super.executeEjbMethod("retrieveNamedContentAreas", params);
		log.trace("<<retrieveNamedContentAreas()");
		return ret;
	}

	public Map<TeamsIdentifier, ContentManagerInfo> retrieveContentManagerInfoMap(
					SecuritySession session) throws BaseTeamsException {
		log.debug(">>retrieveContentManagerInfoMap()");
		Object[] params = new Object[] { session };

		Map<TeamsIdentifier, ContentManagerInfo> infoList = (Map<TeamsIdentifier, ContentManagerInfo>) super
						.executeEjbMethod(ContentServices.RETRIEVE_CONTENT_MANAGER_INFO_MAP, params);
		log.debug("<<retrieveContentManagerInfoMap()");
		return infoList;
	}
}
