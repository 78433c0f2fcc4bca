/*
 * Checks how DTDElement renders declarations. Children are joined by the order operator and each
 * child carries its cardinality suffix, followed by an ATTLIST block with one indented line per
 * attribute.
 */
package com.eldanex.xml.dtd;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DTDElementTest
{
	@Test
	void anElementRendersItsChildrenAndAttributeList()
	{
		DTDElement asset = new DTDElement("asset");
		DTDElement name = new DTDElement("name");
		DTDElement file = new DTDElement("file");
		file.setCardinalityOperator(DTDElement.CARDINALITY_ONE_OR_MORE);
		asset.addContent(name);
		asset.addContent(file);
		asset.setOrderOperator(DTDElement.ORDER_CHOICE);
		asset.addAttribute(new DTDAttribute("id", "CDATA", "#REQUIRED"));
		asset.addAttribute(new DTDAttribute("kind", "(image | video)", "\"image\""));

		assertEquals("<!ELEMENT asset (name | file+)>\n<!ATTLIST asset\n  id CDATA #REQUIRED\n"
			+ "  kind (image | video) \"image\"\n>", asset.toString());
		// An element with no children and no attributes renders as EMPTY and has no ATTLIST block.
		assertEquals("<!ELEMENT name EMPTY>", name.toString());
	}
}
