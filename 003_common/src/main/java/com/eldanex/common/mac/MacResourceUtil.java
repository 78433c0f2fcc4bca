package com.eldanex.common.mac;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MacResourceUtil {
  private static final Log log = LogFactory
      .getLog(MacResourceUtil.class);

  /**
   * Only files of at least four bytes are opened, so readInt cannot hit end of file. True when the
   * first four bytes, read as a big-endian int, equal the constant that splitAppleSingleFile also
   * checks.
   */
  public static boolean isAppleSingleFile(File file) throws IOException {
    if (file.length() < 4) {
      return false;
    }
    DataInputStream in = new DataInputStream(new FileInputStream(file));
    try {
      int magicNumber = in.readInt();
      return magicNumber == 516000;
    } finally {
      IOUtils.closeQuietly(in);
    }
  }

  /**
   * Writes the magic number, header, entry table and every byte up to the furthest entry end to
   * resourceFile. All input after that point goes to dataFile.
   */
  public static void splitAppleSingleFile(File appleSingleFile,
      File dataFile, File resourceFile) throws IOException {
    log.trace(">>splitAppleSingleFile()");
    if (log.isDebugEnabled()) {
      log.debug("Extracting resource from "
          + appleSingleFile.getAbsolutePath());
    }
    // The input stream
    DataInputStream in = new DataInputStream(new FileInputStream(
        appleSingleFile));
    // The output streams
    OutputStream dataOut = null;
    DataOutputStream resourceOut = null;
    try {
      // read magic number (4 bytes)
      int magicNumber = in.readInt();

      if (magicNumber != 516000) {
        throw new IOException("Invalid AppleSingle file "
            + appleSingleFile.getAbsolutePath()
            + " invalid magic number");
      }

      // Opened only after the magic number check passes, so a rejected input creates no resource
      // file.
      resourceOut = new DataOutputStream(new FileOutputStream(
          resourceFile));
      resourceOut.writeInt(magicNumber);

      // Read the rest of the header (20 bytes)
      byte[] byteBuf = new byte[20];
      in.read(byteBuf);
      resourceOut.write(byteBuf);

      // number of entries (2 bytes)
      short numEntries = in.readShort();
      if (log.isDebugEnabled()) {
        log.debug("Read number of entries: " + numEntries);
      }
      resourceOut.writeShort(numEntries);

      // Entries must describe segments within the file
      long fileLength = appleSingleFile.length();
      // Start pointing at the end of the header
      int curPos = 26;
      // Set the end of the resource
      int endOfResourcePos = 26;

      // 12 bytes per entry
      for (int i = 0; i < numEntries; i++) {
        int entryId = in.readInt();
        int offset = in.readInt();
        int length = in.readInt();
        // The sum is taken in long so two large ints cannot wrap to a negative value and pass the
        // bound against the file length.
        if (offset < 0 || length < 0
            || ((long) offset + (long) length) > fileLength) {
          throw new IOException("Invalid AppleSingle file "
              + appleSingleFile.getAbsolutePath()
              + " invalid entry offset or length");
        }
        // Track the furthest end of any entry segment
        if ((offset + length) > endOfResourcePos) {
          endOfResourcePos = (offset + length);
        }
        if (log.isDebugEnabled()) {
          log.debug("Read entry. ID=" + entryId + ";offset="
              + offset + ";len=" + length);
        }
        // write the entries to resourceOut
        resourceOut.writeInt(entryId);
        resourceOut.writeInt(offset);
        resourceOut.writeInt(length);
        curPos += 12;
      }
      // Copy everything from the end of the entries
      // up to the end of the resource
      if (endOfResourcePos > curPos) {
        int remainder = (endOfResourcePos - curPos);

        if (log.isDebugEnabled()) {
          log.debug("Writing the remaining " + remainder
              + " bytes of the resource");
        }
        // grab the rest of the resource segment
        byte[] remainderBytes = new byte[remainder];
        // A short read throws instead of writing a truncated resource segment.
        if (in.read(remainderBytes) != remainder) {
          throw new IOException("Unable to read " + remainder
              + " bytes at offset " + curPos
              + " from the input stream ");
        }
        resourceOut.write(remainderBytes);
      }
      // Close the resource stream
      resourceOut.close();
      log.debug("Resource write complete");
      // write the data file
      dataOut = new FileOutputStream(dataFile);
      // Copies from the current input position, just past the resource segment, to end of file.
      IOUtils.copy(in, dataOut);
      dataOut.flush();
    } finally {
      IOUtils.closeQuietly(in);
      IOUtils.closeQuietly(dataOut);
      IOUtils.closeQuietly(resourceOut);
    }
    log.trace("<<splitAppleSingleFile()");
  }

}
