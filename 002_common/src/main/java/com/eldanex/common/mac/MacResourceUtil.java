package com.eldanex.common.mac;

import com.eldanex.common.io.FileUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles functions to process Macintosh resource data.
 * 
 * 
 */
public class MacResourceUtil
{

	private static final Log log = LogFactory.getLog(MacResourceUtil.class);

	public static boolean isAppleSingleFile(File file) throws IOException
	{
		if (file.length() < 4L)
		{
			return false;
		}
		DataInputStream dataStream = new DataInputStream(new FileInputStream(file));
		try
		{
			int magicNumber = dataStream.readInt();
			return (magicNumber == 0x00051600);
		} finally
		{
			IOUtils.closeQuietly(dataStream);
		}
	}

	public static void splitAppleSingleFile(File appleSingleFile, File dataFile, File resourceFile) throws IOException
	{
		log.trace(">>splitAppleSingleFile()");
		if (log.isDebugEnabled())
		{
			log.debug("Extracting resource from " + appleSingleFile.getAbsolutePath());
		}
		DataInputStream sourceStream = new DataInputStream(new FileInputStream(appleSingleFile));
		DataOutputStream resourceStream = null;
		try
		{
			// Read a sequence of bytes from the stream and verify that the
			// Apple magic number is present; if not, this thing is not in
			// AppleSingle format

			int magicNumber = sourceStream.readInt();
			if (magicNumber != 0x00051600)
			{
				throw new IOException("Invalid AppleSingle file " + appleSingleFile.getAbsolutePath() + " invalid magic number");
			}

			// Copy the header information from the input stream to the
			// resource stream so we can work on it conveniently. The source stream
			// will now be positioned at the start of the entry table.

			resourceStream = new DataOutputStream(new FileOutputStream(resourceFile));
			resourceStream.writeInt(magicNumber);
			byte[] byteBuf = new byte[20];
			sourceStream.read(byteBuf);
			resourceStream.write(byteBuf);

			// Get the number of entries

			short numEntries = sourceStream.readShort();
			if (log.isDebugEnabled())
			{
				log.debug("Read number of entries: " + numEntries);
			}
			resourceStream.writeShort(numEntries);

			// Process the list of entry ID, offset and length triples one entry at
			// a time. The offsets are from the beginning of the file, and our
			// resource stream parallels the input stream, so all we have to do
			// is read from the input stream and write it to the 'same'
			// position in the resource stream.

			// 26 bytes of header, 12 bytes per entry descriptor
			int bytesRead = 26;
			int endOfResourcePos = 26;
			for (int i = 0; i < numEntries; i++)
			{
				int entryId = sourceStream.readInt();
				int offset = sourceStream.readInt();
				int length = sourceStream.readInt();
				if (offset + length > endOfResourcePos)
				{
					endOfResourcePos = offset + length;
				}
				if (log.isDebugEnabled())
				{
					log.debug("Read entry. ID=" + entryId + ";offset=" + offset + ";len=" + length);
				}
				resourceStream.writeInt(entryId);
				resourceStream.writeInt(offset);
				resourceStream.writeInt(length);
				bytesRead += 12;
			}

			// The entry data does not necessarily physically follow the entry
			// table in a fixed way. So we copy the remainder from the input
			// stream to the resource stream, running to the last position
			// occupied by any entry. The source stream will now be at the end
			// of the entry list.

			if (endOfResourcePos > bytesRead)
			{
				int remainder = endOfResourcePos - bytesRead;
				if (log.isDebugEnabled())
				{
					log.debug("Writing the remaining " + remainder + " bytes of the resource");
				}
				byte[] remainderBytes = new byte[remainder];
				if (sourceStream.read(remainderBytes) != remainder)
				{
					throw new IOException("Unable to read " + remainder + " bytes at offset " + bytesRead + " from the input stream ");
				}
				resourceStream.write(remainderBytes);
			}
			resourceStream.close();
			log.debug("Resource write complete");

			// Whatever follows in the input stream is written to the dataFile

			FileUtils.storeFileFromStream(sourceStream, dataFile, true);
		} finally
		{
			IOUtils.closeQuietly(sourceStream);
			IOUtils.closeQuietly(resourceStream);
		}
		log.trace("<<splitAppleSingleFile()");
	}

}
