package com.eldanex.asset.imprt.util;

import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.LogUtils;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.workflow.ProjectIdentifier;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Submits an asset import job to a server method in the background
 * <p>
 * 
 * @see AssetImportServices#submitImportJob(ImportJob, SecuritySession)
 * 
 */
@Deprecated
public class AsyncImportSubmitter<ContextType extends ProcessInstanceContext> implements Runnable, Serializable {
	private static final Log log = LogFactory.getLog(AsyncImportSubmitter.class);

	private ImportJob _job;

	private SecuritySession _session;

	/**
	 * This field is transient, so a deserialized submitter has no thread reference until a submit
	 * method starts a new one.
	 */
	private transient Thread _thread;

	private boolean _logoutOnCompletion;

	private ProjectIdentifier _projectId;

	private boolean _importIntoProject;

	private volatile boolean _importComplete = false;

	private volatile BaseTeamsException _importException;

	/**
	 * Constructor
	 * 
	 * @param job
	 * @param session
	 * @param logoutOnCompletion whether to log out the session once the import has finished
	 */
	public AsyncImportSubmitter(ImportJob job, SecuritySession session, boolean logoutOnCompletion) {
		_job = job;
		_session = session;
		_logoutOnCompletion = logoutOnCompletion;
	}

	/**
	 * Uses AssetImportServices.getInstance().submitImportJob
	 */
	public void submitImport() {
		_importIntoProject = false;
		startImport();
	}

	/**
	 * Records the project id and starts the import on a background thread.
	 */
	public void submitImportIntoProject(ProjectIdentifier projectId) {
		_importIntoProject = true;
		_projectId = projectId;
		startImport();
	}

	private void startImport() {
		// Each submit call starts a new thread, so calling submit twice runs the same job twice.
		// The thread is a daemon, so the JVM can exit while an import is still running.
		_thread = new Thread(this);
		_thread.setDaemon(true);
		_thread.start();
	}

	/**
	 * Always returns false before submitImport() is called.
	 * 
	 * @return true if the import is complete. Returns false before submitImport() is called.
	 */
	public boolean isImportComplete() {
		return _importComplete;
	}

	/**
	 * @return the exception caught during the attempted import
	 */
	public BaseTeamsException getImportException() {
		return _importException;
	}

	@Override
	public void run() {
		log.trace(">>run()");
		try {
			if (_importIntoProject)
				AssetImportServices.getInstance().importIntoProject(_job, _projectId, _session);
			else
				AssetImportServices.getInstance().submitImportJob(_job, _session);
		}
		catch (BaseTeamsException e) {
			LogUtils.logException(e);
			_importException = e;
		}
		catch (RuntimeException e) {
			// An unchecked failure is recorded too, so a completed import never hides it.
			_importException = LogUtils.logException(new BaseTeamsException("message.error.default", "Import failed: " + e, e));
		}
		finally {
			// This flag is set in finally so it is set on failure too. It is set before the logout
			// below, so a caller polling isImportComplete can see true while the logout is still
			// in progress.
			_importComplete = true;
			if (_logoutOnCompletion) {
				log.debug("Import complete. Logging out session");

				try {
					// A logout failure is only logged and does not change the recorded import
					// result.
					AuthenticationServices.getInstance().logout(_session);
				}
				catch (BaseTeamsException e) {
					log.warn("Unable to logout");
					LogUtils.logException(e, null, false);
					// keep going
				}

			}
		}

		log.trace("<<run()");
	}
}
