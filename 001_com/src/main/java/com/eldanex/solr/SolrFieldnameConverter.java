/*
 * Builds Solr dynamic field names from metadata field ids. The asset id field maps to a fixed
 * name; any other id is escaped and given a suffix from getFieldExtension. That suffix depends
 * first on the requested type, then on the domained and cascading bits, then on the data type,
 * with sort or keyword variants added last. All methods are static and the class holds no state.
 */
package com.eldanex.solr;

import static com.eldanex.solr.SolrConstants.*;

import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;

import java.util.BitSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Example: id "ELDANEX.FIELD.MODEL", domained, INDEX type gives "ELDANEX_2EFIELD_2EMODEL_string".
 */
public class SolrFieldnameConverter {

	private static final Log log = LogFactory.getLog(SolrFieldnameConverter.class);

	//Dynamic Field escape strings
	private static final String SOLR_DYN_FIELD_UNDERSCORE_ESCAPE = "_5F";
	private static final String SOLR_DYN_FIELD_PERIOD_ESCAPE = "_2E";
	private static final String SOLR_DYN_FIELD_SPACE_ESCAPE = "_20";

	public static String convertFieldname(TeamsIdentifier fieldId, 
			String dataType, 
			BitSet fieldTraits, 
			SolrConstants.DYN_FIELD_TYPE solrType) 
	throws BaseTeamsException 
	{
		String solrFieldname = generateDynamicFieldname(fieldId, dataType, fieldTraits, solrType);
		return solrFieldname;
	}

	/**
	 * dataType must be non-null; only CLOB and CHAR count as text.
	 */
	public static boolean isTextField(String dataType) 
	{	
		boolean isText = false;
		if (dataType.equals("CLOB") || dataType.equals("CHAR")) 
		{
			isText = true;
		}
		return isText;
	}

	private SolrFieldnameConverter() {
	}	

	private static String generateDynamicFieldname(TeamsIdentifier metadataFieldId, 
			String dataType, 
			BitSet fieldTraits, 
			SolrConstants.DYN_FIELD_TYPE dynamicFieldType) throws BaseTeamsException {

		if(metadataFieldId.equalsId(MetadataFieldConstants.METADATA_FIELD_ID__ASSET_ID)){
			return SolrConstants.SOLR_ASSET_ID_FIELD;
		}

		StringBuffer dynamicFieldNameBuffer = new StringBuffer();
		dynamicFieldNameBuffer.append(getFilteredFieldName(metadataFieldId));
		dynamicFieldNameBuffer.append(getFieldExtension(dataType, fieldTraits, dynamicFieldType));
		return dynamicFieldNameBuffer.toString();
	}

	/**
	 * Escapes underscores, periods and spaces that occur in metadata field names,
	 * replacing them with _5F, _2E and _20.
	 * @param metadataFieldId
	 * @return
	 */
	private static String getFilteredFieldName(TeamsIdentifier metadataFieldId) {
		// Underscores must be escaped first, otherwise the underscores in '_2E' and '_20' would be
		// escaped again; 'A_B.C' becomes 'A_5FB_2EC', but with periods done first it would become
		// 'A_5F2E...'.
		String filteredFieldName = metadataFieldId.asString(); 
		filteredFieldName = filteredFieldName.replaceAll("\\_", SOLR_DYN_FIELD_UNDERSCORE_ESCAPE);
		filteredFieldName = filteredFieldName.replaceAll("\\.", SOLR_DYN_FIELD_PERIOD_ESCAPE);
		filteredFieldName = filteredFieldName.replaceAll(" ", SOLR_DYN_FIELD_SPACE_ESCAPE);																				
		return filteredFieldName;
	}

	private static String getFieldExtension(String dataType, BitSet fieldTraits, DYN_FIELD_TYPE dynamicFieldType) 
		throws BaseTeamsException {	
			// fieldTraits must be non-null even for ISEMPTY and RESTRICTED, since it is read
			// before those checks.
			boolean isKeywordSearchable = fieldTraits.get(IS_KEYWORD_SEARCHABLE);
			boolean isRestricted = fieldTraits.get(IS_RESTRICTED);
			String sExtension = null;
			// These two return before the data type is checked, so an unsupported type does not
			// throw for them.
			if (dynamicFieldType == ISEMPTY_DYN_FIELD) {
				return DYN_EXTENSION_EMPTY;
			}
			else if (dynamicFieldType == RESTRICTED_DYN_FIELD) {
				return DYN_EXTENSION_TEXT;				
			}

			// Domained wins over cascading when both bits are set; only DOMAIN, FACET and SORT go
			// on to '_domain_value', e.g. a domained MODEL field with INDEX type gives '_string'.
			if(fieldTraits.get(IS_DOMAINED)){
				if(dynamicFieldType != DOMAIN_DYN_FIELD && dynamicFieldType != FACET_DYN_FIELD && dynamicFieldType != SORT_DYN_FIELD){
					return DYN_EXTENSION_STRING;
				}
				sExtension = DYN_EXTENSION_DOMAIN;
			}
			else if(fieldTraits.get(IS_CASCADING)){
				// Cascading FACET returns '_facet'; DOMAIN and SORT fall through to the sort and
				// keyword rules below.
				if(dynamicFieldType != DOMAIN_DYN_FIELD && dynamicFieldType != SORT_DYN_FIELD){
					if (dynamicFieldType == SolrConstants.FACET_DYN_FIELD){
						return DYN_EXTENSION_FACET;
					}
					return DYN_EXTENSION_STRING;
				}
				sExtension = DYN_EXTENSION_DOMAIN;
			}
			else if (dataType.equals("CLOB")||
					dataType.equals("CHAR"))
			{
				if (dynamicFieldType == SolrConstants.FACET_DYN_FIELD){
					return DYN_EXTENSION_FACET;
				}

				sExtension = DYN_EXTENSION_TEXT;
			}
			else if(dataType.equals("DATE"))
			{
				sExtension = DYN_EXTENSION_DATE;
			}
			else if(dataType.equals("NUMBER") ||
					dataType.equals("FLOAT")||
					dataType.equals("NUMERIC"))
			{
				sExtension = DYN_EXTENSION_FLOAT;
			}
			else if(dataType.equals("INTEGER"))
			{
				sExtension = DYN_EXTENSION_INT;
			}
			else if(dataType.equals("LONG"))
			{
				sExtension = DYN_EXTENSION_LONG;
			}
			else
			{
				// Reached for types such as 'BLOB'; domained and cascading fields never get here.
				throw new BaseTeamsException("message.error.search.metadata.datatype.unsupported",
						"unsupported data type [" + dataType + "]");
			}

			// SORT is tested before the keyword rule, so a sorted DATE gives '_date_sort' even if
			// the field is keyword searchable; a keyword CHAR field that is not restricted gives
			// '_key_text'.
			if(dynamicFieldType == SolrConstants.SORT_DYN_FIELD){
				//use one valued field for sorts
				return sExtension+SolrConstants.DYN_EXTENSION_SORT;
			}		
			else if(isKeywordSearchable && !isRestricted){
				//use tokenized keyword field when treating a field as a keyword field
				return DYN_EXTENSION_KEYWORD+sExtension;
			}
			return sExtension;
		}
}
