/*
 * Exercises three XML readers against files written to a temp directory. XMLToExtendedDOMProcessor
 * builds a DOM plus lists of declared entities and notations, and passes parse events to added
 * handlers. EngEnclosedFilenamesImpl picks the master file, subfiles and proxy index out of the
 * ENTITY attributes of an asset file. WorkflowTemplateHelper parses a TEMPLATE document into a
 * WorkflowTemplateImpl and writes it back out.
 */
package com.privoza.asset.eng;

import static org.junit.jupiter.api.Assertions.*;

import com.privoza.common.eng.EngEnclosedFilenamesImpl;
import com.privoza.workflow.eng.WorkflowTemplateHelper;
import com.privoza.workflow.eng.WorkflowTemplateImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlProcessorsTest
{
	/**
	 * An asset file with an inline DTD, in which MASTER and OBJECT name their files through ENTITY
	 * attributes. Each entity is an unparsed SYSTEM file with NDATA JPEG, and the space in the
	 * first file name stays percent-encoded.
	 */
	private static final String ASSET = "<?xml version=\"1.0\"?>\n<!DOCTYPE ASSET [\n"
			+ "<!ELEMENT ASSET (MASTER)>\n<!ELEMENT MASTER (OBJECT*)>\n<!ATTLIST MASTER FILE ENTITY #REQUIRED>\n"
			+ "<!ELEMENT OBJECT EMPTY>\n<!ATTLIST OBJECT FILE ENTITY #REQUIRED PREVIEW (Y|N) \"N\">\n"
			+ "<!NOTATION JPEG SYSTEM \"image/jpeg\">\n"
			+ "<!ENTITY main SYSTEM \"file:///data/photo%20one.jpg\" NDATA JPEG>\n"
			+ "<!ENTITY thumb SYSTEM \"file:///data/thumb.jpg\" NDATA JPEG>\n]>\n"
			+ "<ASSET><MASTER FILE=\"main\"><OBJECT FILE=\"thumb\" PREVIEW=\"Y\"/></MASTER></ASSET>\n";

	// a file that names its DTD by public id: the elements are declared in the shipped $TEAMS_HOME/data/Tasset.dtd
	private static final String ASSET_OF_THE_SHIPPED_DTD = "<!DOCTYPE ASSET PUBLIC \"-//TEAMS//DTD asset and link file//EN\" \"Tasset.dtd\" [\n"
			+ "<!NOTATION PNG SYSTEM \"image/png\">\n<!ENTITY m SYSTEM \"file:///vol/art/cover.png\" NDATA PNG>\n"
			+ "<!ENTITY s0 SYSTEM \"file:///vol/art/cover-small.png\" NDATA PNG>\n]>\n"
			+ "<ASSET><MASTER FILE=\"m\"><OBJECT FILE=\"s0\" PREVIEW=\"Y\"/></MASTER></ASSET>\n";

	/**
	 * JUnit injects a fresh directory for each test.
	 */
	@TempDir
	Path dir;

	@Test
	void parsesAnAssetFileIntoAnExtendedDomAndCallsTheAddedHandlers() throws Exception
	{
		Path file = Files.writeString(dir.resolve("asset.xml"), ASSET);
		XMLToExtendedDOMProcessor processor = new XMLToExtendedDOMProcessor();
		ImportSAXHandler handler = new ImportSAXHandler();
		// The same handler is registered under one key as both SAX and DTD handler. SAX reports
		// unparsed entity declarations through the DTDHandler interface, so the entity-to-path
		// mappings checked below depend on that second registration.
		processor.addSAXHandler("import", handler);
		processor.addDTDHandler("import", handler);

		ExtendedDOM dom = processor.parseFile(file.toString());
		assertEquals("ASSET", dom.getDocument().getDocumentElement().getTagName());
		// Both ENTITY declarations are listed and the first keeps its notation name; notations are
		// kept in a list of their own.
		assertEquals(2, dom.getEntities().size());
		assertEquals("JPEG", ((EntityInfo) dom.getEntities().get(0)).getNotationName());
		assertEquals("JPEG", ((NotationInfo) dom.getNotations().get(0)).getName());
		// The mapping holds only the path part of the system id, still percent-encoded, whereas
		// EngEnclosedFilenamesImpl is expected to give the decoded URI.
		assertEquals("/data/photo%20one.jpg", handler.getAssetFileEntityMappings().get("main"));
		assertEquals("/data/thumb.jpg", handler.getAssetFileEntityMappings().get("thumb"));

		// a DTD named by a path relative to the file is read beside it, once
		Files.writeString(dir.resolve("asset.dtd"), "<!ELEMENT ASSET (MASTER)>\n<!ELEMENT MASTER EMPTY>\n<!ATTLIST MASTER FILE ENTITY #REQUIRED>\n");
		file = Files.writeString(dir.resolve("relative.xml"), "<!DOCTYPE ASSET SYSTEM \"asset.dtd\" [\n<!NOTATION JPEG SYSTEM \"image/jpeg\">\n"
				+ "<!ENTITY main SYSTEM \"file:///data/p.jpg\" NDATA JPEG>\n]>\n<ASSET><MASTER FILE=\"main\"/></ASSET>\n");
		// The external asset.dtd is read from the file's own directory, and only the one entity of
		// the internal subset is counted.
		dom = new XMLToExtendedDOMProcessor().parseFile(file.toString());
		assertEquals(1, dom.getEntities().size());

		// text read in chunks, around an entity reference, keeps the spaces between its words
		file = Files.writeString(dir.resolve("text.xml"), "<!DOCTYPE NOTE [\n<!ELEMENT NOTE (#PCDATA)>\n]>\n<NOTE>\n Tom &amp; Jerry \n</NOTE>\n");
		// The expected node value has the leading and trailing newline and space trimmed, with
		// &amp; turned into "&".
		assertEquals("Tom & Jerry", new XMLToExtendedDOMProcessor().parseFile(file.toString()).getDocument().getDocumentElement().getFirstChild().getNodeValue());
	}

	@Test
	void findsTheMasterFileSubFilesAndProxyOfAnAssetFile() throws Exception
	{
		Path file = Files.writeString(dir.resolve("asset.xml"), ASSET);
		// The constructor takes a file URI rather than a path and reads the file at once, so a
		// missing file fails right here.
		EngEnclosedFilenamesImpl names = new EngEnclosedFilenamesImpl(file.toUri().toString());
		// The master file is the MASTER entity's system id with %20 decoded to a space. OBJECT
		// entities become subfiles, and the proxy index is 0 here, where the only subfile has
		// PREVIEW="Y".
		assertEquals("file:///data/photo one.jpg", names.getMasterfile());
		assertEquals(Arrays.asList("file:///data/thumb.jpg"), names.getSubfiles());
		assertEquals(0, names.getProxyIndex());

		// The same results are expected although this document declares no elements of its own,
		// only a notation and entities.
		names = new EngEnclosedFilenamesImpl(Files.writeString(dir.resolve("public.xml"), ASSET_OF_THE_SHIPPED_DTD).toUri().toString());
		assertEquals("file:///vol/art/cover.png", names.getMasterfile());
		assertEquals(Arrays.asList("file:///vol/art/cover-small.png"), names.getSubfiles());
		assertEquals(0, names.getProxyIndex());

		// a file that can't be read is refused, not read as one without a master file
		assertThrows(IllegalArgumentException.class, () -> new EngEnclosedFilenamesImpl(dir.resolve("missing.xml").toUri().toString()));
	}

	@Test
	void readsAWorkflowTemplateAndWritesItBack() throws Exception
	{
		// A template with two states, each holding one task, and one transition marked NORMAL="Y"
		// from Draft to Done.
		String xml = "<TEMPLATE NAME=\"Review\"><STATES>"
				+ "<STATE NAME=\"Draft\"><TASK NAME=\"Write\" DURATION=\"3\"><DESCRIPTION>First draft</DESCRIPTION></TASK></STATE>"
				+ "<STATE NAME=\"Done\"><TASK NAME=\"Archive\" DURATION=\"1\"><DESCRIPTION>Keep it</DESCRIPTION></TASK></STATE>"
				+ "</STATES><TRANSITIONS><TRANSITION NAME=\"approve\" FROM=\"Draft\" TO=\"Done\" NORMAL=\"Y\"/></TRANSITIONS></TEMPLATE>";
		WorkflowTemplateImpl template = WorkflowTemplateHelper.parseTemplateFile(xml);
		assertEquals("Review", template.getName());
		assertEquals(2, template.getStates().length);
		assertEquals("Write", template.getStates()[0].getTaskName());
		// DURATION is read from its attribute string into an int.
		assertEquals(3, template.getStates()[0].getDuration());
		assertEquals("First draft", template.getStates()[0].getTaskDescription());
		assertEquals("Done", template.getStateTransitions()[0].getToStateName());
		assertTrue(template.getStateTransitions()[0].isNormal());

		// The text from createTemplateFile must parse back to the same task descriptions and
		// transition ends.
		WorkflowTemplateImpl again = WorkflowTemplateHelper.parseTemplateFile(WorkflowTemplateHelper.createTemplateFile(template));
		assertEquals("Keep it", again.getStates()[1].getTaskDescription());
		assertEquals("Draft", again.getStateTransitions()[0].getFromStateName());
		// Truncated XML yields null, not an exception.
		assertNull(WorkflowTemplateHelper.parseTemplateFile("<TEMPLATE><STATES>"));
	}
}
