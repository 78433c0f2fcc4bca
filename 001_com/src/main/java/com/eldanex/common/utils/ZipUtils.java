package com.eldanex.common.utils;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import de.schlichtherle.truezip.zip.ZipEntry;
import de.schlichtherle.truezip.zip.ZipFile;
import de.schlichtherle.truezip.zip.ZipOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that zip a directory tree, add files to a new or existing archive, and unpack an
 * archive into a directory, using TrueZIP streams.
 */
public class ZipUtils
{

	private static final Log	log				= LogFactory.getLog(ZipUtils.class);

	/**
	 * Storage method: entries are stored without compression.
	 */
	public static final Integer	STORAGE_METHOD__STORE		= Integer.valueOf(0);
	/**
	 * Storage method: entries are deflated.
	 */
	public static final Integer	STORAGE_METHOD__COMPRESS	= Integer.valueOf(8);

	/**
	 * Densest compression level.
	 */
	public static final Integer	COMPRESSION_LEVEL__MAXIMUM	= Integer.valueOf(9);
	/**
	 * No compression level.
	 */
	public static final Integer	COMPRESSION_LEVEL__MINIMUM	= Integer.valueOf(0);
	/**
	 * Default compression level of the deflater.
	 */
	public static final Integer	COMPRESSION_LEVEL__DEFAULT	= Integer.valueOf(-1);
	/**
	 * Fastest compression level.
	 */
	public static final Integer	COMPRESSION_LEVEL__SPEED	= Integer.valueOf(1);


