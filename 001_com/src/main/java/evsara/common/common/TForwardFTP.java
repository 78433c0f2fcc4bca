package evsara.common.common;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import org.apache.commons.net.ftp.FTPConnectionClosedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

/*
 * Leverage the commons-net libraries
 */

public class TForwardFTP extends TForward
{
    /** User name */
    private String userName;

    /** User password */
    private String password;

    /** Default remote directory */
    private String defaultRemoteDir;

    /** FTP client */
    private FTPClient ftp;

    /** 'true' if in passive mode; false otherwise */
    private boolean isPassive = true;

    /** Data transfer mode */
    private int dataTransferMode = FTP.STREAM_TRANSFER_MODE;

    /** Type of protocol */
    private String protocol = null;

    /**
     * This listener is attached to each client that send creates.
     */
    private ProtocolCommandListener listener;
    
    /** FTP port */
    private int port = 21;

    public TForwardFTP(ProtocolCommandListener listener)
    {
        
        super();
        this.listener = listener;
    }

    /**
     * A non-null protocol makes send use FTPS with that protocol instead of plain FTP.
     */
    public TForwardFTP(ProtocolCommandListener listener, String protocol)
            throws NoSuchAlgorithmException
    {
        this(listener);
        this.protocol = protocol;
    }

    /**
     * This method will set passive mode.
     * 
     * @param isPassive
     */
    public void setPassive(boolean isPassive)
    {
        this.isPassive = isPassive;
    }

    /**
     * This method will set data transfer mode.
     * 
     * @param dataTransferMode
     */
    public void setDataTransferMode(int dataTransferMode)
    {
        this.dataTransferMode = dataTransferMode;
    }

    /**
     * This method will set protocol.
     * 
     * @param protocol
     */
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    /**
     * Will set the default remote directory for the FTP files where nothing is specified In file
     * path
     */
    public void setDefaultRemoteDirectory(String dir)
    {
        this.defaultRemoteDir = dir;
    }

    public String getDefaultRemoteDirectory()
    {
        return this.defaultRemoteDir;
    }

    /**
     * This method assumes that the file contains some binary data. It will add a file to ftp.
     * 
     * @param f
     */
    public boolean addFile(File f)
    {
        return addFile(f, FTP.BINARY_FILE_TYPE);
    }

    /**
     * This method will add a File.
     * 
     * @param f
     * @param type
     */
    public boolean addFile(File f, int type)
    {
        // The remote dir is left null, so send uses the default remote directory for this file.
        String filename = f.getName();
        String fileDir = f.getParent();
        TFTPFile ftpFile = new TFTPFile(filename, fileDir, null, type);
        fileList.addElement(ftpFile);
        return true;

    }

    /**
     * Used for sending files using FTP.
     */
    public int send()
    {
        int retCode = 0;

        sendErrorDesc = "NO_ERROR";

        try
        {
            // A fresh client is made per send. If the FTPS protocol is unavailable,
            // NoSuchAlgorithmException makes send return -3.
            if (protocol != null) javax.net.ssl.SSLContext.getInstance(protocol);
            this.ftp = 
                (protocol == null) ? new FTPClient() : new FTPSClient(protocol);
            ftp.addProtocolCommandListener(listener);

            // getDestination() is the host name. The port is 21 unless setPort was called before
            // send.
            ftp.connect(getDestination(), port);
            ftp.login(userName, password);

            // The reply code is that of the login, so a rejected login disconnects and returns -1.
            // The finally block still runs but finds the client disconnected.
            int reply = ftp.getReplyCode();

            if (!FTPReply.isPositiveCompletion(reply))
            {
                ftp.disconnect();
                return -1;
            }
            // Passive mode is set after login and before any transfer.
            if (isPassive)
                ftp.enterLocalPassiveMode();

            // First set the transfer mode
            ftp.setFileTransferMode(this.dataTransferMode);
            // Traverse the list of files and send them one by one
            String remoteDir = ".";

            // 0 is the ASCII type, the FTP default; any other type is set
            // when first met
            int type = 0;
            // The remote directory starts as ".", so the first file whose directory is anything
            // else triggers a change of directory.
            for (Enumeration e = this.fileList.elements(); e.hasMoreElements();)
            {
                TFTPFile f = (TFTPFile) e.nextElement();
                // Determine directory to store the file in
                String fileRemoteDir;
                // If any file has no remote dir, the default remote directory must be set, or
                // equals throws.
                if ((fileRemoteDir = f.getRemoteDir()) == null)
                    fileRemoteDir = this.getDefaultRemoteDirectory();
                // The directory is changed only when it differs from the previous file's. A
                // missing directory is created once, one level deep, and the second change decides
                // success.
                if (!fileRemoteDir.equals(remoteDir))
                {
                    boolean res = ftp.changeWorkingDirectory(fileRemoteDir);
                    if (res == false)
                    {
                    	ftp.makeDirectory(fileRemoteDir);
                    	res = ftp.changeWorkingDirectory(fileRemoteDir);
                    	if (res == false)
                        	throw new IOException("Directory " + fileRemoteDir + " not exist and can not be created");
                    }
                    remoteDir = fileRemoteDir;
                } // end of determining remote directory
                // Set the type of the file
                int fileType = f.getFileType();
                // TYPE is sent only when a file's type differs from the last one set, starting
                // from ASCII (0).
                if (fileType != type)
                {
                    ftp.setFileType(fileType);
                    type = fileType;
                }
                
                String localDir = f.getLocalDir();
                if (localDir == null)
                {
                	localDir = "";
                }
                
                InputStream input;
                // The path is checked before it is opened. A BaseTeamsException from the check
                // makes send return -4.
                input  = new FileInputStream(FilenameConflictUtils
                		.verifyFilePathForDataTraversal(localDir + f.getFilename()));
                try
                {
                    // The file is stored under its bare name in the current remote directory.
                    ftp.storeFile(f.getFilename(), input);
                }
                finally
                {
                    // The stream is closed even when storeFile throws.
                    input.close();
                }
            }

        }
        catch (FTPConnectionClosedException e)
        {
            sendErrorDesc = "Ftp connection closed, Message = " + e.getMessage();
            retCode = -1;
        }
        catch (IOException e)
        {
            sendErrorDesc = "IOException: " + e.getMessage();
            retCode = -2;
        }
        catch (NoSuchAlgorithmException e)
        {
            sendErrorDesc = "Protocol " + this.protocol + " is not supported";
            retCode = -3;
        }
        catch (BaseTeamsException e)
        {
        	sendErrorDesc = "BaseTeamsException: " + e.getMessage();
            retCode = -4;
        }
        finally
        {
            // This runs on every exit, including the early -1 return, but only while the client is
            // still connected.
            if (ftp != null && ftp.isConnected())
            {
                try
                {
                    ftp.logout();
                    ftp.disconnect();
                }
                catch (FTPConnectionClosedException e)
                {
                    if (sendErrorDesc != "NO_ERROR")
                    {
                        sendErrorDesc = "Ftp connection closed, Message = " + e.getMessage();
                        e.getMessage();
                        retCode = -1;
                    }
                }
                catch (IOException e)
                {
                    if (sendErrorDesc != "NO_ERROR")
                    {
                        sendErrorDesc = "IOException: " + e.getMessage();
                        retCode = -2;
                    }
                }
            }
        }

        return retCode;
    }

    public void setUsername(String userName)
    {
        this.userName = userName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getUsername()
    {
        return this.userName;
    }

    public String getPassword()
    {
        return this.password;

    }

    /**
     * This takes effect only if called before send.
     */
    public void setPort(int port)
    {
        this.port = port;
    }
}
