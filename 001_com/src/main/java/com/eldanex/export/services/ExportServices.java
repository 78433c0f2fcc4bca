package com.eldanex.export.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.selection.SelectionContext;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.export.ContentTypeTransformerMap;
import com.eldanex.export.ExportJobStatus;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.ExportResult;
import com.eldanex.export.interfaces.AssetURLGenerator;
import com.eldanex.export.interfaces.ExportService;
import com.eldanex.export.interfaces.ExportServiceLocal;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;

import java.util.List;

import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI-Side helper or service class. Simplifies the process of serviceJob Ejb
 * calls and strongly casts each return type. Using Singleton pattern
 */
public class ExportServices extends BaseServices
{

	/**
	 * These strings are passed to executeEjbMethod as bean method names, so each value must match
	 * the target method's name exactly; the Java constant names themselves do not matter.
	 */
	private static final String START_EXPORT_PROCESS = "startExportProcess";	
	private static final String START_EXPORT_PROCESS_WITH_COTEXT = "startExportProcessWithContext";
	private static final String CREATE_EXPORT_URL = "exportAsURL";
	private static final String RETRIEVE_ASSETS_FOR_EXPORT_URL = "retrieveAssetsForExportURLId";

    /** Transformer profile id for a the E-MAIL Transformer 
         */
        public static final TeamsIdentifier TRANSFORMER_ID_EMAIL_URL = 
            new TeamsIdentifier("ELDANEX.TRANSFORMER.PROFILE.E-MAILURL");
        
    
	// Log for this class
	private static final Log log = LogFactory.getLog(ExportServices.class);

	/**
	 * The sole instance of this class (loaded at object construction time).
	 */
	private static final ExportServices _instance = new ExportServices();

	/**
	 * Private constructor called by the static initialization method.
	 */
	private ExportServices()
	{
		// Both the local and the remote interface are handed to the base class, whose
		// executeEjbMethod carries every call in this class.
		super(ExportServiceLocal.class, ExportService.class);
	}

	/**
	 * Returns the sole instance of this class.
	 * 
	 * @return ExportServices - the sole instance of this class.
	 */
	public final static ExportServices getInstance()
	{
		// The instance is built during class initialization, so all callers share it without
		// locking.
		return _instance;
	}

	/**
	 * 
	 * @param exportListContext
	 * @param exportPreferences
	 * @param securitySession
	 * @return
	 * @throws BaseTeamsException
	 */
	@SuppressWarnings("deprecation")
	public ExportResult performExport(ExportList exportListContext, ExportRequest exportPreferences,
			SecuritySession securitySession) throws BaseTeamsException
	{
		log.trace(">>>PerformExport");

		// The timer exists only while debug logging is on; the stop below repeats the same check
		// and so relies on the level not changing during the call.
		StopWatch timer = null;

		if (log.isDebugEnabled())
		{
			timer = new StopWatch();
			timer.start();
		}

		// Arguments are passed by position, so this order must match the bean method's parameter
		// order.
		Object[] params = { exportListContext, exportPreferences, securitySession };

		ExportResult result = (ExportResult) super.executeEjbMethod("performExport",
				params);

		if (log.isDebugEnabled())
		{
			timer.stop();
			log.debug("PerformExport duration is [" + timer.toString() + "].");
		}

		log.trace("<<<PerformExport");

		return result;
	}

	/**
	 * 
	 * @param exportListContext
	 * @param exportPreferences
	 * @param securitySession
	 * @return
	 * @throws BaseTeamsException
	 */
	@SuppressWarnings("deprecation")
	public ExportResult performLegacyExport(ExportList exportListContext, ExportRequest exportPreferences,
			SecuritySession securitySession) throws BaseTeamsException
	{
		// Trace and debug messages reuse the PerformExport label, so in the log this call looks
		// like performExport; only the dispatched method name differs.
		log.trace(">>>PerformExport");

		StopWatch timer = null;

		if (log.isDebugEnabled())
		{
			timer = new StopWatch();
			timer.start();
		}

		Object[] params = { exportListContext, exportPreferences, securitySession };

		ExportResult result = (ExportResult) super.executeEjbMethod("performLegacyExport",
				params);

		if (log.isDebugEnabled())
		{
			timer.stop();
			log.debug("PerformExport duration is [" + timer.toString() + "].");
		}

		log.trace("<<<PerformExport");

		return result;
	}
        
    public ExportJobStatus retrieveExportJobStatus(
            TeamsNumberIdentifier jobId, SecuritySession securitySession) 
        throws BaseTeamsException
    {
	    log.trace(">>retrieveExportJobStatus()");
	    
		Object[] params = { jobId, securitySession };
	    ExportJobStatus ret = (ExportJobStatus) 
	    	super.executeEjbMethod( "retrieveExportJobStatus", params);
	    log.trace("<<retrieveExportJobStatus()");
        return ret;
    }
	
	
	
