/*
 * Local counterpart of AssetImportService: it extends TeamsSessionBeanLocal instead of
 * TeamsSessionBean and declares the same fourteen signatures in the same order.
 * AssetImportServices hands both interfaces to its BaseServices constructor and reaches every
 * operation through a method-name string. When an operation is added, renamed or changed, keep
 * this interface, the other one and the facade's name strings identical.
 */
package com.eldanex.asset.imprt.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetImportResult;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.ImportJobStatus;
import com.eldanex.asset.imprt.ImportTemplate;
import com.eldanex.asset.imprt.services.ImportTemplateDataLoadRequest;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.workflow.ProjectIdentifier;

import java.util.List;

public interface AssetImportServiceLocal extends TeamsSessionBeanLocal {
	/**
	 * Only the facade marks this as deprecated. Before calling it, the facade assigns a job id
	 * when one is missing, starts the import business process, and marks the job's managed
	 * directory as staged.
	 */
	public AssetImportResult submitImportJob(ImportJob job, SecuritySession session) throws BaseTeamsException;
	
	public AssetImportResult performLegacyImportJob(ImportJob job, SecuritySession session) throws BaseTeamsException;

	public ImportJob createImportJob(SecuritySession session) throws BaseTeamsException;

    public AssetImportResult importIntoProject(ImportJob importJob, ProjectIdentifier projectId, SecuritySession session) throws BaseTeamsException;

	public AssetImportResult importIntoFolder(ImportJob importJob, AssetIdentifier containerId, SecuritySession session) throws BaseTeamsException;

	/**
	 * Returns a raw List, as the other interface does; callers of the facade receive it as
	 * List<ImportAsset>.
	 */
	public List retrieveImportAssetsFromImportJob(TeamsNumberIdentifier jobId, SecuritySession session) throws BaseTeamsException;

	public List retrieveAssetsFromImportJob(TeamsNumberIdentifier jobId, AssetDataLoadRequest dataRequest, SecuritySession session) throws BaseTeamsException;
	
	public void removeImportWorkingDirectory(TeamsNumberIdentifier jobId, SecuritySession session) throws BaseTeamsException;

	public ImportJobStatus retrieveImportJobStatus(TeamsNumberIdentifier jobId, SecuritySession session) throws BaseTeamsException;
	
	public void initiateFileTransfer(TeamsNumberIdentifier jobId, String transferScheme, String transferSchemeFileIds, SecuritySession session) throws BaseTeamsException;
	
	/**
	 * The facade wraps the userGroupIds array, as is, into a single element of its parameter
	 * array.
	 */
	public void addUserGroupToImportTemplate(AssetIdentifier templateId, String[] userGroupIds, SecuritySession session)throws BaseTeamsException;
	
	public List<ImportTemplate> retrieveImportTemplates(ImportTemplateDataLoadRequest dataLoadRequest, SecuritySession session) throws BaseTeamsException;
	
	public ImportTemplate retrieveImportTemplateById(TeamsIdentifier importTemplateId, ImportTemplateDataLoadRequest dataLoadRequest, SecuritySession session) throws BaseTeamsException;
	
	public List<String> retrieveAssignedUserGroupsFromImportTemplate(TeamsIdentifier templateId, SecuritySession session) throws BaseTeamsException;
}
