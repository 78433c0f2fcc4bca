/*
 * Sets up and stages content for an asset import job. An ImportJob is either created through
 * AssetImportServices or rebuilt from its managed directory, and both routes set its import XML
 * path to the job id plus ".xml" under the root content directory. Uploaded streams are copied
 * into per-asset staging subdirectories, and manifest.xml is written with an inline DTD describing
 * each master file and its companion files. generateContentInfo needs the File that
 * generateManifestFile returns, and it builds the XML content info set from that file and the
 * staging directory. startImportProcess launches the import business process and records its id on
 * the managed directory; all methods are static and share only the logger.
 */
package com.eldanex.asset.imprt.staging;

import com.eldanex.asset.imprt.FileData;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.MasterFile;
import com.eldanex.asset.imprt.UploadManifest;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.imprt.util.ContentBean;
import com.eldanex.asset.imprt.util.ContentBeanFactory;
import com.eldanex.asset.imprt.util.ImportJobInfo;
import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.context.ContextConstants;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.exception.ErrorCode;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.util.FilePathBuilder;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.JDOMException;

import evsara.common.common.FilenameSanitizer;
import evsara.common.common.TeamsException;

/*
 * This class provides all the required methods to stage content and generate XML info set for
 * each of the staged content
 */
public class ImportHelper
{
	//Name of the directory within the Import Job Directory that holds the content for multi stage asset import
	public static final String MULTI_STAGE_ASSET_IMPORT_CONTENT_DIRECTORY = "content";

    /*** Trace Logging ***/
	private static final Log log = LogFactory.getLog( ImportHelper.class );

    /*** Methods ***/
    public static ImportJob createImportJob( SecuritySession securitySession )
        throws BaseTeamsException
    {
        // The services layer allocates the job and its root content directory, and only the XML
        // info-set path is filled in here.
        AssetImportServices assetImportServices = AssetImportServices.getInstance();
        ImportJob importJob = assetImportServices.createImportJob( securitySession );
        String importXmlFilePath = getImportXmlFilePath( importJob );
        importJob.setImportXmlFilePath( importXmlFilePath );
        return importJob;
    }

    /**
     * Used by both createImportJob and retrieveImportJob, so a job gets the same path whether new
     * or rebuilt; for job id 42 the file name is "42.xml", appended as a path element to the root
     * content directory.
     */
    private static String getImportXmlFilePath( ImportJob importJob )
	{
		FilePathBuilder importXmlFilePath = new FilePathBuilder();
		importXmlFilePath.append( importJob.getRootContentDirectory() );

		StringBuilder importFileName = new StringBuilder();
		importFileName.append( importJob.getImportJobId().asString() );
		importFileName.append( ".xml" );

		importXmlFilePath.append( importFileName.toString() );
		return importXmlFilePath.toString();
	}

    public static ImportJob retrieveImportJob( String strImportJobId, SecuritySession securitySession )
		throws BaseTeamsException
	{
		//TODO: How to verify importJobId given to us is valid?
		ManagedDirectoryServices managedDirectoryServices = ManagedDirectoryServices.getInstance();

		// One string serves as both the managed-directory id and the numeric job id, so a job and
		// its directory share an id; a non-numeric id that gets past the lookup fails at
		// Long.parseLong with an unchecked NumberFormatException.
		TeamsIdentifier managedDirectoryId = new TeamsIdentifier( strImportJobId );
		ManagedDirectory managedDirectory = managedDirectoryServices.retrieveManagedDirectory( managedDirectoryId, securitySession );

		// An unknown id is reported as a non-existent import job rather than surfacing as a null
		// directory later.
		if (managedDirectory==null)
		{
			throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_NON_EXISTENT_IMPORT_JOB );
		}

		ImportJob importJob = new ImportJob();
		importJob.setImportJobId( new TeamsNumberIdentifier(Long.parseLong(strImportJobId) ) );

