/*
 * Builds the callback section of a transcode job command as DOM elements: a Notify element holding
 * a PostTaskNotify and a TaskErrorNotify entry, each a WebNotify_0 element whose WebServiceCall
 * attribute is a notification URL. Both URLs start from the base URL preference and the
 * VideoNotify path. The optional process instance id and user login name are read from fields, so
 * their setters must be called before getWebNotifyXml for them to appear.
 */
package com.eldanex.video.transcode.helper;

import com.eldanex.common.prefs.Preferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Notification {
	private static final String NOTIFY = "Notify";
	private static final String POST_TASK_NOTIFY = "PostTaskNotify";
	private static final String TASK_EROR_NOTIFY = "TaskErrorNotify";
	private static final String WEBSERVICE_CALL = "WebServiceCall";
	private static final String USER_CTX = "user";
	private static final String JOB_GUID = "jobguid";
	private static final String ERROR_MSG = "errormsg";
	private static final String NOTIFY_CONTEXT = "/teams/VideoNotify.do?";
	private static final String SERVER_TYPE_STR = "&servertype=Rhozet";
	private static final String ERRORED_STR = "&errored=true";
	private static final String PID_STR = "&pid=";
	private static final String AMP_STR = "&";
	private static final String EQUALS_STR = "=";
	private static final String ERROR_MSG_TEMPLATE = "%errormessage%";
	private static final String JOB_GUID_TEMPLATE = "%jobguid%";
	private static final String WEBNOTIFY_0 = "WebNotify_0";
	/**
	 * Read once when the class is loaded, so a later change to the preference is not seen here.
	 */
	private static final String WS_BASE_URL = Preferences.getPreference("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL");
	private String userLoginName;
	private String processInstanceId;
	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}
	public Element getWebNotifyXml(Document doc) {
		Element notify = doc.createElement(NOTIFY);
		Element postNofity = doc.createElement(POST_TASK_NOTIFY);
		notify.appendChild(postNofity);
		Element webNotify = doc.createElement(WEBNOTIFY_0);
		// With user "a b" and no process id, the success URL reads base +
		// /teams/VideoNotify.do?jobguid=%jobguid%&servertype=Rhozet&user=a+b, with the percent
		// placeholders written literally.
		StringBuilder webNotifyUrl = new StringBuilder(WS_BASE_URL).append(NOTIFY_CONTEXT);
		webNotifyUrl.append(JOB_GUID).append(EQUALS_STR).append(JOB_GUID_TEMPLATE);
		webNotifyUrl.append(SERVER_TYPE_STR);
		//This parameters will be optional hence adding only if its not null
		if(processInstanceId != null) {
			webNotifyUrl.append(PID_STR).append(processInstanceId);
		}
		if(userLoginName != null) {
			webNotifyUrl.append(AMP_STR).append(USER_CTX).append(EQUALS_STR).append(encodeParam(userLoginName));
		}
		webNotify.setAttribute(WEBSERVICE_CALL, webNotifyUrl.toString());
		postNofity.appendChild(webNotify);
		
		Element TaskErrorNotify = doc.createElement(TASK_EROR_NOTIFY);
		notify.appendChild(TaskErrorNotify);
		Element webNotify1 = doc.createElement(WEBNOTIFY_0);
		// The same builder is extended, so the error URL keeps every parameter of the success URL
		// and adds errored=true and errormsg=%errormessage%.
		webNotifyUrl.append(ERRORED_STR);
		webNotifyUrl.append(AMP_STR).append(ERROR_MSG).append(EQUALS_STR).append(ERROR_MSG_TEMPLATE);
		webNotify1.setAttribute(WEBSERVICE_CALL, webNotifyUrl.toString());
		TaskErrorNotify.appendChild(webNotify1);
		return notify;
	}
	public String getProcessInstanceId() {
		return processInstanceId;
	}
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	private static String encodeParam(String value) {
		// Every Java platform must support UTF-8, so the exception branch is not expected to run.
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
