package evsara.imprt.engine;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetImportResult;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.imprt.util.AsyncImportSubmitter;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.content.services.ContentServices;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoClip;
import com.eldanex.video.services.VideoServices;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.admin.security.TSecCtx;
import evsara.common.common.TeamsException;
import evsara.common.engine.TeamsEngine;
import evsara.imprt.data.ImportResult;
import evsara.imprt.xdr.content.ImportConfig;
import evsara.imprt.xdr.content.ImportMetadata;
import evsara.uoi.engine.UoiMetadata;

/**
 * Encapsulates import business logic for the TEAMS Admin tool.
 *
 */
public class ImportEngine extends TeamsEngine
{
    private static final Log log =
        LogFactory.getLog(ImportEngine.class);

    /**
     * Empty constructor.
     *
     */
    public ImportEngine()
    {
        super();
    }

    /**
     * Constructs an engine object with the specified security context.
     *
     * @param secCtx The security context.
     * @throws TeamsException
     */
    public ImportEngine(TSecCtx secCtx) throws TeamsException
    {
        // Every service call below builds its SecuritySession from this context, so it must be set
        // before any import method is used.
        super.setSecurityContext(secCtx);
    }

    /**
     * Place-holder method from TeamsEngine.
     *
     * @throws TeamsException
     * @see evsara.common.engine.TeamsEngine#init()
     */
    protected void init() throws TeamsException
    {
    }

    /**
     * Returns whether the engine has been initialized.
     *
     * @return True if initialized; otherwise false.
     */
    public boolean isConnected()
    {
        // The flag is inherited from TeamsEngine; init() in this class sets nothing.
        return _hasInitialized;
    }

    /**
     * Place-holder method from TeamsEngine.
     *
     * @param secCtx The connection's security context.
     * @see evsara.common.engine.TeamsEngine#closeConn(TSecCtx)
     */
    public void closeConn(TSecCtx secCtx)
    {
        log.debug("Ignoring closeConn");
    }

    /**
     * Place-holder method from TeamsEngine.
     *
     * @param secCtx The connection's security context.
     * @throws TeamsException
     * @see evsara.common.engine.TeamsEngine#openConn(TSecCtx)
     */
    public void openConn(TSecCtx secCtx) throws TeamsException
    {
        log.debug("Ignoring openConn");
    }

    /**
     * Returns an ImportConfig object initialized from the server.
     *
     * @return An ImportConfig object initialized from the server.
     * @throws TeamsException
     */
    public ImportConfig getImportConfig() throws TeamsException
    {
        log.trace(">>getImportConfig()");
        ImportConfig importConfig = null;

        try
        {
            // A new session is built from the current context on each call rather than held on the
            // engine.
            SecuritySession securitySession =
                new SecuritySession(super.getSecurityContext());

            // The config is built from every MIME type the server returns.
            importConfig = new ImportConfig(ContentServices.getInstance().
                retrieveAllMimeTypes(securitySession));
        }
        catch (BaseTeamsException e)
        {
            // Server exceptions are wrapped so callers only handle TeamsException.
            throw new TeamsException(e);
        }

        log.debug(importConfig);
        log.trace("<<getImportConfig()");

        return importConfig;
    }

    /**
     * @param startsmpte
     * @param endsmpte
     * @param video_name
     * @param video_ref
     * @param video_clip_mime
     * @param meta
     * @return true if success, false if not
     * @throws TeamsException
     */
    public boolean importVideoClip(
        String startsmpte, String endsmpte, String video_name,
        int video_ref, int video_clip_mime, ImportMetadata meta)
    throws TeamsException
    {
    	return false;
    }

    /**
     * @param startsmpte
     * @param endsmpte
     * @param video_ref
     * @param video_name
     * @param meta
     * @return -1 for failure or the clipid for success
     * @throws TeamsException
     */
    public int importVideoClip(
        String startsmpte, String endsmpte,
        int video_ref, String video_name, UoiMetadata[] meta)
    throws TeamsException
    {
        return -1;
    }
    
    /**
     * Creates and imports a video clip based on the input VideoClip and Security Policies. 
     * @param videoClip
     * @param securityPolicies
     * @return The new clip's AssetIdentifier
     * @throws TeamsException
     */   
    public AssetIdentifier importVideoClip(VideoClip videoClip, List<SecurityPolicy> securityPolicies) throws TeamsException
    {
    		try
    		{
    			// The clip is created under a session built from this engine's context; any
    			// service failure is wrapped and rethrown.
    			AssetIdentifier clipAssetId = VideoServices.getInstance().createClip(videoClip, securityPolicies, (new SecuritySession(super.getSecurityContext())));    	
    			return clipAssetId;
    		}
    		catch(BaseTeamsException e)
    		{
    			e.printStackTrace();
    			throw new TeamsException(e);
    		}
    }

