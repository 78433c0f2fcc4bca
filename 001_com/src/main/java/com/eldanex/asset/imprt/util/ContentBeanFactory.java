/*
 * Parses an upload manifest with JDOM into a ContentBean. Each ASSETDATA element directly under
 * the root that has a MASTERFILE becomes one MasterFile, whose sub files, preview and AppleDouble
 * file are read from FILEDATA elements. File paths are kept as written and paired with the given
 * asset directory, and this class does not check that the files exist.
 */
package com.eldanex.asset.imprt.util;

import com.eldanex.asset.imprt.FileData;
import com.eldanex.asset.imprt.MasterFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads an upload manifest (the manifest.xml that ImportHelper.generateManifestFile writes or an
 * upload sends) into a ContentBean.
 */
public class ContentBeanFactory
{
	private static final Log log = LogFactory.getLog(ContentBeanFactory.class);

	/**
	 * Each ASSETDATA element with a MASTERFILE becomes a MasterFile; its SUBFILES, IMAGEPREVIEW
	 * and APPLEDOUBLE elements give the files that come with it.
	 */
	public ContentBean buildContentBeanFromXml(File assetDirectory, File manifestFile) throws IOException, JDOMException
	{
		SAXBuilder builder = new SAXBuilder();
		// Turns off external entities and external DTD loading, so building the document reads
		// only the manifest file itself.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document manifest = builder.build(manifestFile);
		List<MasterFile> masterFiles = new ArrayList<MasterFile>();
		for (Object o : manifest.getRootElement().getChildren("ASSETDATA"))
		{
			Element assetData = (Element) o;
			Element master = assetData.getChild("MASTERFILE");
			// An ASSETDATA without a MASTERFILE is skipped silently.
			if (master == null)
				continue;
			MasterFile masterFile = new MasterFile();
			masterFile.setFile(fileData(master));
			List<FileData> subFiles = new ArrayList<FileData>();
			for (Object s : assetData.getChildren("SUBFILES"))
				for (Object f : ((Element) s).getChildren("FILEDATA"))
					subFiles.add(toFileData((Element) f));
			// Always sets an array, which is empty when there are no SUBFILES; two FILEDATA
			// elements under one SUBFILES give two elements.
			masterFile.setSubFiles(subFiles.toArray(new FileData[subFiles.size()]));
			masterFile.setPreview(fileData(assetData.getChild("IMAGEPREVIEW")));
			masterFile.setAppleDouble(fileData(assetData.getChild("APPLEDOUBLE")));
			masterFiles.add(masterFile);
		}
		if (log.isDebugEnabled())
			log.debug(masterFiles.size() + " assets in " + manifestFile);
		return new ContentBean(assetDirectory, masterFiles);
	}

	private static FileData fileData(Element holder)
	{
		// Returns null when the holder or its FILEDATA child is missing. A MASTERFILE without
		// FILEDATA gives a MasterFile whose file is null, and ImportXMLInfoSetCreator then leaves
		// that asset out.
		return holder == null ? null : toFileData(holder.getChild("FILEDATA"));
	}

	private static FileData toFileData(Element data)
	{
		if (data == null)
			return null;
		// JDOM returns null for a missing attribute, so any of the three FileData fields may be
		// null.
		return new FileData(data.getAttributeValue("FILEPATH"), data.getAttributeValue("MIMETYPE"),
				data.getAttributeValue("FILEATTR"));
	}
}