		// The rebuilt job takes its root from the directory's fully qualified path and derives the
		// XML path exactly as on creation.
		importJob.setRootContentDirectory( managedDirectory.getFullyQualifiedPath() );
		String importXmlFilePath =  getImportXmlFilePath(importJob);
		importJob.setImportXmlFilePath( importXmlFilePath );

		// Picks up the process instance id that startImportProcess stored on the directory.
		importJob.setProcessInstanceId( managedDirectory.getProcessInstanceId() );

		return importJob;
	}

	public static ProcessInstanceId startImportProcess( ImportJob importJob, SecuritySession securitySession )
		throws BaseTeamsException
	{
		// Returned as null only if no exception escapes before the id is assigned, which cannot
		// happen here because every failure path throws.
		ProcessInstanceId processInstanceId = null;
		try
		{
			// The factory's generic context is cast to the import-job type so the job and the
			// transfer scheme "HTTP" can be attached before the process starts.
			ImportJobProcessContext context = (ImportJobProcessContext) ProcessContextFactory.getInstance().createContext(
				ContextConstants.IMPORT_PROCESS_CONTEXT, securitySession);
			context.setImportJob(importJob);
			context.setTransferScheme("HTTP");

			BusinessProcessServices businessProcessServices = BusinessProcessServices.getInstance();

            // The process definition to instantiate is looked up through Preferences rather than
            // fixed in code.
            String defaultImportProcessName = Preferences.getPreference( "BPM", "SERVER","DEFAULT_IMPORT","Import" );
            InstantiateProcessResult processInstantiationResult = businessProcessServices.instantiateProcess(securitySession,defaultImportProcessName,context,Boolean.TRUE);
			processInstanceId = processInstantiationResult.getProcessInstanceId();

			ManagedDirectoryServices managedDirectoryServices = ManagedDirectoryServices.getInstance();

			// The new process id is saved on the job's managed directory before contentStaged is
			// called with that id, so later lookups by job id can recover the process.
			ManagedDirectory managedDirectory = managedDirectoryServices.retrieveManagedDirectory(importJob.getImportJobId(),securitySession);
			managedDirectory.setProcessInstanceId( processInstanceId );
			managedDirectoryServices.updateManagedDirectory( managedDirectory, securitySession );

			// flip the Directory to STAGED
			managedDirectoryServices.contentStaged(processInstanceId,securitySession);
		}
		catch (BaseTeamsException bte)
		{
			// Every BaseTeamsException in the sequence is logged and replaced by one generic error
			// code; steps already done, such as an instantiated process, are not reverted here.
			log.error(bte);
			throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_CREATING_IMPORT_PROCESS );
		}
		return processInstanceId;
	}

    /**
     * A non-blank preferred name is checked for path traversal and used as the subdirectory name;
     * a null or blank one is replaced by the current time in milliseconds, so two calls in the
     * same millisecond get the same directory.
     */
    public static File setupAssetContentStagingDirectory( ImportJob importJob, String preferredName ) throws BaseTeamsException
    {
        String fileStagingSubDirectory = null;

        if (preferredName != null && preferredName.trim().length() != 0){
            FilenameConflictUtils.validateFilenameForPathTraversal(preferredName);
            fileStagingSubDirectory = preferredName;
        }
        else{
            fileStagingSubDirectory = String.valueOf(Calendar.getInstance().getTimeInMillis());
        }
        File assetStagingDirectory = new File(importJob.getRootContentDirectory(),String.valueOf(fileStagingSubDirectory));

        // An existing directory is reused as is; mkdir creates only one level, so the job's root
        // content directory must already exist or creation fails with a staging error.
        if (!assetStagingDirectory.exists())
        {
            boolean created = assetStagingDirectory.mkdir();
            if (!created)
            {
                log.error("Failed to create staging sub-directory " + fileStagingSubDirectory + " under import directory " + importJob.getRootContentDirectory());
                throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_STAGING_CONTENT );
            }
        }
        return assetStagingDirectory;
    }

    /**
     * Stages the content of the given stream as a file in the staging directory
     *
     * @param inputStream Content to stage
     * @param assetStagingDirectory Directory the file is written to
     * @param fileName Name of the file, sanitized before use
     * @throws BaseTeamsException
     */
    public static void stageFile(final InputStream inputStream, final File assetStagingDirectory, final String fileName) throws BaseTeamsException
    {

        // The stream is copied in 4 KB chunks until read returns -1; a 10,000-byte upload takes
        // reads of 4096, 4096 and 1808 bytes.
        final int chunkSize = 4 * 1024;
        final byte[] buffer = new byte[ chunkSize ];
        String sanitizedFileName = null;

        int bytesRead = 0;

        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;

        // The file is stored under the sanitized name, not the caller's, and that sanitized name
        // is also checked for path traversal before any file is opened.
        try {
        	sanitizedFileName = FilenameSanitizer.sanitize(fileName);
        } catch (TeamsException e) {
        	log.error("An Error occured while sanitizing content filename");
        	throw new BaseTeamsException ("message.error.common.filename-sanitize", e.getMessage());
        }

        FilenameConflictUtils.validateFilenameForPathTraversal(sanitizedFileName);
        // initialize the save file
        final File targetFile = new File(assetStagingDirectory,sanitizedFileName);

        // FileOutputStream replaces any existing file of the same name in the staging directory.
        try {
            // Writing the data out
            bos = new BufferedOutputStream(new FileOutputStream(targetFile));
            bis = new BufferedInputStream( inputStream );

            bytesRead = bis.read(buffer);
            while (bytesRead != -1) {
                bos.write(buffer,0,bytesRead);
                bytesRead = bis.read(buffer);
            }
        }
        catch (IOException ioException ) {
            log.error(ioException);
            throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_STAGING_CONTENT, "Error writing file : " + targetFile );
        }
        finally
        {
            // Closing the buffered wrapper also closes the caller's input stream, so this method
            // takes ownership of it; a failure closing the input is only logged.
            if ( bis != null ) {
                try {
                    bis.close();
                }
                catch( Exception ex ) {
                    log.warn( ex );
                }
            }

            // A failure closing the output is fatal because the buffered stream writes its last
            // bytes on close, so the file may be incomplete.
            if ( bos != null ) {
                try {
                    bos.close();
                }
                catch( Exception ex ) {
                    log.error( ex );
                    throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_STAGING_CONTENT, "Error writing file : " + targetFile );
                }
            }
        }
    }

	/**
	 * Always writes manifest.xml in the job's root content directory, in UTF-8, replacing any
	 * earlier manifest of the same job.
	 */
	public static File generateManifestFile( ImportJob importJob, UploadManifest uploadManifest ) throws BaseTeamsException
	{
		//Generate Manifest File
		MasterFile[] masterFiles = uploadManifest.getMasterFiles();

		FileData fileData = null;
		PrintWriter writer =null;
		File manifestFile =null;

		try
		{
			manifestFile = new File( importJob.getRootContentDirectory(), "manifest.xml" );
			writer = new PrintWriter( manifestFile, "UTF-8" );

			// The DTD is written inline, so the manifest carries its own element and attribute
			// declarations.
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE UPLOAD_MANIFEST [\n<!ELEMENT UPLOAD_MANIFEST (JOB_INFO?, ASSETDATA+)>\n");

			writer.write("<!ELEMENT JOB_INFO (JOB_PROPERTY+)>\n<!ELEMENT JOB_PROPERTY (#PCDATA)>\n<!ATTLIST JOB_PROPERTY NAME CDATA #REQUIRED>\n");

			writer.write("<!ELEMENT ASSETDATA (MASTERFILE, SUBFILES*, IMAGEPREVIEW?, APPLEDOUBLE?, METADATA?)>\n<!ELEMENT MASTERFILE (FILEDATA)>\n<!ELEMENT APPLEDOUBLE (FILEDATA)>\n" +
	                        "<!ELEMENT SUBFILES (FILEDATA+)>\n<!ELEMENT IMAGEPREVIEW (FILEDATA+)>\n");

			writer.write("<!ATTLIST ASSETDATA\n" +
	                    "UOI_ID CDATA #IMPLIED\n" +
	                    ">\n");

			writer.write("<!ELEMENT FILEDATA EMPTY>\n<!ATTLIST FILEDATA\n" +
					"FILEPATH CDATA #REQUIRED\n" +
					"MIMETYPE CDATA #IMPLIED\n" +
					"FILEATTR CDATA #IMPLIED\n" +
					"NAME CDATA #IMPLIED\n" +
					">\n");
			writer.write("<!ELEMENT METADATA (#PCDATA)>\n<!ATTLIST METADATA\n" +
					"TABLE_NAME CDATA #REQUIRED\n" +
					"COLUMN_NAME CDATA #REQUIRED\n" +
					"VALUE CDATA #REQUIRED\n" +
					">\n]>\n");

			writer.write("<UPLOAD_MANIFEST>\n");

			// Each master file becomes one ASSETDATA element holding MASTERFILE, then one SUBFILES
			// element per subfile, then APPLEDOUBLE and IMAGEPREVIEW when present.
			if(masterFiles != null && masterFiles.length > 0)
			{
				for(MasterFile mf: masterFiles)
				{
					// ASSETDATA is written with no attributes, since the DTD declares UOI_ID as
					// implied.
					writer.write("<ASSETDATA ");

					writer.write(">\n");

					fileData = mf.getFile();
					writer.write("<MASTERFILE>\n");
					writeFileData(writer, fileData);
					writer.write("</MASTERFILE>\n");

					FileData[] subFiles = mf.getSubFiles();
					if(subFiles != null && subFiles.length > 0)
					{
						for(FileData subFile: subFiles)
						{
							writer.write("<SUBFILES>\n");
							writeFileData(writer, subFile);
							writer.write("</SUBFILES>\n");
						}
					}

					FileData appleFile = mf.getAppleDouble();
					if(appleFile != null)
					{
						writer.write("<APPLEDOUBLE>\n");
						writeFileData(writer, appleFile);
						writer.write("</APPLEDOUBLE>\n");
					}

					FileData thumbNail = mf.getPreview();
					if(thumbNail != null)
					{
						writer.write("<IMAGEPREVIEW>\n");
						writeFileData(writer, thumbNail);
						writer.write("</IMAGEPREVIEW>\n");
					}

					writer.write("</ASSETDATA>\n");
				}
			}
			else
			{
				// With no master files one empty ASSETDATA is still written, so UPLOAD_MANIFEST
				// never has zero children, as ASSETDATA+ asks.
				writer.write("<ASSETDATA>\n</ASSETDATA>\n");
			}

			writer.write("</UPLOAD_MANIFEST>");
			writer.flush();
		}
		catch( Exception ex )
		{
			// PrintWriter does not throw on write errors, so this mostly catches failures opening
			// the file and runtime errors from the master file data; all are mapped to one
			// manifest error.
			log.error( "Error generating Manifest file : " + manifestFile.getAbsolutePath(), ex);
			throw new BaseTeamsException(ErrorCode.IMPORT.ERROR_GENERATING_MANIFEST);
		}
		finally
		{
			if ( writer != null )
			{
				writer.close();
			}
		}
		return manifestFile;
	}

	/**
	 * Returns the list that updateContent reports as bad files, after building the job info around
	 * the staged content and the manifest.
	 */
	public static List generateContentInfo( ImportJob importJob, File manifestFile, File assetStagingDirectory, SecuritySession securitySession )
		throws BaseTeamsException
	{
		List badFiles = null;
		ContentBean contentBean = null ;

		final String jobIdString = importJob.getImportJobId().asString();
		ImportJobInfo jobInfo = new ImportJobInfo();

		final String workingAreaString = importJob.getRootContentDirectory();
		Exception exception = null;

		try
		{
			File jobWorkingDirectory = new File(workingAreaString);
			jobInfo.setJobId( jobIdString );

			// The info-set file is the job id plus ".xml" in the root content directory, the same
			// name getImportXmlFilePath builds, here with traversal checks on both the directory
			// and the id.
			File xmlFile = new File(FilenameConflictUtils.verifyFilePathForDataTraversal(jobWorkingDirectory), FilenameConflictUtils.validateFilenameForPathTraversal(jobIdString)+".xml");

			jobInfo.setLocalWorkingArea( jobWorkingDirectory.getAbsolutePath() );
			jobInfo.setLocalXmlFile( xmlFile.getAbsolutePath() );
			// The local and server XML paths are the same file, so the info set is read and
			// written in place in the job directory.
			jobInfo.setServerXmlFile( xmlFile.getAbsolutePath() );
			jobInfo.setServerDelimiter( java.io.File.separator );
			jobInfo.setUploadManifestFile( manifestFile );
			jobInfo.setAssetDirectory( assetStagingDirectory );

			// The creator is bound to the job info and to the importing user's id as a string.
			ImportXMLInfoSetCreator xmlInfoSetCreator = new ImportXMLInfoSetCreator( jobInfo, securitySession.getUserId().asString() );
			log.debug("Updating content...");

			contentBean = new ContentBeanFactory().buildContentBeanFromXml( jobInfo.getAssetDirectory(), manifestFile);

			badFiles = xmlInfoSetCreator.updateContent(contentBean);
		}
		catch( IOException ioe )
		{
			log.error( ioe );
			exception = ioe;
		}
		catch( BaseTeamsException bte )
		{
			log.error( bte );
			exception = bte;
		}
		catch( JDOMException jdomException )
		{
			log.error( jdomException );
			exception = jdomException;
		}
		// IO, service and XML parse failures are each logged and then replaced by one generic
		// info-set error without the cause; unchecked exceptions pass through unchanged.
		if( exception != null ) throw new BaseTeamsException( ErrorCode.IMPORT.ERROR_CREATING_XML_CONTENT_INFO_SET );

		log.debug("Content updated.");
		return badFiles;
	}

	/**
	 * Write the node of the manifest xml for filedata.
	 */
	private static void writeFileData(PrintWriter writer, FileData fileData)
	{
		// FILEPATH is always written, as the DTD requires, from the file name, which becomes an
		// empty string if null.
		writer.write("<FILEDATA FILEPATH=\"");
		writer.write(encodeValue(fileData.getFileName()));
		writer.write("\"");

		String mimeType = fileData.getMimeType();
		// MIMETYPE is skipped when null or empty, while FILEATTR below is skipped only when null,
		// so an empty attribute value is still written.
		if(mimeType != null && !mimeType.isEmpty())
		{
			writer.write(" MIMETYPE=\"");
			writer.write(encodeValue(mimeType));
			writer.write("\"");
		}

		if(fileData.getAttribute() != null)
		{
			writer.write(" FILEATTR=\"");
			writer.write(encodeValue(fileData.getAttribute()));
			writer.write("\"");
		}

		writer.write("/>\n");
	}

	/**
	 * Ampersands are escaped first so entities added by the later replacements are not escaped
	 * again; a"&b becomes a"&amp;b and then a&quot;&amp;b.
	 */
	private static String encodeValue(String value) {
		String ret = value == null ? "" : value;
		ret = StringUtils.replace(ret, "&", "&amp;");
		ret = StringUtils.replace(ret, "'", "&apos;");
		ret = StringUtils.replace(ret, "\"", "&quot;");
		ret = StringUtils.replace(ret, "<", "&lt;");
		ret = StringUtils.replace(ret, ">", "&gt;");
		return ret;
	}
}
