/*
 * Checks how SolrFieldnameConverter turns a field id, its data type, a set of trait bits and a use
 * into a Solr field name. Also checks that SolrSdkDateFormatter formats and parses dates with the
 * display pattern from the settings.
 */
package com.eldanex.solr;

import static com.eldanex.solr.SolrConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;

import java.text.ParseException;
import java.util.BitSet;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class SolrFieldnameConverterTest
{
	/**
	 * Builds the trait BitSet by setting one bit per trait index, so passing no traits gives an
	 * empty set.
	 */
	private static String convert(String id, String type, DYN_FIELD_TYPE solrType, int... traits) throws BaseTeamsException
	{
		BitSet bits = new BitSet();
		for (int trait : traits)
			bits.set(trait);
		return SolrFieldnameConverter.convertFieldname(new TeamsIdentifier(id), type, bits, solrType);
	}

	@Test
	void escapesTheIdAndPicksTheSuffixByTraitsTypeAndUse() throws Exception
	{
		// Underscore, dot and space in the id are each written as an underscore plus their hex
		// code (5F, 2E, 20), and NUMBER used for indexing adds _float.
		assertEquals("A_5FB_2EC_20D_float", convert("A_B.C D", "NUMBER", INDEX_DYN_FIELD));
		assertEquals(SOLR_MODEL_FIELD, convert("ELDANEX.FIELD.MODEL", "CHAR", INDEX_DYN_FIELD, IS_DOMAINED));
		assertEquals("F_domain_value_sort", convert("F", "CHAR", SORT_DYN_FIELD, IS_DOMAINED, IS_KEYWORD_SEARCHABLE));
		assertEquals("F_facet", convert("F", "CHAR", FACET_DYN_FIELD, IS_CASCADING));
		assertEquals("F_date_sort", convert("F", "DATE", SORT_DYN_FIELD, IS_KEYWORD_SEARCHABLE));
		assertEquals("F_text", convert("F", "CLOB", INDEX_DYN_FIELD, IS_KEYWORD_SEARCHABLE, IS_RESTRICTED));
		assertEquals("F_empty", convert("F", "unknown", ISEMPTY_DYN_FIELD));
		// Type names are matched by case, so lowercase char is rejected with an exception.
		assertThrows(BaseTeamsException.class, () -> convert("F", "char", INDEX_DYN_FIELD));
	}

	@Test
	void datesUseTheDisplayFormatOfTheSettings() throws Exception
	{
		assertEquals("MM/dd/yyyy", SolrSdkDateFormatter.getJdkDisplayDateFmt());
		// GregorianCalendar months start at zero, so month 2 is March and the date prints as
		// 03/05/2024.
		assertEquals("03/05/2024", SolrSdkDateFormatter.formatDate(new GregorianCalendar(2024, 2, 5).getTime()));
		assertEquals(new GregorianCalendar(2024, 11, 31).getTime(), SolrSdkDateFormatter.parseDateString("12/31/2024"));
		assertThrows(ParseException.class, () -> SolrSdkDateFormatter.parseDateString("2024-12-31"));
	}
}