	/**
	 * 
	 * @param exportListContext
	 * @param exportPreferences
	 * @param securitySession
	 * @return
	 * @throws BaseTeamsException
	 */
	@SuppressWarnings("deprecation")
	public ProcessInstanceId startExportProcess(ExportList exportListContext, ExportRequest exportPreferences,
			SecuritySession securitySession) throws BaseTeamsException
	{
		log.trace(">>>startExportProcess");

		StopWatch timer = null;

		if (log.isDebugEnabled())
		{
			timer = new StopWatch();
			timer.start();
		}

		Object[] params = { exportListContext, exportPreferences, securitySession };

		ProcessInstanceId result = (ProcessInstanceId) super.executeEjbMethod(
				START_EXPORT_PROCESS, params);

		if (log.isDebugEnabled())
		{
			timer.stop();
			// The duration is logged under the PerformExport label even though this method starts
			// a process.
			log.debug("PerformExport duration is [" + timer.toString() + "].");
		}

		log.trace("<<<startExportProcess");

		return result;
	}

	/**
	 * 
	 * @param selectionCtx
	 * @param contentTypeToTransformerMap
	 * @param exportPreferences
	 * @param securitySession
	 * @return
	 * @throws BaseTeamsException
	 */
	@SuppressWarnings("deprecation")
	public ProcessInstanceId startExportProcess(
			SelectionContext selectionCtx,
			List<ContentTypeTransformerMap> contentTypeToTransformerMap,
			ExportRequest exportPreferences, SecuritySession securitySession) throws BaseTeamsException
	{
		// Unlike the other overload, this one logs at debug level and records no duration.
		log.debug(">>Started Export");

		Object[] params = { selectionCtx, contentTypeToTransformerMap,
				exportPreferences, securitySession };

		ProcessInstanceId result = (ProcessInstanceId) super.executeEjbMethod(
				START_EXPORT_PROCESS_WITH_COTEXT, params);

		log.debug("<<Completed Export");

		return result;
	}
	
	/**
	 * Creates an export URL based on export template details
	 * 
	 * @param deliveryTemplate
	 * @param assets
	 * @param isSendURLAsEmail
	 * @param assetURLGenerator
	 * @param session
	 * @return
	 * @throws BaseTeamsException
	 */
	@SuppressWarnings("deprecation")
    	public String exportAsURL(DeliveryTemplate deliveryTemplate,List<AssetIdentifier> assets, 
    			boolean isSendURLAsEmail, AssetURLGenerator assetURLGenerator,
    			SecuritySession session) throws BaseTeamsException
		{
		log.debug(">>>exportAsURL");

		// The flag is boxed to Boolean to fit the Object array.
		Object[] params = {deliveryTemplate, assets, isSendURLAsEmail, assetURLGenerator, session };

		String url = (String) super.executeEjbMethod(CREATE_EXPORT_URL, params);

		log.debug("<<<exportAsURL");

		return url;
		
		}

	/**
	 * The cast is unchecked: element types are not verified here, so a wrong element type fails
	 * only where a caller reads the list.
	 */
	@SuppressWarnings({"unchecked", "deprecation"})
	public List<TeamsIdentifier> retrieveAssetsForExportURLId(String exportURLId, SecuritySession securitySession) throws BaseTeamsException
	{
		log.debug(">>>retrieveAssetsForExportURLId");

		Object[] params = { exportURLId, securitySession };

		List<TeamsIdentifier> idList = (List<TeamsIdentifier>) super.executeEjbMethod(RETRIEVE_ASSETS_FOR_EXPORT_URL, params);

		log.debug("<<<retrieveAssetsForExportURLId");

		return idList;
		
		}
    /**
     * Service that retrieves the contents for the assets passed in and stages
     * them to the managed directory.
     *
     * @param assetIds the assets to get the content for.
     * @param contentRequest the actual content for the asset.
     * @param stagingDir the directory to stage the content to.
     * @param session the session of the user.
     */
    @SuppressWarnings("deprecation")
    public void stageContentToDirectory(List<AssetIdentifier> assetIds, List<ContentDataRequest> contentRequest, ManagedDirectory stagingDir, SecuritySession session)
        throws BaseTeamsException
	{
		log.debug(">>stageContentToDirectory");

		Object[] params = { assetIds, contentRequest, stagingDir, session };

		// Any value the bean returns is discarded; this method returns nothing.
		super.executeEjbMethod("stageContentToDirectory", params);

		log.debug("<<stageContentToDirectory");
		
	}
}
