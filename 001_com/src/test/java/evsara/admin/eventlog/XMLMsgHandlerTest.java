/*
 * Checks XMLMsgHandler in three ways. It parses the sample event file under the TEAMS home into
 * its object, message id and name-value data, and parses a message the DTD rejects. It is also run
 * as a command in a separate JVM, where only the exit code is compared.
 */
package evsara.admin.eventlog;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import evsara.admin.eventlog.subscr.OnObject;
import evsara.common.common.NameValue;

class XMLMsgHandlerTest
{
	private static final File SAMPLE = new File(System.getProperty("TEAMS_HOME"), "data/sample-event.xml");

	@Test
	void aValidMessageGivesItsObjectMessageAndArguments() throws Exception
	{
		XMLMsgHandler handler = new XMLMsgHandler();
		handler.parse(new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8));

		OnObject object = handler.getObject();
		assertEquals("1001", object.getId());
		assertEquals("logo.png", object.getName());
		// The type is compared through OnObject.parseType, not as a string.
		assertEquals(OnObject.parseType("ASSET"), object.getType());
		assertEquals("message.event.asset.checked-in", handler.getMessage());
		assertTrue(handler.isCodedMessage());
		NameValue[] data = handler.getData();
		assertEquals(2, data.length);
		assertEquals("user", data[0].getName());
		assertEquals("jsmith", data[0].getValue());
		// The two data entries differ in isDisplay, so the flag is kept per entry.
		assertTrue(data[0].isDisplay());
		assertFalse(data[1].isDisplay());
	}

	@Test
	void aMessageTheDtdRefusesGivesNoData()
	{
		XMLMsgHandler handler = new XMLMsgHandler();
		// The body has no OBJECT element; once the DTD rejects it, every getter stays null.
		handler.parse(XMLMsgHandler.insertHeader("<OBJECT_MSG><DATA><MESSAGE>no object</MESSAGE></DATA></OBJECT_MSG>"));
		assertNull(handler.getObject());
		assertNull(handler.getMessage());
		assertNull(handler.getData());
	}

	@Test
	void theCommandReadsAFileAndRefusesATraversingPath() throws Exception
	{
		assertEquals(0, run(SAMPLE.getAbsolutePath()));
		// A path that climbs with ".." is refused with exit code 255, even though it resolves to
		// the same sample file.
		assertEquals(255, run(SAMPLE.getParent() + "/../data/sample-event.xml"));
	}

	private static int run(String path) throws Exception
	{
		// Starts the class's main in a child JVM with the same java binary, class path and
		// TEAMS_HOME; the output is discarded.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-DTEAMS_HOME=" + System.getProperty("TEAMS_HOME"), "-cp", System.getProperty("java.class.path"),
				XMLMsgHandler.class.getName(), path).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// The test fails after 60 seconds instead of waiting forever.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}
}
