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
 * The static methods here are intended to make it easier 
 * for performing process execution without the common 
 * platform-related synchronization and cleanup issues.
 */
public class ProcessUtils {

	/**
	 * Logger for this class.
	 */
	private static final Log log = LogFactory.getLog(ProcessUtils.class);
	
	// the size of a BufferedReader's default buffer
	private static final int PENDING_LINE_LIMIT = 8192;
	
	/**
	 * List of executables that cannot be used to remove data.
	 */
	private static final String[] invalidExecutables = {
		"rm",
		"remove",
		"del",
		"erase",
		"delete",
		"deltree",
		"delprof",
		"rd",
		"rmdir",
	};
	
	private ProcessUtils() {
	}
	
	/**
	 * Execute the given command as a single process within a timeout. 
	 * @param command the command plus its arguments.
	 * @param workingDir the optional working directory.  If this is null, no working directory
	 * will be set.
	 * @param captureStdout true if the contents of STDOUT from the process are to be captured and 
	 * returned
	 * @param captureStderr true if the contents of STDERR from the process are to be captured and 
	 * returned
	 * @param timeoutInMilliseconds a positive number specifying a timeout for the process to consume
	 * both input streams.  If 0 is passed in, no timeout will be imposed.  If non-zero and the timeout
	 * is exceeded, the process is destroyed and the result is marked as timed out with exit value -1.
	 */
	public static ProcessResult execCommand(String[] command, File workingDir, 
			boolean captureStdout, boolean captureStderr, long timeoutInMilliseconds, int max_Buffer_Size) throws IOException {
		
		log.trace(">>execCommand()");
		boolean info = log.isInfoEnabled();
		if (info ) {
			logProcessInfo(command, workingDir, captureStdout, captureStderr,
					timeoutInMilliseconds);
		}
		
		Process process = null;
		ProcessResult result = new ProcessResult();
		
		final StringBuilder stdoutBuilder = new StringBuilder(256);
		final StringBuilder stderrBuilder = new StringBuilder(256);

		// Note that the streams from the JavaRuntime will always be non-null 
		BufferedReader stdoutReader = null;
		BufferedReader stderrReader = null;
		
    	boolean warnedStdoutBuffer = false;
    	boolean warnedStderrBuffer = false;
		try {
			// Validate command params
			boolean isValid = validateCommandParams(command);
			
			if(!isValid) {
				log.error("Validation is failed while executing following command : " + command[0]);
				return result;
			}
			
			// Support for piped command to execute correctly: run it through the shell
			boolean isPipeUsed = false;
			
			final String[] cmdArray = new String[3];
			
			if(SystemProperty.isUnixEnv()){
				cmdArray[0] = "/bin/sh";
				cmdArray[1] = "-c";				
			}
			else{
				cmdArray[0] = "cmd";
				cmdArray[1] = "/c";			
			}
	         cmdArray[2] = "";
	         for(String tok : command) {
	            cmdArray[2] += tok + " ";
	            if(tok.contains("|"))
	            	isPipeUsed = true;
	         }
	         
	         if(isPipeUsed)
	        	 command = cmdArray;
         
			process = Runtime.getRuntime().exec(command, null, workingDir);
			log.info("Process started.");
			
			// Setup buffered readers for both streams
			stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
			
			// Read the streams until the process completes
			long startTime = System.currentTimeMillis();		
	        while (true) {
	            if (stdoutReader.ready()) {
	            	log.info("Reading from STDOUT stream...");
	            	warnedStdoutBuffer = readFromStream(captureStdout, stdoutBuilder,
	            			stdoutReader, startTime, timeoutInMilliseconds, warnedStdoutBuffer, max_Buffer_Size, false);
	            }
	            if (stderrReader.ready()) {
	            	log.info("Reading from STDERR stream...");
		            warnedStderrBuffer = readFromStream(captureStderr, stderrBuilder,
		            		stderrReader, startTime, timeoutInMilliseconds, warnedStderrBuffer, max_Buffer_Size, false);
		        }
	            
	            // Get the exit value of the process. If an IllegalThreadStateException is throw
	            // then the process has not yet completed, and there is more data.
	            try {
	            	result.setExitValue(process.exitValue());
	            	warnedStdoutBuffer = readFromStream(captureStdout, stdoutBuilder,
	            			stdoutReader, startTime, 0, warnedStdoutBuffer, max_Buffer_Size, true);
	            	warnedStderrBuffer = readFromStream(captureStderr, stderrBuilder,
	            			stderrReader, startTime, 0, warnedStderrBuffer, max_Buffer_Size, true);
	            	break;
	            } catch(IllegalThreadStateException ie) {
	            	try {
		            	log.debug("Waiting for process to complete...");
	            		Thread.sleep(50);
		            	log.debug("Continuing processing...");
	            	} catch (InterruptedException e) {
	            		log.warn("Thread interrupted while sleeping: " + e);
	            		Thread.currentThread().interrupt();
	            		result.setExitValue(-1);
	            		break;
	            	}
	            	
	            	if (timeoutInMilliseconds != 0 && System.currentTimeMillis() - startTime > timeoutInMilliseconds) {
	            		log.warn("Process " + command[0] + " exceeded timeout");
	            		result.setExitValue(-1);
	            		result.setTimeoutOccurred(true);
	            		break;
	            	}
	            }
	        }
		} catch (InterruptedException ie) {
    		log.warn("Process " + command[0] + " exceeded timeout");
    		result.setExitValue(-1);
    		result.setTimeoutOccurred(true);
    	} finally {
    		IOUtils.closeQuietly(stdoutReader);
    		IOUtils.closeQuietly(stderrReader);

    		// Catch any exception in a finally block.  This is to ensure no matter what happens,
    		// the process is destroyed.
    		if (process != null) {
	    		try {
		    		process.destroy();
	    		} catch (Throwable t) {
	    			log.warn("Unable to destroy process: " + t);
	    		}
    		}
    	}       
		
       	if (log.isDebugEnabled() && stdoutBuilder.length() > 0) {
        	log.debug("STDOUT: " + stdoutBuilder.toString());
		}
    	if (log.isDebugEnabled() && stderrBuilder.length() > 0) {
    		log.debug("STDERR: " + stderrBuilder.toString());
    	}
    	if (info) {
			log.info("Process completed with exit value " + result.getExitValue());
		}

        // Return the captured data as Strings
        if (captureStdout) {
        	result.setStandardOutContents(stdoutBuilder.toString());
        }
        if (captureStderr) {
        	result.setStandardErrContents(stderrBuilder.toString());
        }
		
        log.trace("<<execCommand()");
        return result;
	}

