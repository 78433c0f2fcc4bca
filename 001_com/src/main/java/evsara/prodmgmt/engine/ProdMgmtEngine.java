/*
 * Routes production-management requests to legacy export helpers, adding this engine's security
 * context to every call. Export of an export list goes through LegacyExportHelper, while
 * content-type retrieval and the build-list retrieve, save, lock, unlock and delete operations go
 * through LegacyExportListHelper. Each method builds a new helper for its single call, so no
 * helper state survives between requests. The only state the engine keeps is the security context
 * held by TeamsEngine and the isValid flag.
 */
package evsara.prodmgmt.engine;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.export.legacy.LegacyExportHelper;
import com.eldanex.export.legacy.LegacyExportListHelper;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.admin.security.TSecCtx;
import evsara.common.engine.TeamsEngine;
import evsara.common.xdr.StatMsg;
import evsara.prodmgmt.assembler.ExportExportListReply;
import evsara.prodmgmt.assembler.ExportList;
import evsara.prodmgmt.assembler.PrefInfo;
import evsara.prodmgmt.builder.BuildList;
import evsara.prodmgmt.builder.BuildListDetailResult;
import evsara.prodmgmt.builder.BuildListResult;
import evsara.prodmgmt.prodcfg.ContentTypesResult;

public class ProdMgmtEngine extends TeamsEngine implements Serializable {

	private static final Log log = LogFactory
			.getLog(ProdMgmtEngine.class);

	/**
	 * False after either constructor, since the secCtx constructor leaves the field at its Java
	 * default; init and initializeEngine both set it true, and nothing here sets it back to false.
	 */
	private boolean isValid;

	public ProdMgmtEngine() {
		isValid = false;
	}

	/**
	 * Constructs a production management engine with the specified security context.
	 * 
	 * @param secCtx
	 *            The security context.
	 */
	public ProdMgmtEngine(TSecCtx secCtx) {
		// The null check guards only the login-name log line; setSecurityContext still runs with a
		// null context.
		if (secCtx != null) {
			log.debug("Login name=" + secCtx.getLoginName());
		}
		super.setSecurityContext(secCtx);
	}

	public boolean isValid() {
		return isValid;
	}

	public void initializeEngine() {
		isValid = true;
	}

	protected void init() {
		isValid = true;
	}

	/**
	 * Unlike the build-list methods, this one lets a BaseTeamsException from the helper propagate
	 * unchanged to the caller.
	 */
	public ExportExportListReply exportExportList(ExportList exportList, PrefInfo prefInfo) throws BaseTeamsException {
		log.debug("ExportExportList");
		LegacyExportHelper eeh = new LegacyExportHelper();
		return eeh.exportExportList(exportList, prefInfo, getSecurityContext());
	}
	
	//==========================================================================
	// Exports and BuildLists Admin Functions
	//==========================================================================
	public ContentTypesResult retrieveContentTypes(String userId)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.retrieveContentTypes(userId, getSecurityContext());
	}

	public BuildListResult retrieveBuildLists(String userId)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.retrieveBuildLists(userId, getSecurityContext());
	}

	public StatMsg saveThisBuildList(BuildList buildListToSave)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.saveThisBuildList(buildListToSave, getSecurityContext());
	}

	public BuildListDetailResult retrieveDetailForBuildList(int buildListId, String userId, String editFlag)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.retrieveDetailForBuildList(buildListId, userId, editFlag, getSecurityContext());
	}

	/**
	 * Lock and unlock pass the same id and user straight through; any locking rule is applied by
	 * the helper, not by this engine.
	 */
	public StatMsg lockBuildList(int buildListId, String userId)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.lockBuildList(buildListId, userId, getSecurityContext());
	}

	public StatMsg unlockThisBuildList(int buildListId, String userId)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.unlockThisBuildList(buildListId, userId, getSecurityContext());
	}

	public StatMsg deleteThisBuildList(int buildListId, String userId)
	{
		LegacyExportListHelper elh = new LegacyExportListHelper();
		return elh.deleteThisBuildList(buildListId, userId, getSecurityContext());
	}
}
