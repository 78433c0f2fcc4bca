/*
 * Builds single-file import jobs and either runs them directly against a project or hands them to
 * a business process for a folder. importFileIntoProject wraps the path in a one-asset job and
 * imports it synchronously, returning the new asset's identifier. importFileIntoFolder picks
 * metadata by falling back from a file-type property template, to the folder's default template,
 * to a model and security policy read from WEBDAV preferences. getDefaultModelId and
 * getDefaultSecurityPolicyId check those preferences against what the server actually holds. The
 * folder job is then submitted asynchronously and its managed directory is marked as staged.
 */
package com.eldanex.app.imprt.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetImportResult;
import com.eldanex.asset.imprt.ImportAsset;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.bpm.ProcessDefinitionId;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.container.Container;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.services.SecurityPolicyServices;
import com.eldanex.workflow.ProjectIdentifier;
import com.privoza.workflow.Project;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportHelper
{
	private static final Log log = LogFactory.getLog(ImportHelper.class);

	/**
	 * Imports one file into a project and waits for the result. A failed job raises an exception.
	 * Otherwise the asset identifier is looked up in the successful-asset map, keyed by the import
	 * asset's local reference id.
	 */
	public static AssetIdentifier importFileIntoProject(String importedFilePath, Project project, SecuritySession securitySession) throws BaseTeamsException
	{
		if (log.isTraceEnabled())
		{
			log.trace(">>importFileIntoProject()");
		}

		// Both parameters are checked before any job is built, project first, so a call with both
		// null reports the project.
		if (project == null)
		{
			log.warn("Project is null. This is an error.");
			throw new BaseTeamsException("message.error.common.required-parameter-not-set", "Project cannot be null");
		}

		if (importedFilePath == null)
		{
			log.warn("Import File Path is null. This is an error.");
			throw new BaseTeamsException("message.error.common.required-parameter-not-set", "importedFilePath cannot be null");
		}

		ImportJob importJob = new ImportJob();

		ImportAsset impAsset = new ImportAsset("importhelper",new Asset());
		ContentInfo masterContent = new ContentInfo();
		masterContent.setContentPath(importedFilePath);
		impAsset.getAsset().setMasterContentInfo(masterContent);

		importJob.addImportAsset(impAsset);

		// Import the job into the provided project
		AssetImportResult result = AssetImportServices.getInstance().importIntoProject(importJob, new ProjectIdentifier(project.getProjectID()), securitySession);

		// Job-level failure is turned into an exception whose message names both the file path and
		// the project.
		if (result.isJobFailed())
		{
			throw new BaseTeamsException("message.error.import.import-failed","Import of file " + importedFilePath + " into project " + project.getName() + " failed");
		}
		else
		{
			AssetIdentifier assetId = (AssetIdentifier) result.getSuccessfulAssetIdMap().get(impAsset.getLocalReferenceId());	
			if (log.isInfoEnabled())
			{
							log.info("Imported asset " + assetId + " into project " + project.getName());	
			}
			
			if (log.isTraceEnabled())
			{
				log.trace("<<importFileIntoProject()");
			}
			
			return assetId;
		}
	}

	/**
	 * Import a file using asynchronous, managed directory transport to specified container, will try to get default property template set on
	 * container, if none is set it will use the default model from the preferences.  Then pull in the default security and apply it.
	 * 
	 * @param importedFilePath
	 * @param container
	 * @param securitySession
	 * @throws BaseTeamsException 
	 */
	public static AssetIdentifier importFileIntoFolder(String importedFilePath, Container container, SecuritySession securitySession) throws BaseTeamsException
	{
		if (log.isTraceEnabled())
		{
			log.trace(">>importFileIntoFolder()");
		}

		if (container == null)
		{
			log.warn("Container is null. This is an error.");
			throw new BaseTeamsException("message.error.common.required-parameter-not-set", "Container cannot be null");
		}

		if (importedFilePath == null)
		{
			log.warn("Import File Path is null. This is an error.");
			throw new BaseTeamsException("message.error.common.required-parameter-not-set", "importedFilePath cannot be null");
		}

		// The identifier is captured before the fallback branch can replace the container variable
		// with a reloaded copy. This value is the one later used as the job's target container.
		AssetIdentifier containerId = container.getAssetId();

		//create and fully load a single import job and asset
		ImportJob importJob = AssetImportServices.getInstance().createImportJob(securitySession);
		ImportAsset importAsset = new ImportAsset("webdavImport", new Asset());

		// Apply property template to new import
		
		String contentType = PropertyTemplateHelper.getFileType(importedFilePath,securitySession);
		//Get the property template Id for the containerId and the file type
		TeamsIdentifier propertyTemplateId  = PropertyTemplateHelper.getPropertyTemplateId(containerId,contentType,securitySession);
		// First choice is a template matched to this container and to the content type detected
		// from the file path.
		if(null != propertyTemplateId)
		{
			importAsset.setMetadataProfileId(propertyTemplateId);
		}

		else
		{
			//In case of WebDAV we first try to get the default profileId of the folder
			
			//While we retrieve the container we Do not retrieve the file Types
			container = ContainerServices.getInstance().getContainer(container.getAssetId(), new AssetDataLoadRequest(), securitySession);
			// Second choice is the default template of the container as reloaded from the server.
			propertyTemplateId = container.getDefaultPropertyTemplateId();
			
			if(null != propertyTemplateId)
			{
				importAsset.setMetadataProfileId(propertyTemplateId);
			}
			//If there is no property template associated to the folder 
			//we set the default model in the preferences
			else{

			
			//Apply the default Model 
			String defaultModelId = getDefaultModelId(securitySession);
			// Last fallback, reached only when neither template applies: the model and policy from
			// preferences. When a template was found, neither of these is set here.
			if ( defaultModelId!= null)
			{
				importAsset.getAsset().setMetadataModelId(new TeamsIdentifier(defaultModelId));
			}
			
			//Apply the Default Securitypolicy 
			String defaultSecPOl = getDefaultSecurityPolicyId(securitySession);
			if(defaultSecPOl!= null)
			{
				// The preference value has already matched an existing policy id string. It is
				// trimmed, parsed as a long and becomes the asset's only security policy.
				SecurityPolicy[] secPolicies = 
					{new SecurityPolicy( new TeamsNumberIdentifier((Long.parseLong(defaultSecPOl.trim()))))};
				importAsset.getAsset().setSecurityPolicies(secPolicies);
			}
			
			}
		}
		// Master content is attached after the metadata choice, so it is set on every path through
		// the method.
		ContentInfo masterContent = new ContentInfo();
		masterContent.setContentPath(importedFilePath);
		importAsset.getAsset().setMasterContentInfo(masterContent);
		importJob.addImportAsset(importAsset);

		// The job targets exactly one container, passed as a one-element list.
		List<AssetIdentifier> containerIds = new ArrayList<AssetIdentifier>();
		containerIds.add(containerId);
		importJob.setContainerIds(containerIds);
		
		{
			
			
			log.info("Submitting import ...");
			
	        BusinessProcessServices businessService = BusinessProcessServices.getInstance();

			// The process context carries the import job to the business process that will perform
			// the import.
			ImportJobProcessContext importJobProcessContext = ProcessContextFactory.getInstance().createContext(ImportJobProcessContext.class, securitySession);
			importJobProcessContext.setImportJob(importJob);

			//fetching the import process name from the preferences table
			String importProcess = Preferences.getPreference("BPM", "SERVER", "DEFAULT_IMPORT", "ImportProcess");
			
			//look up the import process definition
			ProcessDefinitionId processDefinitionId = businessService.retrieveProcessDefinitionByName(
					importProcess, importJobProcessContext, securitySession).getId();
	
			// Retrieve the managed directory for staging the content
			ManagedDirectory managedDirectory = ManagedDirectoryServices.getInstance().retrieveManagedDirectory(importJob.getImportJobId(), securitySession);
	
			//asynchronously kicks off the import process 
			ProcessInstanceId processInstanceId = businessService.instantiateProcess(securitySession, processDefinitionId, 
					importJobProcessContext, true).getProcessInstanceId();
	
			log.info("Running Import Process Id: " + processInstanceId);
			
			// The process instance id exists only after instantiateProcess returns. The managed
			// directory is therefore linked to it, flagged as staged and for cleanup, and
			// persisted last.
			managedDirectory.setProcessInstanceId(processInstanceId);
			managedDirectory.setContentStaged(true);
			managedDirectory.setContentCleanup(true);
			ManagedDirectoryServices.getInstance().updateManagedDirectory(managedDirectory, securitySession);
		}
		return null;
	}

	/**
	 * Returns the WEBDAV default model id only when it equals the string form of some model's id
	 * returned by the server. For example, preference "12" with models 7 and 12 yields "12". With
	 * only model 7 it yields null.
	 */
	private static String getDefaultModelId(SecuritySession session)
	{
		String value = null;
		value = Preferences.getPreference("WEBDAV",
		        "CONFIG", "WEBDAV_DEFAULT_ASSET_MODEL_ID");
		boolean isValidModel = false;

		if (value != null)
		{
			try
			{
				MetadataModel[] models = MetadataServices.getInstance().retrieveAllModels(session);
				for (MetadataModel model : models)
				{
					if (model.getId().toString().equals(value))
					{
						isValidModel = true;
						break;
					}
				}
			}
			catch (BaseTeamsException bte)
			{
				// A retrieval failure is logged and not rethrown. isValidModel stays false, so the
				// method returns null.
				log.warn("The ModelId specified in the TResource is invalid Setting System Default Model Id  For the asset:: ");
			}
		}
		// One null result covers three cases: the preference is missing, no model matches, or
		// retrieval failed.
		if (!isValidModel)
		{
			value = null;
		}

		return value;
	}

	/**
	 * Same validation as getDefaultModelId, but it only considers security policies that are
	 * member-editable for this session.
	 */
	private static String getDefaultSecurityPolicyId(SecuritySession session)
	{
		String value = null;
		value = Preferences.getPreference("WEBDAV",
		        "CONFIG", "WEBDAV_DEFAULT_ASSET_SECURITY_POLICY_ID");
		boolean isValidPolicy = false;

		if (value != null)
		{
			try
			{
				SecurityPolicy[] secPolicies = SecurityPolicyServices.getInstance().retrieveMemberEditableSecurityPolicies(session);

				for (SecurityPolicy securityPolicy : secPolicies)
				{

					if (securityPolicy.getId().toString().equals(value))
					{
						isValidPolicy = true;
						break;
					}

				}
			}
			catch (BaseTeamsException bte)
			{
				log.warn("The Security policy specified in the TResource is invalid Setting System Default Security policy  For the ingested asset:: ");
			}
		}
		// Missing preference, no match, or a failed lookup all return null, so the caller applies
		// no policy.
		if (!isValidPolicy)
		{
			value = null;
		}
		return value;
	}
}