	private static void logProcessInfo(String[] command, File workingDir,
			boolean captureStdout, boolean captureStderr, long timeoutInMilliseconds) {
		StringBuilder buf = new StringBuilder(300);
		buf.append("Executing command:");
		for (int i = 0; i < command.length; i++) {
			buf.append(' ').append(command[i]);
		}
		log.info(buf.toString());
		if (workingDir != null) {
			log.info("Working dir: " + workingDir.getAbsolutePath());
		}
		log.info("Timeout: " + timeoutInMilliseconds);
		log.info("Capturing STDOUT? " + captureStdout + "; STDERR? " + captureStderr);
	}

	private static boolean readFromStream(boolean captureOutput, StringBuilder outputBuilder,
			BufferedReader streamReader, long startTime, long timeout, boolean hasBeenWarned, int max_Buffer_Size,
			boolean processEnded) throws IOException, InterruptedException
	{
		// Cache this value for performance
		boolean debug = log.isDebugEnabled();
		
		// Read from the buffered reader.  As long as the reader has data ready, keep reading.  The readLine()
		// call should not block during this loop.
        String line;
        while (streamReader.ready()
        		&& (line = processEnded ? streamReader.readLine() : readAvailableLine(streamReader)) != null) {
        	// Verify timeout if specified
        	if (timeout != 0 && System.currentTimeMillis() - startTime > timeout) {
        		log.info("Process exceeded timeout");
        		throw new InterruptedException("A timeout occurred while reading process output");
        	}

        	if (debug) {
           		log.debug("Read output line " + line);
        	}
        	
        	// Append this to the output if requested
        	if (captureOutput) {
        		// Add a maximum buffer size to the output.  If the data exceeds that amount,
        		// clear the buffer before appending
        		if (outputBuilder.length() >= max_Buffer_Size) {
        			outputBuilder.delete(0, outputBuilder.length());
        			if (!hasBeenWarned) {
        				hasBeenWarned = true;
        				log.warn("Output from process exceeds maximum buffer size. Truncating output");
        			}
        		}
        		outputBuilder.append("\n").append(line);
        	}
        	
        	if (debug) {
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
	private static String readAvailableLine(BufferedReader reader) throws IOException {
		reader.mark(PENDING_LINE_LIMIT);
		StringBuilder buf = new StringBuilder();
		int c;
		for (int read = 1; reader.ready() && (c = reader.read()) != -1; read++) {
			if (c == '\n') {
				return buf.toString();
			}
			if (c != '\r') {
				buf.append((char) c);
			}
			if (read == PENDING_LINE_LIMIT) {
				return buf.toString();
			}
		}
		reader.reset();
		return null;
	}

	/**
	 * Just a simple convenience method for executing a command if
	 * capture of the standard out/err is not needed.
	 * @param command the command plus its arguments.
	 * @param workingDir the optional working directory.  If this is null, no working directory
	 * will be set.
	 * @param timeoutInMilliseconds a positive number specifying a timeout for the process to consume
	 * both input streams.  If 0 is passed in, no timeout will be imposed.  If non-zero and the timeout
	 * is exceeded, the process is destroyed and the result is marked as timed out with exit value -1.
	 */
	public static ProcessResult execCommand(String[] command, File workingDir, long timeoutInMilliseconds,
			int max_Buffer_Size) throws IOException {
		return execCommand(command, workingDir, false, false, timeoutInMilliseconds, max_Buffer_Size);
	}
	
	private static boolean validateCommandParams(String[] commands) {
		boolean isValid = true;
		
		if(commands.length > 0) {
			// Avoid deleting operations on the file system which may lead to data loss
			if(isInvalidExecutable(commands[0]))
				return false;
			// check the commands following a pipe as well
			StringBuilder joined = new StringBuilder();
			for(String str : commands) {
				joined.append(str).append(' ');
			}
			String[] segments = joined.toString().split("\\|");
			for(int i = 1; i < segments.length; i++) {
				if(isInvalidExecutable(segments[i].trim().split("\\s+")[0]))
					return false;
			}
		}
		
		return isValid;
	}

	private static boolean isInvalidExecutable(String executable) {
		String name = executable.trim();
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		for(int i = 0; i < invalidExecutables.length; i++) {
			if(name.equalsIgnoreCase(invalidExecutables[i].trim()))
				return true;
		}
		return false;
	}
}
