package com.eldanex.export.interfaces;

import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.export.ExportJobData;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.user.UserIdentifier;

/**
 * This interface defines the business logic used to monitor active export requests for their status change.
 *
 */
public interface ExportStatusTimerServiceLocal extends TeamsSessionBeanLocal {
	/**
	 * Creates a timer on the passed export request/job data so that it can be monitored for a status change.
	 * If, at any point via a polling operation, an export request/job data's status changes, notify the passed
	 * user so that they may be aware of the situation.
	 * 
	 * @param eRequest
	 * @param jobData
	 * @param list
	 * @param uId
	 */
	public void monitorExportContent(ExportRequest eRequest, ExportJobData jobData, ExportList list, UserIdentifier uId);
}
