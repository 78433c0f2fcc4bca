package com.eldanex.export.interfaces;

import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.export.ExportJobData;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.user.UserIdentifier;

/**
 * The remote interface of the export status timer bean; the same business method as
 * ExportStatusTimerServiceLocal.
 */
public interface ExportStatusTimerService extends TeamsSessionBean {
	public void monitorExportContent(ExportRequest eRequest, ExportJobData jobData, ExportList list, UserIdentifier uId);
}
