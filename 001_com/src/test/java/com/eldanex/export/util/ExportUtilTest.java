/*
 * Checks that transformer argument strings split on whitespace and join back with single spaces,
 * that empty input gives null both ways, and that given values fill the declared arguments by
 * position.
 */
package com.eldanex.export.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.transformer.TransformerArgument;
import com.eldanex.transformer.TransformerArguments;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExportUtilTest
{
	@Test
	void argumentStringsRoundTripAndFillTheArgumentsByPosition()
	{
		// Leading, trailing and repeated spaces are dropped, so four values remain.
		List<String> values = ExportUtil.parseTransformerArgumentsString(" -q  90 -o out.jpg ");
		assertEquals(Arrays.asList("-q", "90", "-o", "out.jpg"), values);
		assertEquals("-q 90 -o out.jpg", ExportUtil.buildTransformerArgsString(values));
		// Blank input gives null rather than an empty list, and an empty list joins to null.
		assertNull(ExportUtil.parseTransformerArgumentsString(""));
		assertNull(ExportUtil.buildTransformerArgsString(Arrays.asList()));

		TransformerArguments given = new TransformerArguments();
		given.setArguments(Arrays.asList("90"));
		TransformerArgument quality = new TransformerArgument("-q");
		TransformerArgument output = new TransformerArgument("-o");
		output.setDefaultValue("default.jpg");
		// The first given value, "90", fills the first declared argument; "-o" gets no value and
		// keeps its default.
		ExportUtil.buildTransformerArguments(given, Arrays.asList(quality, output));
		assertEquals("90", quality.getDefaultValue());
		assertEquals("default.jpg", output.getDefaultValue());
	}
}
