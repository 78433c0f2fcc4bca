/*
 * Client-side facade over the asset import bean. Each public method packs its arguments into an
 * Object[], passes that array and the method name to BaseServices.executeEjbMethod, and casts the
 * returned Object to the declared type. The class is a singleton reached through getInstance, and
 * its constructor gives both import interfaces to BaseServices. Only submitImportJob does work of
 * its own before the bean call: it makes sure the job has an id, starts the import business
 * process with the job in its context, and records the process instance on the job's managed
 * directory. Every method logs trace lines on entry and exit.
 */
package com.eldanex.asset.imprt.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetImportResult;
import com.eldanex.asset.imprt.ImportAsset;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.ImportJobStatus;
import com.eldanex.asset.imprt.ImportTemplate;
import com.eldanex.asset.imprt.interfaces.AssetImportService;
import com.eldanex.asset.imprt.interfaces.AssetImportServiceLocal;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.context.ContextConstants;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.workflow.ProjectIdentifier;

import java.util.List;

import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class AssetImportServices extends BaseServices {

    private static final Log log = LogFactory.getLog(AssetImportServices.class);
    /**
     * Built eagerly when the class loads. Together with the private constructor, this makes it the
     * only instance, so nothing is held per caller beyond what the arguments carry.
     */
    private static final AssetImportServices _instance = new AssetImportServices();

	private AssetImportServices() {
		super(AssetImportServiceLocal.class, AssetImportService.class);
	}

	public static final AssetImportServices getInstance() {
		return _instance;
	}

    @Deprecated
	public AssetImportResult importIntoProject(
			ImportJob importJob, ProjectIdentifier projectId,
			SecuritySession session) throws BaseTeamsException {
        
        log.trace(">>importIntoProject()");
		
        // Array positions follow the interface parameter order (importJob, projectId, session).
        // The same positional rule holds for every params array in this class.
        Object[] params = new Object[] { importJob, projectId, session };
		// The name string must match the interface method name exactly, because it is the only
		// link to the bean method. executeEjbMethod returns Object, which is why the result is
		// cast.
		AssetImportResult ret = (AssetImportResult)super.executeEjbMethod("importIntoProject", params);
        
        log.trace("<<importIntoProject()");
		
        return ret;
	}
	
    public AssetImportResult importIntoFolder(ImportJob importJob, AssetIdentifier containerId, SecuritySession session) 
    throws BaseTeamsException {
        
        log.trace(">>importIntoFolder()");
		
        Object[] params = new Object[] { importJob, containerId, session };
		AssetImportResult ret = (AssetImportResult)super.executeEjbMethod("importIntoFolder", params);
        
        log.trace("<<importIntoFolder()");
		
        return ret;
    }

    @Deprecated
	public AssetImportResult submitImportJob(ImportJob job,
			SecuritySession session) throws BaseTeamsException {
        
        log.trace(">>submitImportJob()");
        
        // The StopWatch exists only when debug logging is on, and the closing block stops it under
        // the same check. With debug off, no timing is done and timer stays null.
        StopWatch timer = null;
        if (log.isDebugEnabled()) {
            timer = new StopWatch();
            timer.start();
        }
        
        //If the job has no id yet, create the import job here
        if (job.getImportJobId() == null) {
            ImportJob importJob = createImportJob( session );
            TeamsNumberIdentifier jobId = importJob.getImportJobId();
            job.setImportJobId( jobId );
        }             

        
        // The managed directory is looked up by job id, so this lookup must come after the id
        // assignment above. The same object is updated further down with the process instance.
        ManagedDirectory managedDir = ManagedDirectoryServices.getInstance().retrieveManagedDirectory( job.getImportJobId(), session );  
        
        // Read on every submit; it names the process that instantiateProcess starts below.
        String defaultImportName = Preferences.getPreference("BPM", "SERVER", "DEFAULT_IMPORT", "Import");
        //At this point we need to actually instantiate our workflow
        ImportJobProcessContext importJobProcessContext = (ImportJobProcessContext)ProcessContextFactory.getInstance().createContext(ContextConstants.IMPORT_PROCESS_CONTEXT, session);
        // The context carries the whole job, including any id set above, into the new process. The
        // cast assumes the factory returns an ImportJobProcessContext for IMPORT_PROCESS_CONTEXT.
        importJobProcessContext.setImportJob( job );
        // The final true is forwarded unchanged to BusinessProcessServices. The returned result
        // supplies the process instance id that is stored on the managed directory next.
        InstantiateProcessResult result = BusinessProcessServices.getInstance().instantiateProcess(session, defaultImportName, importJobProcessContext, true);
       
        //Now set the processInstanceId on the managedDir and save it
        managedDir.setProcessInstanceId( result.getProcessInstanceId() );
        // Both setters only change the in-memory object; updateManagedDirectory then saves it. If
        // that update throws, the exception propagates after the process has already been started,
        // and the bean call below never runs.
        managedDir.setContentStaged(true);//Set content staged to true. 
        ManagedDirectoryServices.getInstance().updateManagedDirectory(managedDir, session);
        
        Object[] params = new Object[] { job, session };
        // The bean call comes last, after the process and the managed directory are set up. Any
        // BaseTeamsException from an earlier step propagates, and the bean is not called.
        AssetImportResult ret = (AssetImportResult) super.executeEjbMethod("submitImportJob", params);

		if (log.isDebugEnabled()) {
			timer.stop();
			log.debug("SubmitImportJob duration is [" + timer.toString() + "].");
		}
        
        log.trace("<<submitImportJob()");
        
        return ret;
        
	}
	
	/**
	 * Unlike submitImportJob, this hands the job straight to the bean, with no id assignment,
	 * process start or managed directory update. Only the debug timing wraps the call.
	 */
	public AssetImportResult performLegacyImportJob(ImportJob job,
			SecuritySession session) throws BaseTeamsException {
        
        log.trace(">>submitImportJob()");
        
        StopWatch timer = null;
        if (log.isDebugEnabled()) {
            timer = new StopWatch();
            timer.start();
        }

        Object[] params = new Object[] { job, session };
        AssetImportResult ret = (AssetImportResult) super.executeEjbMethod("performLegacyImportJob", params);

		if (log.isDebugEnabled()) {
			timer.stop();
			log.debug("SubmitImportJob duration is [" + timer.toString() + "].");
		}
        
        log.trace("<<submitImportJob()");
        
        return ret;        
	}

	public ImportJob createImportJob(SecuritySession session)
			throws BaseTeamsException {

        log.trace(">>createImportJob()");
       
        Object[] params = new Object[] { session };
        // submitImportJob calls this when a job has no id, and keeps only the id of the returned
        // job.
        ImportJob job = (ImportJob) super.executeEjbMethod("createImportJob", params);
        
        log.trace("<<createImportJob()");
		
        return job;
	}	

	public List<ImportAsset> retrieveImportAssetsFromImportJob(
			TeamsNumberIdentifier jobId, SecuritySession session)
			throws BaseTeamsException {

        log.trace(">>retrieveAssetsFromImportJob()");
        
        Object[] params = new Object[] { jobId, session };
        // This cast is unchecked because the interface declares a raw List. A wrong element type
        // would surface only where the caller reads an element as ImportAsset.
        List<ImportAsset> ret = (List<ImportAsset>) super.executeEjbMethod("retrieveImportAssetsFromImportJob", params);
        
        log.trace("<<retrieveAssetsFromImportJob()");
        
        return ret;
	}
	
	public List<Asset> retrieveAssetsFromImportJob(TeamsNumberIdentifier jobId, 
	                                               AssetDataLoadRequest dataRequest, SecuritySession session) 
	    throws BaseTeamsException {

        log.trace(">>retrieveAssetsFromImportJob()");
        
        Object[] params = new Object[] { jobId, dataRequest, session };
        List<Asset> ret = (List<Asset>) super.executeEjbMethod("retrieveAssetsFromImportJob", params);
        
        log.trace("<<retrieveAssetsFromImportJob()");
        
        return ret;	    
	}
	
	public void removeImportWorkingDirectory(TeamsNumberIdentifier jobId, SecuritySession session)
	throws BaseTeamsException {

        log.trace(">>removeImportWorkingDirectory()");
        
        Object[] params = new Object[] { jobId, session };
        // The result of executeEjbMethod is ignored because the bean method is void. Failures
        // still arrive as BaseTeamsException.
        super.executeEjbMethod("removeImportWorkingDirectory", params);
        
        log.trace("<<removeImportWorkingDirectory()");
        
	}
	
	public ImportJobStatus retrieveImportJobStatus(TeamsNumberIdentifier jobId, SecuritySession session) throws BaseTeamsException {

        log.trace(">>retrieveImportJobStatus()");
        
        Object[] params = new Object[] { jobId, session };
        ImportJobStatus ret = (ImportJobStatus) super.executeEjbMethod("retrieveImportJobStatus", params);
        
        log.trace("<<retrieveImportJobStatus()");
        
        return ret;
		
	}
	
    public void initiateFileTransfer(TeamsNumberIdentifier jobId, String transferScheme,
                                String transferSchemeFileIds, SecuritySession session) 
	throws BaseTeamsException {

        log.trace(">>initiateFileTransfer()");
        
        // Both transfer strings go to the bean exactly as given; no parsing or null check happens
        // on this side.
        Object[] params = new Object[] { jobId, transferScheme, transferSchemeFileIds, session };
        super.executeEjbMethod("initiateFileTransfer", params);
        
        log.trace("<<initiateFileTransfer()");
        
	}
    
    public List<ImportTemplate>  retrieveImportTemplates(ImportTemplateDataLoadRequest dataLoadRequest, SecuritySession session) throws BaseTeamsException {

        log.trace(">>retrieveImportTemplates()");
        
        Object[] params = new Object[] { dataLoadRequest, session };
        List<ImportTemplate> importTemplatesList = (List<ImportTemplate>) super.executeEjbMethod("retrieveImportTemplates", params);
        
        log.trace("<<retrieveImportTemplates()");
        
        return importTemplatesList;

	}
    
    public ImportTemplate retrieveImportTemplateById(TeamsIdentifier importTemplateId, ImportTemplateDataLoadRequest dataLoadRequest, SecuritySession session) throws BaseTeamsException {
    	
        log.trace(">>retrieveImportTemplateById()");
        
        Object[] params = new Object[] { importTemplateId, dataLoadRequest, session };
        ImportTemplate importTemplate = (ImportTemplate) super.executeEjbMethod("retrieveImportTemplateById", params);
        
        log.trace("<<retrieveImportTemplateById()");
        
        return importTemplate;

	}

    public void addUserGroupToImportTemplate(AssetIdentifier templateId, String[] userGroupIds, SecuritySession session)
            throws BaseTeamsException {
        log.trace(">>>addUserGroupToImportTemplate");

        // The String[] becomes one element of the params array rather than being spread across it,
        // so the bean receives it as its second argument.
        Object[] params = new Object[] { templateId, userGroupIds, session };
        super.executeEjbMethod("addUserGroupToImportTemplate", params);

        log.trace("<<<addUserGroupToImportTemplate");
    }
    
    public List<String> retrieveAssignedUserGroupsFromImportTemplate(TeamsIdentifier templateId, SecuritySession session)
            throws BaseTeamsException {
        log.trace(">>>retrieveAssignedUserGroupsFromImportTemplate");

        Object[] params = new Object[] { templateId, session };
        // Unchecked cast of the bean's result to List<String>.
        List<String> userGroups = (List<String>) super.executeEjbMethod("retrieveAssignedUserGroupsFromImportTemplate", params);

        log.trace("<<<retrieveAssignedUserGroupsFromImportTemplate");
        return userGroups;
    }
}