    /**
     * Submits a job to the TEAMS server to perform an XML import.
     *
     * @param jobId The unique job ID.
     * @param xmlFile The full path to the ingestion XML file.
     * @param workingDir The root content directory.
     * @param stripProcessingInstructions Instruct the import job to strip XML
     * processing instructions.
     * @throws TeamsException
     */
    public void performXMLImport(
        int jobId,
        String xmlFile,
        String workingDir,
        boolean stripProcessingInstructions)
    throws TeamsException
    {
        log.trace(">>performXMLImport()");

        ImportJob job = new ImportJob();
        // The caller supplies the job ID; no job is created on the server here, unlike
        // localImport(String).
        job.setImportJobId(
            new TeamsNumberIdentifier(new Long(jobId)));
        job.setImportXmlFilePath(xmlFile);
        job.setStripXmlProcessingInstructions(stripProcessingInstructions);

        // Make the working directory relative to the TEAMS home
        if (workingDir.startsWith(SystemProperty.getTeamsHome()) == true)
        {
            // Strips the TEAMS home prefix. For example, with home "/opt/teams" and workingDir
            // "/opt/teams/data/in", this leaves "/data/in", and the next step gives "data/in". A
            // path outside the TEAMS home is passed on unchanged. workingDir must not be null
            // here, or startsWith throws.
            workingDir = workingDir.substring(
                SystemProperty.getTeamsHome().length());
            if (workingDir.startsWith(File.separator))
            {
                // Only one leading separator is removed.
                workingDir = workingDir.substring(1);
            }
        }

        job.setRootContentDirectory(workingDir);

        if (log.isDebugEnabled() == true)
            log.debug("Submitting job: " + job);

        // No outcome is read back after submission; the method returns once submitImport()
        // returns.
        AsyncImportSubmitter submitter = new AsyncImportSubmitter(
            job,
            new SecuritySession(super.getSecurityContext()),
            false);

        submitter.submitImport();

        log.trace("<<performXMLImport()");
    }

    /**
     * Logs, submits, and validates the import XML job.
     *
     * @param xmlFile The full path to the ingestion XML file.
     * @return The import result.
     * @throws TeamsException
     */
    public ImportResult localImport(String xmlFile) throws TeamsException
    {
        String workingDir = null;
        ImportJob job = null;
        try
        {
            // The server creates a job here only to supply a new job ID; this job object is then
            // dropped, and the overload builds its own ImportJob with that ID.
            job = AssetImportServices.getInstance().
            createImportJob(new SecuritySession(super.getSecurityContext()));
        }
        catch (BaseTeamsException e)
        {
            throw new TeamsException(e);
        }

        int jobId = job.getImportJobId().getTeamsNumberId().intValue();

        // workingDir is always null on this path, so the overload takes the content root from the
        // XML file's parent directory.
        return localImport(xmlFile, jobId, workingDir);
    }

    /**
     * Logs, submits, and validates the import XML job.
     *
     * @param xmlFile The full path to the ingestion XML file.
     * @param jobId The unique import job ID.
     * @param workingDir The root content directory.
     * @return The import result.
     * @throws TeamsException
     */
    public ImportResult localImport(String xmlFile, int jobId, String workingDir)
    throws TeamsException
    {
        log.trace(">>localImport()");
        ImportResult result = null;

        ImportJob job = new ImportJob();
        job.setImportJobId(
            new TeamsNumberIdentifier(new Long(jobId)));
        job.setImportXmlFilePath(xmlFile);
        // Processing instructions are always stripped on this path, unlike performXMLImport, where
        // the caller chooses.
        job.setStripXmlProcessingInstructions(true);

        if (workingDir == null)
        {
            try
            {
                // The path is checked only when it also sets the content root; an explicit
                // workingDir is used as given.
                FilenameConflictUtils.verifyFilePathForDataTraversal(xmlFile);
            }
            catch (BaseTeamsException bte)
            {
                throw new TeamsException(bte);
            }

            File xml = new File(xmlFile);
            // File.getParent() returns null for a bare file name such as "ingest.xml", so the root
            // directory is then null.
            job.setRootContentDirectory(xml.getParent());
        }
        else
        {
            job.setRootContentDirectory(workingDir);
        }

        log.debug(job);

        try
        {
            AssetImportResult assetImportResult =
                AssetImportServices.getInstance().
                submitImportJob(
                    job,
                    new SecuritySession(super.getSecurityContext()));

            // Only successful assets are collected; failed ones do not appear in the result set or
            // the count.
            Collection assetIdCollection =
                assetImportResult.getSuccessfulAssetIdMap().values();

            AssetIdentifier[] assetIds = (AssetIdentifier [])
                (AssetIdentifier [])assetIdCollection.
                    toArray(new AssetIdentifier[0]);

            // The IDs are stored as a server-side result set; ImportResult carries only that set's
            // ID and the asset count, not the IDs themselves.
            int resultId =
                AssetServices.getInstance().
                createAssetIdResultSet(
                    assetIds,
                    new SecuritySession(super.getSecurityContext())).
                getTeamsNumberId().intValue();

            // For example, 3 successful assets give a count of 3.
            int assetCount = assetIds.length;
            result = new ImportResult(resultId, assetCount);
        }
        catch (BaseTeamsException e)
        {
            throw new TeamsException(e);
        }

        log.trace("<<localImport()");

        return result;
    }
}
