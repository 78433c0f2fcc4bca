package com.eldanex.export.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.export.ExportJobData;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.interfaces.ExportStatusTimerService;
import com.eldanex.export.interfaces.ExportStatusTimerServiceLocal;
import com.eldanex.user.UserIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI-Side helper or service class. Simplifies the process of serviceJob Ejb
 * calls and strongly casts each return type. Using Singleton pattern
 */
public class ExportStatusTimerServices extends BaseServices
{

	
	// Log for this class
	private static final Log log = LogFactory.getLog(ExportStatusTimerServices.class);

	/**
	 * The sole instance of this class (loaded at object construction time).
	 */
	private static final ExportStatusTimerServices _instance = new ExportStatusTimerServices();

	/**
	 * Private constructor called by the static initialization method.
	 */
	private ExportStatusTimerServices()
	{
		// Ties this helper to the export status timer bean's local and remote interfaces.
		super(ExportStatusTimerServiceLocal.class, ExportStatusTimerService.class);
	}

	/**
	 * Returns the sole instance of this class.
	 * 
	 * @return ExportStatusTimerServices - the sole instance of this class.
	 */
	public final static ExportStatusTimerServices getInstance()
	{
		// One shared instance, created at class initialization.
		return _instance;
	}

	/**
	 * This call identifies the user by UserIdentifier rather than by SecuritySession, and it
	 * discards whatever the bean returns.
	 */
	@SuppressWarnings("deprecation")
	public void monitorExportContent(
						ExportRequest exportPreferences,
					    ExportJobData processInfo,
						ExportList exportListContext, 
						UserIdentifier userId) 
		throws BaseTeamsException
		{
		log.trace(">>monitorExportContent()");

		
		// Argument order must match the bean method's parameter order, since the arguments are
		// passed positionally.
		Object[] params = { exportPreferences, processInfo, exportListContext, userId };

		 super.executeEjbMethod("monitorExportContent", params);

		log.trace("<<monitorExportContent()");
	}
	
	
   
}