	/**
	 * Sample run: zips a directory into an archive placed inside that same directory, then unpacks
	 * it into another directory, overwriting files that exist there.
	 */
	public static void main(String[] args)
	{
		try
		{
			File rootDirectory = new File("c:\\temp\\zip_input");
			File outputFile = new File("c:\\temp\\zip_input\\archive.zip");
			ZipUtils.zipDirectory(rootDirectory, outputFile, true, null, null);
			rootDirectory = new File("c:\\temp\\zip_output");
			File inputFile = outputFile;
			ZipUtils.unzipRelativeDirectory(rootDirectory, inputFile, true);

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Zips the files of a directory (and optionally its sub directories) to a
	 * ZIP file. Entry names are the file names relative to the root directory,
	 * so the directory structure below the root is preserved. In addition,
	 * storage method and compression level can be adjusted (defaults are used
	 * if null inputs are provided). All absolute file names are converted to
	 * relative filenames by removing the root directory prefix. Empty
	 * directories are not included in ZIP output.
	 * 
	 * @param rootDirectory
	 *            directory containing files to place in output zip file.
	 * @param outputFile
	 *            generated zip file.
	 * @param useRecursion
	 *            indicates whether recursion will be used to add files (true).
	 *            If false, only files directly under the provided root
	 *            directory will be added to the zip file.
	 * @param storageMethod
	 *            [Optional] should relative file contents be compressed (null
	 *            will follow default settings)? To access valid values use
	 *            {@link #STORAGE_METHOD__STORE} and
	 *            {@link #STORAGE_METHOD__COMPRESS}
	 * @param compressionLevel
	 *            [Optional] compression level (if applicable). Can vary between
	 *            0 for no compression to 9 for densest compression (null can be
	 *            given to follow default settings).
	 * @throws IOException
	 */
	public static void zipDirectory(File rootDirectory, File outputFile, boolean useRecursion, Integer storageMethod,
		Integer compressionLevel) throws IOException
	{
		log.trace(">>>ZipDirectory");

		if (log.isDebugEnabled())
		{
			log.debug("Zipping files in root directory [" + rootDirectory.getAbsolutePath() + "] to output file ["
				+ outputFile.getAbsolutePath() + "].");
		}

		// normalized absolute root directory
		String rootDirNormalStr = null;
		rootDirNormalStr = rootDirectory.getAbsolutePath();
		// The separator is appended before normalizing so that the prefix removed at the
		// substringAfter step ends at a directory boundary, and relative names never start with a
		// separator. For example, "c:\temp\zip_input" becomes "c:\temp\zip_input\", and a file
		// "c:\temp\zip_input\sub\a.txt" then yields "sub\a.txt".
		rootDirNormalStr = ensureTrailingPathSeparator(rootDirNormalStr);
		rootDirNormalStr = FilenameUtils.normalize(rootDirNormalStr);
		if (log.isDebugEnabled())
		{
			log.debug("Normalized root directory [" + rootDirNormalStr + "].");
		}

		// relative file names with respect to root directory
		String fileRelativeStr = null;
		String fileNormalStr = null;
		File file = null;
		List<String> relativeFileList = new ArrayList<String>();
		// collect list of absolute files
		Collection fileCollection = FileUtils.listFiles(rootDirectory, null, useRecursion);
		for (Iterator iterator = fileCollection.iterator(); iterator.hasNext();)
		{
			file = (File) iterator.next();

			// normalize and subtract root directory
			fileNormalStr = file.getAbsolutePath();
			fileNormalStr = FilenameUtils.normalize(fileNormalStr);
			// The root and the file path are both made absolute and normalized in the same way, so
			// the root string appears as a prefix of every listed file.
			fileRelativeStr = StringUtils.substringAfter(fileNormalStr, rootDirNormalStr);

			relativeFileList.add(fileRelativeStr);

			if (log.isDebugEnabled())
			{
				log.debug("Found relative file [" + fileRelativeStr + "].");
			}
		}

		zipRelativeDirectory(rootDirectory, relativeFileList, outputFile, storageMethod, compressionLevel);

		log.trace("<<<ZipDirectory");
	}

	/**
	 * Zips the given relative files of a root directory to a ZIP file. The
	 * relative file names are used as entry names, so their directory
	 * structure is preserved. In addition, storage method and compression
	 * level can be adjusted (defaults are used if null inputs are provided).
	 * 
	 * @param rootDirectory
	 *            directory containing files to place in output zip file.
	 * @param relativeFileList
	 *            relative files to zip. These files must be with respect to the
	 *            given root directory.
	 * @param outputFile
	 *            generated zip file.
	 * @param storageMethod
	 *            [Optional] should relative file contents be compressed (null
	 *            will follow default settings)? To access valid values use
	 *            {@link #STORAGE_METHOD__STORE} and
	 *            {@link #STORAGE_METHOD__COMPRESS}
	 * @param compressionLevel
	 *            [Optional] compression level (if applicable). Can vary between
	 *            0 for no compression to 9 for densest compression (null can be
	 *            given to follow default settings).
	 * @throws IOException
	 */
	public static void zipRelativeDirectory(File rootDirectory, List<String> relativeFileList, File outputFile,
		Integer storageMethod, Integer compressionLevel) throws IOException
	{
		log.trace(">>>ZipRelativeDirectory");

		if (log.isDebugEnabled())
		{
			log.debug("Zipping files in root directory [" + rootDirectory.getAbsolutePath() + "] to output file ["
				+ outputFile.getAbsolutePath() + "].");
		}

		// Opening the stream creates or truncates the output file before any entry is written.
		FileOutputStream destFileStream = new FileOutputStream(outputFile);

		ZipOutputStream zipStream = new ZipOutputStream(destFileStream);

		// verify and set storage compression method
		if (storageMethod != null)
		{
			// An unknown method is only logged, and the stream keeps its own default method.
			if (!storageMethod.equals(STORAGE_METHOD__STORE) && !storageMethod.equals(STORAGE_METHOD__COMPRESS))
			{
				log.warn("Invalid zip storage method");
			}
			else
			{
				zipStream.setMethod(storageMethod.intValue());
			}
		}
		else
		{
			zipStream.setMethod(STORAGE_METHOD__COMPRESS);
		}

		// verify and set compression level
		if (compressionLevel != null)
		{
			// accept levels between minimum and maximum, or the default level
			if ((compressionLevel.intValue() < COMPRESSION_LEVEL__MINIMUM.intValue() || compressionLevel.intValue() > COMPRESSION_LEVEL__MAXIMUM
				.intValue())
				&& compressionLevel.intValue() != COMPRESSION_LEVEL__DEFAULT.intValue())
			{
				log.warn("Invalid compression level.");
			}
			else
			{
				zipStream.setLevel(compressionLevel.intValue());
			}
		}

		// for each file copy contents to zip output stream
		String relativeDir = null;
		File absoluteFile = null;
		FileInputStream sourceFileStream = null;
		ZipEntry zipEntry = null;
		FileChannel source = null;
		WritableByteChannel destination = null;
		try
		{
		for (int i = 0; i < relativeFileList.size(); i++)
		{
			// The same relative string locates the source file and serves as the entry name, so
			// its separators are stored as given.
			relativeDir = (String) relativeFileList.get(i);
			absoluteFile = new File(rootDirectory, relativeDir);
			sourceFileStream = new FileInputStream(absoluteFile);

			// preserve directory structure
			zipEntry = new ZipEntry(relativeDir);
			zipStream.putNextEntry(zipEntry);

			source = sourceFileStream.getChannel();
			// The chunk size is read from preferences for each file and defaults to 1024 * 1024 =
			// 1,048,576 bytes.
			final int bufferSize = Preferences.getIntPreference("COMMON", "SERVER", "FILE_COPY_CHUNK_SIZE", 1024 * 1024);
			log.debug("In Export download using buffer size to copy: " + bufferSize);

			// The channel wraps zipStream, so the bytes written are compressed into the current
			// entry.
			destination = Channels.newChannel(zipStream);
			// allocate buffer
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
			// Only -1 marks end of file. After each read, the buffer is flipped to drain what was
			// read and then cleared for the next read.
			while (source.read(byteBuffer) != -1)
			{
				byteBuffer.flip();
				destination.write(byteBuffer);
				byteBuffer.clear();
			}

			sourceFileStream.close();

			if (log.isDebugEnabled())
			{
				log.debug("Zipped relative file [" + relativeDir + "].");
			}
		}

		}
		finally
		{
			IOUtils.closeQuietly(sourceFileStream);
			// Closing the zip stream writes the central directory. Without it, the archive cannot be
			// read.
			zipStream.close();
		}
		if (source != null)
		{
			source.close();
		}
		if (destination != null)
		{
			destination.close();
		}
		log.trace("<<<ZipRelativeDirectory");
	}

	/**
	 * Compress multiple files into a ZIP file. If the output file already
	 * exists, its entries are kept, except those with the same name as one of
	 * the given files, which are replaced.
	 * 
	 * @param absoluteFileList
	 *            files to add; each is stored under its file name.
	 * @param outputFile
	 *            zip file to create or extend.
	 * @param storageMethod
	 *            [Optional] storage method, see {@link #STORAGE_METHOD__STORE}
	 *            and {@link #STORAGE_METHOD__COMPRESS}.
	 * @param compressionLevel
	 *            [Optional] compression level.
	 * @return true if all files were added.
	 * @throws IOException
	 */
	public static boolean addFilesToZip(List<File> absoluteFileList, File outputFile, Integer storageMethod,
		Integer compressionLevel) throws IOException
	{
		boolean addedAll = false;

		ZipOutputStream out = null;
		InputStream zin = null;
		File[] files = new File[absoluteFileList.size()];

		File tempFile = null;
		FileChannel source = null;
		WritableByteChannel destination = null;

		long fileStartTime = 0;
		long fileEndTime = 0;
		long startTime = System.currentTimeMillis();

		log.trace(">>>addFilesToZip");

		if (log.isDebugEnabled())
		{
			log.debug("Zipping files [" + absoluteFileList.size() + "] to output file ["
				+ outputFile.getAbsolutePath() + "].");
		}
		try
		{
			// get files absolute paths
			files = (File[]) absoluteFileList.toArray(new File[0]);

			// if the outputFile already exists, then read it into the stream...
			if (outputFile.exists())
			{
				// The temp name is only reserved in the output file's own directory and then
				// deleted, so that renameTo has a free target on the same file system. The
				// existing archive is then read from there while the new one is written under the
				// original name.
				tempFile = File.createTempFile(outputFile.getName(), null, outputFile.getParentFile());
				tempFile.delete();

				boolean renameOk = outputFile.renameTo(tempFile);
				if (!renameOk)
				{
					throw new IOException("could not rename the file " + outputFile.getAbsolutePath() + " to "
						+ tempFile.getAbsolutePath());
				}

				out = new ZipOutputStream(new FileOutputStream(outputFile));

				// then read the existing entries and add to the current stream
				CompressType(storageMethod, compressionLevel, out);

				ZipFile file = new ZipFile(tempFile); 
				try
				{
				Enumeration<? extends ZipEntry> entries = file.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = (ZipEntry) entries.nextElement();
					// Add ZIP entry to output stream.

					CompressType(storageMethod, compressionLevel, out);

					byte[] buf = new byte[1024];
					int len;
					String name = entry.getName();

					// check its not one of the new files to be replaced... if
					// it is then they will get added in fresh
					boolean notInFiles = true;
					// Entries are matched by bare file name because new files are stored under
					// getName() only. A file "x/report.pdf" therefore replaces an existing entry
					// "report.pdf".
					for (File f : files)
					{
						if (f.getName().equals(name))
						{
							notInFiles = false;
							break;
						}
					}

					if (notInFiles)
					{
						// The copied entry is built from the name alone, so none of the old
						// entry's other fields carry over. Its bytes are recompressed with the
						// settings applied by CompressType just above.
						out.putNextEntry(new ZipEntry(name));

						// Transfer bytes from the ZIP file to the output file
						zin = file.getInputStream(entry);
						while ((len = zin.read(buf)) > 0)
						{
							out.write(buf, 0, len);
						}
						out.closeEntry();
						// Close the streams
						zin.close();
					}
				}
				}
				finally
				{
					IOUtils.closeQuietly(zin);
					file.close();
				}
			}
			else
			{
				out = new ZipOutputStream(new FileOutputStream(outputFile));

				CompressType(storageMethod, compressionLevel, out);
			}

			// Compress the files
			final int bufferSize = Preferences.getIntPreference("COMMON", "SERVER", "FILE_COPY_CHUNK_SIZE", 1024 * 1024);
			log.trace("In Export download using buffer size to copy: " + bufferSize);
			for (int i = 0; i < files.length; i++)
			{

				if (log.isDebugEnabled())
				{
					fileStartTime = System.currentTimeMillis();
				}
				// Each entry is named after the file name only, so two files with equal names in
				// different directories get the same entry name.
				FileInputStream sourceFileStream = new FileInputStream(files[i]);
				source = sourceFileStream.getChannel();

				// entry is named after the file name only
				out.putNextEntry(new ZipEntry(files[i].getName()));

				destination = Channels.newChannel(out);

				// allocate buffer
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
				while (source.read(byteBuffer) != -1)
				{
					byteBuffer.flip();
					destination.write(byteBuffer);
					byteBuffer.clear();
				}
				sourceFileStream.close();
				source.close();

				if (log.isDebugEnabled())
				{
					fileEndTime = System.currentTimeMillis();
					// Milliseconds are converted to seconds; for example, 1500 ms is logged as
					// 1.5.
					float seconds = (fileEndTime - fileStartTime) / 1000F;
					log.debug("Zipped relative file [" + files[i].getAbsolutePath() + "]... in "
						+ Float.toString(seconds) + " seconds.");
				}

				out.closeEntry();
			}
			// Complete the ZIP file
			addedAll = true;
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
			if (source != null)
			{
				source.close();
			}
			if (destination != null)
			{
				destination.close();
			}
			// The temp file holds the original archive. Once the output stream has been closed, it
			// is deleted on success and moved back to the output name on failure.
			if (tempFile != null && tempFile.exists())
			{
				if (addedAll)
				{
					tempFile.delete();
				}
				else
				{
					outputFile.delete();
					tempFile.renameTo(outputFile);
				}
			}
		}
		log.trace("<<<addFilesToZip");

		if (log.isDebugEnabled())
		{
			long endTime = System.currentTimeMillis();
			float seconds = (endTime - startTime) / 1000F;
			log.debug("Total Time Taken to create Zip file : " + Float.toString(seconds) + " seconds.");
		}

		return addedAll;
	}

	/**
	 * Unzips ZIP file contents to directory. Note the zip input file directory
	 * structure is preserved and filenames are kept as is (i.e. no
	 * transformations). Note empty directories are not created by this utility.
	 * Overwriting existing files in root directory is controlled by
	 * 'overwrite' flag. If overwrite is true, an existing file is replaced. If
	 * overwrite is false, the existing file will remain as is and the entry is
	 * skipped (generates a warning).
	 * 
	 * @param rootDirectory
	 *            directory to unpack the zip file contents into.
	 * @param inputFile
	 *            existing zip file to unzip.
	 * @param overwrite
	 *            [true] indicates existing tree files should be overwritten
	 *            with ZIP contents, [false] otherwise.
	 * @throws IOException
	 */
	public static void unzipRelativeDirectory(File rootDirectory, File inputFile, boolean overwrite) throws IOException
	{
		log.trace(">>>UnzipRelativeDirectory");

		if (log.isDebugEnabled())
		{
			log.debug("UnZipping files to root directory [" + rootDirectory.getAbsolutePath() + "] from input file ["
				+ inputFile.getAbsolutePath() + "].");
		}

		ZipFile zipFile = new ZipFile(inputFile);

		Enumeration enumeration = zipFile.entries();

		String relativeDir = null;
		File absoluteFile = null;
		ZipEntry entry = null;
		InputStream sourceZipStream = null;
		FileOutputStream destFileStream = null;
		try
		{
		while (enumeration.hasMoreElements())
		{
			entry = (ZipEntry) enumeration.nextElement();
			// preserve zip directory structure
			relativeDir = entry.getName();
			if (entry.isDirectory())
			{
				// parent directories are made for the files below it
				continue;
			}
 			absoluteFile = null;
			try
			{
 				// The root and the entry name both pass through FilenameConflictUtils before being
 				// joined. Any BaseTeamsException aborts the whole unzip as an IOException, so
 				// entries written before that point remain on disk.
 				absoluteFile = new File(
 						FilenameConflictUtils.verifyFilePathForDataTraversal(rootDirectory), 
						FilenameConflictUtils.validateFilenameForPathTraversal(relativeDir)
			        		 );			}
			catch (BaseTeamsException e) 
			{
 				throw new IOException("Given path is invalid. " + rootDirectory + relativeDir + " has path traversal characters in it.");
 			}
 			
			if (absoluteFile.exists())
			{
				if (!overwrite)
				{
					// overwriting not desired, hence skip
					log.warn("File [" + absoluteFile.getAbsolutePath() + "] already exists. "
						+ "Skipping archive unpack of this file.");
					continue;
				}

				// delete first since we desired overwriting
				boolean deleteWorked = absoluteFile.delete();
				if (!deleteWorked)
				{
					log.warn("Could not delete file [" + absoluteFile.getAbsolutePath() + "]. "
						+ "Skipping archive unpack of this file.");
					continue;
				}
			}
			else {
				// we have to check weather path exists, if not we have to create path
				String absoluteFileName = absoluteFile.getAbsolutePath();
				// getFullPath keeps the trailing separator, so it names the parent directory of
				// the entry.
				String absolutePath = FilenameUtils.getFullPath(absoluteFileName);
				
				if (log.isDebugEnabled()) {
					log.debug("Check if we need to make sub directories for path ["+absolutePath+"].");
				}
				File absolutePathFile = new File(absolutePath);
				// Parent directories are made only for files that do not exist yet, since an
				// existing file implies that its parent exists. forceMkdir does nothing when the
				// directory is already there.
				FileUtils.forceMkdir(absolutePathFile);
			}

			sourceZipStream = zipFile.getInputStream(entry);
			// try to create new file and place contents there
			destFileStream = new FileOutputStream(absoluteFile);
			// The copy runs until the entry stream ends. The output stream is then flushed and
			// closed before the next entry.
			IOUtils.copy(sourceZipStream, destFileStream);
			destFileStream.flush();
			destFileStream.close();

			sourceZipStream.close();

			if (log.isDebugEnabled())
			{
				log.debug("UnZipped relative file [" + relativeDir + "].");
			}
		}

		}
		finally
		{
			IOUtils.closeQuietly(sourceZipStream);
			IOUtils.closeQuietly(destFileStream);
			zipFile.close();
		}

		log.trace("<<<UnzipRelativeDirectory");
	}

	/**
	 * Either slash counts as a trailing separator. Otherwise the platform separator is appended.
	 */
	private static String ensureTrailingPathSeparator(String dir)
	{
		if (!dir.endsWith("\\") && !dir.endsWith("/"))
		{
			dir = dir + File.separator;
		}
		return dir;
	}

	/**
	 * Applies storage method and level to the stream for the entries that follow. A null method
	 * means deflate. A null level falls back to the DEFAULT_DOWNLOAD_COMPRESS_LEVEL preference.
	 */
	private static void CompressType(Integer storageMethod, Integer compressionLevel, ZipOutputStream out)
	{
		// verify and set storage compression method
		if (storageMethod != null)
		{
			if (!storageMethod.equals(STORAGE_METHOD__STORE) && !storageMethod.equals(STORAGE_METHOD__COMPRESS))
			{
				log.warn("Invalid zip storage method");
			}
			else
			{
				out.setMethod(storageMethod.intValue());
			}
		}
		else
		{
			out.setMethod(STORAGE_METHOD__COMPRESS);
		}

		// verify and set compression level
		if (compressionLevel != null)
		{
			// accept levels between minimum and maximum, or the default level
			if ((compressionLevel.intValue() < COMPRESSION_LEVEL__MINIMUM.intValue() || compressionLevel.intValue() > COMPRESSION_LEVEL__MAXIMUM
				.intValue())
				&& compressionLevel.intValue() != COMPRESSION_LEVEL__DEFAULT.intValue())
			{
				// The invalid level is logged at trace level only, and the stream keeps the level
				// it already had.
				log.trace("Invalid compression level provided, hence it consider default deflater...");
			}
			else
			{
				out.setLevel(compressionLevel.intValue());
			}
		}
		else
		{
			// setting compressionLevel from TResource
			int compressLevel = Preferences.getIntPreference("COMMON", "SERVER", "DEFAULT_DOWNLOAD_COMPRESS_LEVEL", -1);

			// only a positive configured level is applied
			if (compressLevel > 0)
			{
				out.setLevel(compressLevel);
				log.trace("DEFAULT_DOWNLOAD_COMPRESS_LEVEL from TResource has been red as " + compressLevel + "...");
			}
		}
	}
}
