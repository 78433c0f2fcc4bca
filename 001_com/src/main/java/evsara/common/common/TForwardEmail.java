/*
 * Builds and sends one MIME email over SMTP from the addresses, subject, body and attached files
 * set on the object, and reports the outcome as an integer code plus a text held in sendErrorDesc.
 * The setters split semicolon-separated address strings into arrays through createDestinationList.
 * send later turns each array into InternetAddress values for the To, Cc and Reply-To headers. The
 * server and sender reach JavaMail through the JVM-wide system properties, so setServer and
 * setFrom should be called before send. Attachments come from the inherited fileList, which is
 * expected to hold File objects.
 */
package evsara.common.common;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.commons.lang.StringUtils;

public class TForwardEmail extends TForward
{

    private static final String DEFAULT_STORE_PROTOCOL = "pop3";
    private static final String DEFAULT_TRANSPORT_PROTOCOL = "smtp";

    /**
     * Address arrays filled by the setters. send reads destList without a null check, so
     * setDestination must have stored a list first, while the Cc and Reply-To arrays may stay
     * null.
     */
    private String[] destList;
    private String[] ccdestList;
    private String[] replyTodestList;
    private String from;
    private String subject;
    private String server;
    private Session session;
    private String body;

    /**
     * Returns 0 once Transport.send succeeds and -2 on any MessagingException or encoding failure,
     * with the exception text left in sendErrorDesc.
     */
    public int send()
    {

        // Reset first so that text from an earlier failed call does not survive a successful one.
        sendErrorDesc = "NO_ERROR";

        // These puts change the process-wide system properties, so the host and sender stay set
        // for other JavaMail code in the same JVM; the no-argument msg.setFrom below takes its
        // address from mail.from.
        Properties p = System.getProperties();
        p.put("mail.smtp.host", this.server);
        p.put("mail.smtp.user", this.from);
        p.put("mail.from", this.from);
        p.put("mail.store.protocol", DEFAULT_STORE_PROTOCOL);
        p.put("mail.transport.protocol", DEFAULT_TRANSPORT_PROTOCOL);

        // A new session is built on each call from the properties just set, and trace switches on
        // JavaMail's debug output.
        Session session = Session.getInstance(p, null);
        session.setDebug(trace);

        try
        {
            // create a message
            MimeMessage msg = new MimeMessage(session);
            // add sender
            msg.setFrom();
            
            // add recipients
            int destCount = destList.length;
            InternetAddress[] addressList = new InternetAddress[destCount];

            for (int i = 0; i < destCount; i++)
            {
                // Each entry is parsed as an address; a malformed one throws AddressException, a
                // MessagingException, so nothing is sent and -2 is returned.
                addressList[i] = new InternetAddress(destList[i]);
            }

            msg.setRecipients(Message.RecipientType.TO, (Address[]) addressList);
            
            // add cc recipients if exist
            if(ccdestList!= null && ccdestList.length > 0)
            {
            	int ccDestCount = ccdestList.length;
                InternetAddress[] ccAddressList = new InternetAddress[ccDestCount];

                for (int i = 0; i < ccDestCount; i++)
                {
                    ccAddressList[i] = new InternetAddress(ccdestList[i]);
                }
                msg.setRecipients(Message.RecipientType.CC, (Address[]) ccAddressList);
                
            }

            // add reply-to 
            
            if(replyTodestList != null && replyTodestList.length > 0)
            {
            	int replyToCount = replyTodestList.length;
                InternetAddress[] replyToAddressList = new InternetAddress[replyToCount];

                for (int i = 0; i < replyToCount; i++)
                {
                    replyToAddressList[i] = new InternetAddress(replyTodestList[i]);
                }
                // Replies then go to these addresses rather than to the From address.
                msg.setReplyTo((Address[]) replyToAddressList);
                
            }
            
            // add subject
            if (subject != null && subject.length() > 0)
                msg.setSubject(subject, "UTF-8");

            // create a multipart message for attaching files
            Multipart multiPart = new MimeMultipart();

            // add body part
            if (this.body != null && this.body.length() > 0)
            {
                // The body becomes the first part only when it is non-empty; with no body and no
                // files the multipart carries no parts at all.
                MimeBodyPart bodyPart = new MimeBodyPart();
                bodyPart.setText(this.body, "UTF-8");
                multiPart.addBodyPart(bodyPart);
            }
            // add attached files to multipart
            for (Enumeration e = this.fileList.elements(); e.hasMoreElements();)
            {
                // The cast expects every fileList element to be a File; any other type throws
                // ClassCastException, which neither catch block handles.
                File f = (File) e.nextElement();
                // create a message part for the file
                MimeBodyPart bodyPart = new MimeBodyPart();
                // attach the file to the message
                FileDataSource fds = new FileDataSource(f);
                bodyPart.setDataHandler(new DataHandler(fds));
                // Every attachment is labelled as UTF-8 plain text, whatever its real content.
                bodyPart.setHeader("Content-Type", "text/plain; charset=UTF-8");
                // The file name is written as an RFC 2047 Base64 encoded word so that non-ASCII
                // names survive in the header; this call is what can throw
                // UnsupportedEncodingException.
                bodyPart.setFileName(MimeUtility.encodeText(fds.getName(), "UTF-8", "B"));
                multiPart.addBodyPart(bodyPart);
            }
            // add the Multipart to the message
            msg.setContent(multiPart);

            // set the Date: header
            msg.setSentDate(new java.util.Date());

            // send the message
            Transport.send(msg);
            return 0;

        } // end try
        catch (MessagingException e)
        {
            // Both failure kinds map to -2, so a caller must read sendErrorDesc to tell them
            // apart.
            sendErrorDesc = "Error sending message: " + e.toString();
            return -2;
        }
        catch (UnsupportedEncodingException uee)
        {
            sendErrorDesc = "Error sending message: " + uee.toString();
            return -2;
        }

    }

