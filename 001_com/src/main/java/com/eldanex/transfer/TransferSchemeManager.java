package com.eldanex.transfer;

/**
 * The transfer schemes' names that the clients share.
 */
public class TransferSchemeManager
{
	/**
	 * The path of the e-mail download page on the MFT enterprise server, appended to the server's
	 * URL (TRANSFER_SCHEME/ALT_SCHEME/MFT_ENTERPRISE_SERVER_URL).
	 */
	public static final String MFT_EMAIL_DOWNLOAD_CONTEXT = "/download";
}
