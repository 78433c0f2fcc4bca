package com.eldanex.content;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Class to represent mechanisms for providing or returning content data.
 * 
 */
public class ContentData implements Serializable {
	/**
	 * Enumerated constants to denote the places from which content can be
	 * retrieved or stored.
	 */
	public enum ContentDataSource {
		/**
		 * No content is provided.
		 */
		NO_CONTENT,
		/**
		 * Content is provided as a byte array.
		 */
		BYTE_ARRAY,
		/**
		 * Content is provided at a file.
		 */
		FILE,
		/**
		 * Content is provided from a retrievable url.
		 */
		URL,
		/**
		 * Content is provided in a stream.
		 */
		INPUTSTREAM
	}

	/**
	 * Internal variable that holds the current content data source.
	 */
	protected ContentDataSource _dataSource = ContentDataSource.NO_CONTENT;
	/**
	 * Internal variable that holds the byte[] content.
	 */
	protected byte[] _contentBytes = null;
	/**
	 * Internal variable that holds the file content.
	 */
	protected File _file = null;
	/**
	 * Internal variable that holds the url content.
	 */
	protected URL _url = null;
	/**
	 * Internal variable that holds whether the file content is a temporary file.
	 */
	protected boolean _tempFile = false;
	/**
	 * Internal variable that holds the InputStream content.
	 */
	protected transient InputStream _inputStream = null;

	/**
	 * Return which data source is being used to provide or store the content.
	 * For instance, this could be a byte[], a file on disk, or a URL that can
	 * be read, or an InputStream.
	 * 
	 * @return
	 */
	@XmlElement(required = true)
	public ContentDataSource getDataSource() {
		return _dataSource;
	}

	/**
	 * Only records which source to read. It neither fills nor clears the byte, file, url or stream
	 * fields, so they can keep stale values from earlier setters.
	 */
	public void setDataSource(ContentDataSource currentContentType) {
		_dataSource = currentContentType;
	}

	/**
	 * Get the content provided as an array of bytes.
	 * 
	 * @return
	 */
	public byte[] getContentBytes() {
		return _contentBytes;
	}

	/**
	 * Set the content from an array of bytes and change the data source to
	 * BYTE_ARRAY.
	 * 
	 * @param contentBytes
	 */
	public void setContentBytes(byte[] contentBytes) {
		// The source is switched first. Earlier _file, _url or _inputStream values stay in place,
		// so readers must choose the field by getDataSource, not by which one is non-null.
		setDataSource(ContentDataSource.BYTE_ARRAY);
		_contentBytes = contentBytes;
	}

	/**
	 * Get the content provided as a File.
	 * 
	 * @return
	 */
	public File getFile() {
		return _file;
	}

	/**
	 * Set the content from a file on local disk that can be read, and change
	 * the data source to FILE.
	 * 
	 * @param file
	 */
	public void setFile(File file) {
		setDataSource(ContentDataSource.FILE);
		_file = file;
	}

	/**
	 * Get the content provided as a URL.
	 * 
	 * @return
	 */
	public URL getUrl() {
		return _url;
	}

	/**
	 * Set the content from a url that can be read, changing the data source to
	 * URL.
	 * 
	 * @param url
	 */
	public void setUrl(URL url) {
		setDataSource(ContentDataSource.URL);
		_url = url;
	}

	/**
	 * Get an InputStream which can provide the content data. Transient.
	 * 
	 * @return
	 */
	@XmlTransient
	public InputStream getInputStream() {
		// The stream is transient and excluded from XML, so after serialization this returns null
		// even when the source still says INPUTSTREAM.
		return _inputStream;
	}

	/**
	 * Set an InputStream from which the content data can be read, and change
	 * the data source to INPUTSTREAM.
	 * 
	 * @param inputStream
	 */
	public void setInputStream(InputStream inputStream) {
		setDataSource(ContentDataSource.INPUTSTREAM);
		_inputStream = inputStream;
	}

	/**
	 * This is only a flag. Nothing in this class deletes the file when it is true.
	 */
	public boolean isTempFile() {
		return _tempFile;
	}

	public void setTempFile(boolean isTempFile) {
		this._tempFile = isTempFile;
	}

}
