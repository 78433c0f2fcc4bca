package com.eldanex.export.interfaces;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.ExportJob;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.export.templates.FileHandlingTemplate;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.TransformerInstance;

import java.util.List;
import java.util.Map;

/**
 * This interface defines the service interface accessible locally. It declares
 * the locally-accessible business methods as well as the the local Home
 * interface to acquire an instance of this session bean.
 * 
 */
public interface ExportTemplateServiceLocal extends TeamsSessionBeanLocal
{
   /**
    * Returns an ExportRequest for the given ExportJob parameter. This allows
    * clients other than the exportService to initiate an export to occur.
    * 
    * @param exportJob
    *           The exportJob object containing the file handler and delivery
    *           templates.
    * @param securitySession
    * @return An ExportRequest containing the ExportJob object.
    */
   public ExportRequest createExportRequest(ExportJob exportJob, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Returns an ExportList for the given ExportJob parameter. This allows
    * clients other than the exportService to initiate an export to occur.
    * 
    * @param exportJob
    *           The exportJob object containing the file handler and delivery
    *           templates.
    * @param securitySession
    * @return An ExportList for the ExportJob object.
    */
   public ExportList createExportList(ExportJob exportJob, SecuritySession securitySession) throws BaseTeamsException;

   /**
    * Apply the given template (either file handler or a delivery) with the
    * information that is already set in the export job. This will override any
    * information that is set in the ExportJob. The export job will be returned
    * with the data for the given template already set. You need to clone the
    * input in order not to override any information.
    * 
    * @param newTemplateId
    *           the template id
    * @param exportJob
    *           the current export job; any information will be overriden
    * @param securitySession
    *           the current user session
    * @return returns the export job with the given template applied
    * @throws BaseTeamsException
    */
   public ExportJob applyExportJobTemplate(TeamsIdentifier newTemplateId, ExportJob exportJob,
         SecuritySession securitySession) throws BaseTeamsException;

   /**
    * Returns all available file handling templates. Note that it will only
    * return Inheritable file handling templates that matches the assets in the
    * export job parameter.
    * 
    * @param exportJob
    *           the export job to determine file format if null all file
    *           handlers applicable to all formats will be returned.
    * @param securitySession
    *           the security session
    * @return returns a list of file handling templates
    * @throws BaseTeamsException
    */
   public List retrieveFileHandlingTemplateDescriptors(ExportJob exportJob, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Returns the file handling template
    * 
    * @param templateId
    *           the template id
    * @param securitySession
    *           the security session
    * @return returns the file handling template
    * @throws BaseTeamsException
    */
   public FileHandlingTemplate retrieveFileHandlingTemplate(TeamsIdentifier templateId, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Returns all available delivery templates that matches the given
    * fileHandler.
    * 
    * @param exportJob
    *           the export job to determine the file handler
    * @param securitySession
    *           the security session
    * @return returns a list of delivery templates
    * @throws BaseTeamsException
    */
   public List retrieveDeliveryTemplateDescriptors(ExportJob exportJob, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Returns the instance of a transformer defined in the given file handling
    * template. If more than one, returns the first.
    * 
    * @param fileHandlingTemplateId
    *           the template id to a file handler
    * @param securitySession
    *           the security session
    * @return returns the transformer instance
    * @throws BaseTeamsException
    */
   public TransformerInstance retrieveTransformerInstance(TeamsIdentifier fileHandlingTemplateId,
         SecuritySession securitySession) throws BaseTeamsException;

   /**
    * Returns the delivery template
    * 
    * @param deliveryTemplateId
    *           the template id
    * @param securitySession
    *           the security session
    * @return returns the delivery template
    * @throws BaseTeamsException
    */
   public DeliveryTemplate retrieveDeliveryTemplate(TeamsIdentifier deliveryTemplateId, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Delivers the given asset to the specified delivery template. The
    * implementation checks the destination type and calls the defined kernel
    * specified kernel module.
    * 
    * @param assetId
    *           the asset to deliver, supports also other identifiers like
    *           asset/render path, asset desciptors, content data ids, ...
    * @param deliveryTemplate
    *           the current delivery template
    * @param securitySession
    *           the security session
    * @return true if success, otherwise false
    * @throws BaseTeamsException
    */
   public Boolean performDelivery(TeamsIdentifier assetId, DeliveryTemplate deliveryTemplate,
         SecuritySession securitySession) throws BaseTeamsException;

   /**
    * Delivers the given asset to the specified delivery template. The
    * implementation checks the destination type and calls the defined kernel
    * specified kernel module.
    * 
    * @param assetId
    *           the asset to deliver, supports also other identifiers like
    *           asset/render path, asset desciptors, content data ids, ...
    * @param deliveryTemplate
    *           the current delivery template
    * @param securitySession
    *           the security session
    * @return returns a map of the delivery results
    * @throws BaseTeamsException
    */
   public Map deliverAssets(TeamsIdentifier assetId, DeliveryTemplate deliveryTemplate, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Adds a new delivery template to the system
    * 
    * @param template
    *           the delivery template to add
    * @param securitySession
    *           the security session
    * @return returns the id of the new delivery template
    * @throws BaseTeamsException
    */
   public TeamsIdentifier addDeliveryTemplate(DeliveryTemplate template, SecuritySession securitySession)
         throws BaseTeamsException;

   /**
    * Deletes all instances for this template and then the template its self. It
    * checks on all asset, users, user groups and asset groups and clears them
    * from them. It also removes the delivery templates from any stored export
    * job model settings.
    * 
    * @param deliveryTemplateId
    *           the template id
    * @param securitySession
    *           the security session
    * @throws BaseTeamsException
    */
   public void deleteDeliveryTemplate(TeamsIdentifier deliveryTemplateId, SecuritySession securitySession)
         throws BaseTeamsException;
   
   /**
    * Returns the total size of all assets using a given process id
    * 
    * @param exportProcessId
    *           the process id key
    * @param securitySession
    *           the current security session
    * @return returns the total size
    * @throws BaseTeamsException
    */
   public Long getExportJobSize(ProcessInstanceId exportProcessId, SecuritySession securitySession) 
   	throws BaseTeamsException;
}
