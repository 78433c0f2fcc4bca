/*
 * Runs LineParser.main with no arguments and checks what it prints for its built-in sample lines.
 */
package com.eldanex.common.prefs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class LineParserTest
{
	@Test
	void mainParsesItsSampleLine()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failure inside main
		// does not leave later output going into the buffer.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			LineParser.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.contains("LHS is: TEAMS_VALNAME\nIt's CACHEABLE!"), printed);
		assertTrue(printed.contains("Value: #<=\nDType: STRING\nCacheable: Y"), printed);
	}
}
