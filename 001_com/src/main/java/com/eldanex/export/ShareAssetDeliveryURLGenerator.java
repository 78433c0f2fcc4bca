/*
 * Builds the download URL for shared asset delivery from a stored server address plus a fixed
 * download context path.
 */
package com.eldanex.export;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.export.interfaces.AssetURLGenerator;
import com.eldanex.transfer.TransferSchemeManager;

import java.io.Serializable;

/**
 * Generates a download URL for asset(s) on the configured MFT enterprise server.
 *
 */
public class ShareAssetDeliveryURLGenerator implements AssetURLGenerator,
		Serializable {

	@Override
	public String createURL() {		
		// The preference is read on every call, so a changed server address applies to the next
		// URL; the context is appended with no separator added between the two parts.
		String mftEnterpriseServerURL = Preferences.getPreference("TRANSFER_SCHEME", "ALT_SCHEME","MFT_ENTERPRISE_SERVER_URL");
		String exportURL = mftEnterpriseServerURL + TransferSchemeManager.MFT_EMAIL_DOWNLOAD_CONTEXT;
		return exportURL;
	}

}
