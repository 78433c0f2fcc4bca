package com.eldanex.asset.imprt.staging;

import com.eldanex.asset.imprt.FileData;
import com.eldanex.asset.imprt.MasterFile;
import com.eldanex.asset.imprt.util.ContentBean;
import com.eldanex.asset.imprt.util.ImportJobInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Writes the XML info set of an import job, the file the import process reads: one ASSET element
 * for each staged asset, naming its master file and the files that come with it by their full
 * path, with the job id and the id of the user who imports.
 */
public class ImportXMLInfoSetCreator
{
	private static final Log log = LogFactory.getLog(ImportXMLInfoSetCreator.class);

	private final ImportJobInfo jobInfo;
	private final String userId;

	public ImportXMLInfoSetCreator(ImportJobInfo jobInfo, String userId)
	{
		this.jobInfo = jobInfo;
		this.userId = userId;
	}

	/**
	 * Writes the info set to the job's server XML file. A file the content names that is not in
	 * the asset directory is left out; an asset whose master file is missing is left out whole.
	 *
	 * @return the names of the missing files
	 */
	public List<String> updateContent(ContentBean content) throws IOException
	{
		List<String> badFiles = new ArrayList<String>();
		Element root = new Element("IMPORT_JOB");
		root.setAttribute("JOB_ID", jobInfo.getJobId());
		root.setAttribute("USER_ID", userId);
		for (MasterFile masterFile : content.getMasterFiles())
		{
			Element asset = new Element("ASSET");
			if (!addFile(asset, "MASTER_CONTENT", masterFile.getFile(), content.getAssetDirectory(), badFiles))
				continue;
			if (masterFile.getSubFiles() != null)
				for (FileData subFile : masterFile.getSubFiles())
					addFile(asset, "SUPPORTING_CONTENT", subFile, content.getAssetDirectory(), badFiles);
			addFile(asset, "PREVIEW_CONTENT", masterFile.getPreview(), content.getAssetDirectory(), badFiles);
			addFile(asset, "APPLEDOUBLE_CONTENT", masterFile.getAppleDouble(), content.getAssetDirectory(), badFiles);
			root.addContent(asset);
		}
		OutputStream out = new FileOutputStream(jobInfo.getServerXmlFile());
		try
		{
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
		}
		finally
		{
			out.close();
		}
		if (!badFiles.isEmpty())
			log.warn("Files named in the manifest and not staged: " + badFiles);
		return badFiles;
	}

	private static boolean addFile(Element asset, String name, FileData fileData, File directory, List<String> badFiles)
	{
		if (fileData == null || fileData.getFileName() == null)
			return false;
		File file = new File(directory, fileData.getFileName());
		if (!isInDirectory(directory, file) || !file.isFile())
		{
			badFiles.add(fileData.getFileName());
			return false;
		}
		Element element = new Element(name);
		element.setAttribute("FILEPATH", file.getAbsolutePath());
		if (fileData.getMimeType() != null)
			element.setAttribute("MIMETYPE", fileData.getMimeType());
		if (fileData.getAttribute() != null)
			element.setAttribute("FILEATTR", fileData.getAttribute());
		asset.addContent(element);
		return true;
	}

	private static boolean isInDirectory(File directory, File file)
	{
		try
		{
			String dir = directory.getCanonicalPath();
			if (!dir.endsWith(File.separator))
				dir += File.separator;
			return file.getCanonicalPath().startsWith(dir);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
