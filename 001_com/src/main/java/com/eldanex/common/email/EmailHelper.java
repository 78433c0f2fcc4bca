package com.eldanex.common.email;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import org.apache.commons.lang.StringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TForwardEmail;

/**
 * Builds a TForwardEmail from an EmailMessage and sends it through the SMTP server named in the
 * system preferences.
 */
public class EmailHelper {

	private static final Log log = LogFactory.getLog(EmailHelper.class);
	
	/**
	 * Sends an outbound email
	 * 
	 * @param message The EmailMessage containing the message being sent, the sender, and the recipient list 
	 * 
	 * @throws BaseTeamsException If an error occurs while sending the message
	 */
    public void sendEmail(EmailMessage message) throws BaseTeamsException {
    	log.debug(">>sendEmail()");

    	TForwardEmail fEmail = new TForwardEmail();
		fEmail.setFrom(message.getSender());
		fEmail.setSubject(message.getSubject());
		fEmail.setBody(message.getBody());
		fEmail.setDestination(StringUtils.join(message.getRecipientList(), ';'));
		// The server setting is read on every send, so a changed setting applies to the next
		// message. With no setting, the method throws and nothing is sent.
		String smtpServer = Preferences.getPreference("COMMON", "SERVER", "EMAIL_SERVER");
		if (smtpServer == null) {
			throw new BaseTeamsException("error.delivery.transformer.email", "No smtp server was found in the system settings");
		}
		fEmail.setServer(smtpServer);
		
		// Guarded so the whole message is only turned into text when debug logging is on.
		if (log.isDebugEnabled()) {
			log.debug("Sending the following message to server: " + smtpServer);
			log.debug("\n" + message);
		}
		
		fEmail.send();
		
    	log.debug("sendEmail()<<");
    }
}
