package com.eldanex.common.lang;

import com.eldanex.common.SystemProperty;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for executing external processes.
 * 
 */
public class ProcessUtils
{

	/**
	 * Log object for this class.
	 */
	private static final Log log = LogFactory.getLog(ProcessUtils.class);

	// the size of a BufferedReader's default buffer
	private static final int PENDING_LINE_LIMIT = 8192;

	/**
	 * This is the list of executables which will be checked by this utility class.
	 */
	private static final String[] invalidExecutables = { "rm", "remove", "del", "erase", "delete", "deltree", "delprof", "rd", "rmdir" };

	/**
	 * Utility class - no constructor.
	 */
	private ProcessUtils()
	{
	}

	public static ProcessResult execCommand(String[] command, File workingDir, boolean captureStdout, boolean captureStderr, long timeoutInMilliseconds, int max_Buffer_Size)
			throws IOException
	{

		log.trace(">>execCommand()");
		boolean info = log.isInfoEnabled();
		if (info)
		{
			logProcessInfo(command, workingDir, captureStdout, captureStderr, timeoutInMilliseconds);
		}

		// Setup to run the command in a separate process

		Process process = null;
		ProcessResult result = new ProcessResult();
		StringBuilder stdoutBuilder = new StringBuilder(256);
		StringBuilder stderrBuilder = new StringBuilder(256);
		BufferedReader stdoutReader = null;
		BufferedReader stderrReader = null;
		boolean warnedStdoutBuffer = false;
		boolean warnedStderrBuffer = false;
		// The process which execute commands with "Spicer" required working directory to be Spicer
		if (command.length > 0 && command[0] != null && command[0].toLowerCase().contains("spicer"))
		{
			String spicerDir = SystemProperty.getTeamsHome() + "/Spicer";
			workingDir = new File(spicerDir);
		}
		try
		{

			/**
			 * Validation of command to prevent execution of file deletion commands and other invalidCommands from the API
			 */
			boolean isValid = validateCommandParams(command);

			// If commands provided doesn't not pass the validation then abort/return the execution
			if (!isValid)
			{
				log.error("Validation is failed while executing following command : " + command[0]);
				return result;

			}

			/**
			 * The pipe | in the command does not work properly unless wrapped with shell interpreter
			 */

			boolean isPipeUsed = false;
			String cmdArray[] = new String[3];
			if (SystemProperty.isUnixEnv())
			{
				cmdArray[0] = "/bin/sh";
				cmdArray[1] = "-c";
			}
			else
			{
				cmdArray[0] = "cmd";
				cmdArray[1] = "/c";
			}
			cmdArray[2] = "";

			for (String str : command)
			{
				cmdArray[2] += str + " ";
				if (str.contains("|"))
				{
					isPipeUsed = true;
				}
			}
			if (isPipeUsed)
			{
				command = cmdArray;
			}

			process = Runtime.getRuntime().exec(command, null, workingDir);
			log.info("Process started.");

			stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));

			long startTime = System.currentTimeMillis();

			// Loop until the child process terminates or a timeout occurs

