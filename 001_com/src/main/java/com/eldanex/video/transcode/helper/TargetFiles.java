package com.eldanex.video.transcode.helper;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The files a destination of a finished Carbon job made, as UNC paths.
 */
public class TargetFiles
{
	private final ArrayList<String> targetFiles = new ArrayList<String>();

	TargetFiles(Element element)
	{
		NodeList list = element.getElementsByTagName("TargetFile");
		for (int i = 0; i < list.getLength(); i++)
			targetFiles.add(list.item(i).getTextContent());
	}

	/**
	 * The file at that index; null when there is none.
	 */
	public String getTargetFile(int index)
	{
		return index < targetFiles.size() ? targetFiles.get(index) : null;
	}

	public ArrayList<String> getTargetFiles()
	{
		return targetFiles;
	}
}
