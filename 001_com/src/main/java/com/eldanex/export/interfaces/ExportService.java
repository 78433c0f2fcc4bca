package com.eldanex.export.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.selection.SelectionContext;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.export.ContentTypeTransformerMap;
import com.eldanex.export.ExportJobStatus;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.ExportResult;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;

import java.util.List;

/**
 * This interface defines the service interface accessible remotely. It declares
 * the remotely-accessible business methods as well as the Home interface to
 * acquire an instance of this session bean.
 */

public interface ExportService extends TeamsSessionBean
{
   /**
    * Performs an export operation to the given ExportRequest with the assets that belong to the ExportList.
    * This can basically be a list of assets or a folder if all assets should be exported.
    * 
    * @param exportList
    *           the list of assets to export; it can be also a container (folder, project, etc.)
    * @param exportRequest
    *           the asset(s) to export
    * @param session
    *           the current security session
    * @return returns an export result
    * @throws BaseTeamsException
    */
   public ExportResult performExport(ExportList exportList, ExportRequest exportRequest, SecuritySession session) throws BaseTeamsException;
   
   /**
    * Performs an export operation to the given ExportRequest with the assets that belong to the ExportList.
    * This can basically be a list of assets or a folder if all assets should be exported.
    * 
    * @param exportList
    *           the list of assets to export; it can be also a container (folder, project, etc.)
    * @param exportRequest
    *           the asset(s) to export
    * @param session
    *           the current security session
    * @return returns an export result
    * @throws BaseTeamsException
    */
   public ExportResult performLegacyExport(ExportList exportList, ExportRequest exportRequest, SecuritySession session) throws BaseTeamsException;
   
   /**
    * Exports an export list with the given request and returns the process id
    * @param exportList
    *           the list of assets to export; it can be also a container (folder, project, etc.)
    * @param exportRequest
    *           the asset(s) to export
    * @param session
    *           the current security session
    * @return returns the process id of the export process
    * @throws BaseTeamsException
    */
   public ProcessInstanceId startExportProcess(ExportList exportList, ExportRequest exportRequest, SecuritySession session) throws BaseTeamsException;
   
   /**
    * This method exports the given selection context and destinations using the processing status key
    * returned via a JBPM export process.
    * 
    * @param selectionContext
    *           the ids and context information for assets on which the process works
    * @param fileHandlingTemplates
    *           the arguments for the process instance
    * @param exportRequest
    *           the delivery template requests
    * @param securitySession
    *           the current security session
    * @return returns the process id of the export process
    * @throws BaseTeamsException
    */
   public ProcessInstanceId startExportProcessWithContext(SelectionContext selectionContext,
         List<ContentTypeTransformerMap> fileHandlingTemplates, ExportRequest exportRequest, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Returns the status of an export process
    * 
    * @param exportProcessId
    *           the process id key
    * @param session
    *           the current security session
    * @return returns the status key
    * @throws BaseTeamsException
    */
   public ExportJobStatus retrieveExportJobStatus(TeamsNumberIdentifier exportProcessId, SecuritySession session)
         throws BaseTeamsException;
   
   /**
    * Method for generating an export URL. This will generate a URL (to the 
    * servlet) and save to the database the assets, file handlers, user, 
    * and currently used delivery template.
    * 
    * @param deliveryTemplate
    * @param selectedAssets 
    * @param sendURLToUser
    * @param generator
    * @param session
    * @return the export/delivery URL.
    * @throws BaseTeamsException
    */
   public String exportAsURL(DeliveryTemplate deliveryTemplate, List selectedAssets, boolean sendURLToUser, AssetURLGenerator generator, SecuritySession session) throws BaseTeamsException;

   /**
    * Method for retreiving the assets or content for the given export ID. Note that the
    * assets returned are the assets transformed as per the currenlty used delivery template.
    * 
    * @param exportURLId
    * @param session
    * @return the assets/content that correspond to the exportURLId.
    * @throws BaseTeamsException
    */
   public List retrieveAssetsForExportURLId(String exportURLId, SecuritySession session) throws BaseTeamsException;
   
   /**
    * Method implements the delivery and WC staging.
    * @param assets
    * @param contentRequests
    * @param destination
    * @param apiSession
    * @throws BaseTeamsException
    */
   public void stageContentToDirectory(List<AssetIdentifier> assets, List<ContentDataRequest> contentRequests, ManagedDirectory destination, SecuritySession apiSession) throws BaseTeamsException;
}
