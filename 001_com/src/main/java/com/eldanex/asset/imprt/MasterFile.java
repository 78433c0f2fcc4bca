/*
 * Holds one FileData entry for XML binding, plus sub-file, preview and apple_double entries.
 */
package com.eldanex.asset.imprt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Field access makes JAXB bind the private fields directly, bypassing these getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterFile {

	/**
	 * Binds with no annotation under field access, as element file.
	 */
	private FileData file;

	@XmlElement(name = "sub_files")
	private FileData[] subFiles;

	@XmlElement(name = "preview")
	private FileData preview;

	@XmlElement(name = "apple_double")
	private FileData appleDouble;

	public FileData getFile()
	{
		return file;
	}

	public void setFile(FileData file)
	{
		this.file = file;
	}

	public FileData[] getSubFiles()
	{
		// Returns the stored array itself, not a copy.
		return subFiles;
	}

	public void setSubFiles(FileData[] subFiles)
	{
		this.subFiles = subFiles;
	}

	public FileData getPreview() {
		return preview;
	}

	public void setPreview(FileData preview) {
		this.preview = preview;
	}

	public FileData getAppleDouble()
	{
		return appleDouble;
	}

	public void setAppleDouble(FileData appleDouble)
	{
		this.appleDouble = appleDouble;
	}
}