			while (true)
			{

				if (stdoutReader.ready())
				{
					log.debug("Reading from STDOUT stream...");
					warnedStdoutBuffer = readFromStream(captureStdout, stdoutBuilder, stdoutReader, startTime, timeoutInMilliseconds, warnedStdoutBuffer, max_Buffer_Size, false);
				}

				// Read STDERR

				if (stderrReader.ready())
				{
					log.debug("Reading from STDERR stream...");
					warnedStderrBuffer = readFromStream(captureStderr, stderrBuilder, stderrReader, startTime, timeoutInMilliseconds, warnedStderrBuffer, max_Buffer_Size, false);
				}

				// See if the process terminated

				try
				{
					result.setExitValue(process.exitValue());
					// Read any output written before the process terminated
					warnedStdoutBuffer = readFromStream(captureStdout, stdoutBuilder, stdoutReader, startTime, 0, warnedStdoutBuffer, max_Buffer_Size, true);
					warnedStderrBuffer = readFromStream(captureStderr, stderrBuilder, stderrReader, startTime, 0, warnedStderrBuffer, max_Buffer_Size, true);
					break; // If we get here, the process terminated
				} catch (IllegalThreadStateException ie)
				{
					// No data ready to read and process not terminated; sleep
					try
					{
						log.debug("Waiting for process to complete...");
						Thread.sleep(50);
						log.debug("Continuing processing...");
					} catch (InterruptedException e)
					{
						log.warn("Thread interrupted while sleeping: " + e);
						Thread.currentThread().interrupt();
						result.setExitValue(-1);
						break;
					}
					if (timeoutInMilliseconds != 0 && (System.currentTimeMillis() - startTime) > timeoutInMilliseconds)
					{
						log.warn("Process " + command[0] + " exceeded timeout");
						result.setExitValue(-1);
						result.setTimeoutOccurred(true);
						break;
					}
				}
			}
		} catch (InterruptedException ie)
		{
			log.warn("Process " + command[0] + " exceeded timeout");
			result.setExitValue(-1);
			result.setTimeoutOccurred(true);
		} finally
		{
			IOUtils.closeQuietly(stdoutReader);
			IOUtils.closeQuietly(stderrReader);
			if (process != null)
			{
				try
				{
					process.destroy();
				} catch (Throwable t)
				{
					log.warn("Unable to destroy process: " + t);
				}
			}
		}
		if (log.isDebugEnabled() && stdoutBuilder.length() > 0)
		{
			log.debug("STDOUT: " + stdoutBuilder.toString());
		}
		if (log.isDebugEnabled() && stderrBuilder.length() > 0)
		{
			log.debug("STDERR: " + stderrBuilder.toString());
		}
		if (info)
		{
			log.info("Process completed with exit value " + result.getExitValue());
		}
		if (captureStdout)
		{
			result.setStandardOutContents(stdoutBuilder.toString());
		}
		if (captureStderr)
		{
			result.setStandardErrContents(stderrBuilder.toString());
		}

		log.trace("<<execCommand()");
		return result;
	}

	private static void logProcessInfo(String[] command, File workingDir, boolean captureStdout, boolean captureStderr, long timeoutInMilliseconds)
	{

		StringBuilder buf = new StringBuilder(300);
		buf.append("Executing command:");
		for (int i = 0; i < command.length; i++)
		{
			buf.append(' ').append(command[i]);
		}
		log.info(buf.toString());
		if (workingDir != null)
		{
			log.info("Working dir: " + workingDir.getAbsolutePath());
		}
		log.info("Timeout: " + timeoutInMilliseconds);
		log.info("Capturing STDOUT? " + captureStdout + "; STDERR? " + captureStderr);
	}

	private static boolean readFromStream(boolean captureOutput, StringBuilder outputBuilder, BufferedReader streamReader, long startTime, long timeout, boolean hasBeenWarned, int max_Buffer_Size, boolean processEnded)
			throws IOException, InterruptedException
	{

		boolean debug = log.isDebugEnabled();

		// Read the output
		// NOTE: This loop will execute as long as there is lines to process. If there is
		// always some line (e.g., "Press any key to continue"), then the loop will
		// never end. Be careful.

		String line;
		while (streamReader.ready() && ((line = processEnded ? streamReader.readLine() : readAvailableLine(streamReader)) != null))
		{
			if (timeout != 0 && (System.currentTimeMillis() - startTime) > timeout)
			{
				log.info("Process exceeded timeout");
				throw new InterruptedException("A timeout occurred while reading process output");
			}
			if (debug)
			{
				log.debug("Read output line " + line);
			}
			if (captureOutput)
			{
				if (outputBuilder.length() >= max_Buffer_Size)
				{
					// Toss the contents of our output buffer.
					outputBuilder.delete(0, outputBuilder.length());
					if (!hasBeenWarned)
					{
						hasBeenWarned = true;
						log.warn("Output from process exceeds maximum buffer size. Truncating output");
					}
				}
				outputBuilder.append("\n").append(line);
			}
			if (debug)
			{
				log.debug("Next line ready? " + streamReader.ready());
			}
		}
		return hasBeenWarned;
	}

	/**
	 * Reads a line that has fully arrived. A line whose end has not arrived yet is left in the
	 * reader and read again once it has; only a line longer than the reader's buffer is handed on
	 * in pieces.
	 */
	private static String readAvailableLine(BufferedReader reader) throws IOException
	{
		reader.mark(PENDING_LINE_LIMIT);
		StringBuilder buf = new StringBuilder();
		int c;
		for (int read = 1; reader.ready() && (c = reader.read()) != -1; read++)
		{
			if (c == '\n')
			{
				return buf.toString();
			}
			if (c != '\r')
			{
				buf.append((char) c);
			}
			if (read == PENDING_LINE_LIMIT)
			{
				return buf.toString();
			}
		}
		reader.reset();
		return null;
	}

	public static ProcessResult execCommand(String[] command, File workingDir, long timeoutInMilliseconds, int max_Buffer_Size) throws IOException
	{
		return execCommand(command, workingDir, false, false, timeoutInMilliseconds, max_Buffer_Size);
	}

	/**
	 * Validates the commands which are being executed through call into this class. This is done to prevent execution of destructive commands such as file deletion from the API's
	 * 
	 * @param commands the command and its arguments
	 * @return false if the command is one of the invalid executables
	 */
	private static boolean validateCommandParams(String[] commands)
	{
		boolean isValid = true;
		// check that the first parameter is commnad or not
		if (commands.length > 0)
		{
			if (isInvalidExecutable(commands[0]))
			{
				return false;
			}
			// check the commands following a pipe as well
			StringBuilder joined = new StringBuilder();
			for (String str : commands)
			{
				joined.append(str).append(' ');
			}
			String[] segments = joined.toString().split("\\|");
			for (int i = 1; i < segments.length; i++)
			{
				if (isInvalidExecutable(segments[i].trim().split("\\s+")[0]))
				{
					return false;
				}
			}
		}
		return isValid;

	}

	private static boolean isInvalidExecutable(String executable)
	{
		String name = executable.trim();
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		for (int i = 0; i < invalidExecutables.length; i++)
		{
			if (name.equalsIgnoreCase(invalidExecutables[i].trim()))
			{
				return true;
			}
		}
		return false;
	}
}