    /**
     * Stores the raw string in the parent, then returns true only if at least one non-empty
     * address was found; on null it returns false and leaves destList unchanged.
     */
    public boolean setDestination(String dest)
    {
        super.setDestination(dest);

        if (dest == null)
            return false;

        Vector destVector = new Vector();
        destVector = createDestinationList(dest);
        destList = new String[destVector.size()];
        destVector.copyInto(destList);

        if (destVector.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Splits on ';' and drops empty pieces, keeping order and duplicates without trimming spaces.
     * For example "a@x;;b@y;" gives [a@x, b@y]. A null argument throws NullPointerException.
     */
    public Vector<String> createDestinationList(String desString)
    {
        Vector destListVector = new Vector();
        int semi, lastSemi = -1;
        String s;
        do
        {
            semi = desString.indexOf(';', lastSemi + 1);
            if (semi == -1)
                s = desString.substring(lastSemi + 1);
            else
                s = desString.substring(lastSemi + 1, semi);
            if (s.length() > 0)
                destListVector.addElement(s);
            // The loop ends after the piece following the last semicolon, when indexOf finds none
            // and -1 is carried into lastSemi.
            lastSemi = semi;

        }
        while (lastSemi != -1);
        return destListVector;
    }

    public boolean setCCDestination(String dest)
    {
    	
    	
    	// When both the parent's current destination and dest are non-empty, dest is appended to
    	// that string with no separator between them.
    	if(StringUtils.isNotEmpty(super.getDestination()) && StringUtils.isNotEmpty(dest))
    	  super.setDestination(super.getDestination().concat(dest));

        // On null the existing Cc list is kept and false is returned; otherwise the list is
        // rebuilt from dest alone.
        if (dest == null)
            return false;

        Vector ccDestListVector = new Vector();
        ccDestListVector = createDestinationList(dest);
        ccdestList = new String[ccDestListVector.size()];
        ccDestListVector.copyInto(ccdestList);

        if (ccDestListVector.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Follows the same steps as setCCDestination, but the parsed list feeds the Reply-To header.
     */
    public boolean setReplyToDestination(String dest)
    {
    	
    	if(StringUtils.isNotEmpty(super.getDestination()) && StringUtils.isNotEmpty(dest))
        super.setDestination(super.getDestination().concat(dest));
    	
        if (dest == null)
            return false;

        Vector replyToDestListVector = new Vector();
        replyToDestListVector = createDestinationList(dest);
        replyTodestList = new String[replyToDestListVector.size()];
        replyToDestListVector.copyInto(replyTodestList);

        if (replyToDestListVector.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * The sender goes into both mail.smtp.user and mail.from on the next send, so it becomes the
     * From header.
     */
    public void setFrom(String from)
    {
        this.from = from;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setServer(String server)
    {
        // Host name written to mail.smtp.host on the next send.
        this.server = server;
    }

    public String getFrom()
    {
        return from;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getBody()
    {
        return body;
    }

    public String getServer()
    {
        return server;
    }

    public String[] getDestList()
    {
        return destList;
    }

    public String[] getCcdestList()
    {
        return ccdestList;
    }

    public String[] getReplyTodestList()
    {
        return replyTodestList;
    }
    
    
    

}
