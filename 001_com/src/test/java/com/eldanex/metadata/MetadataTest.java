/*
 * Builds small metadata trees of collections, categories, fields and tables with their table
 * fields. It checks that an immutable tree refuses changes and that deep clones copy values while
 * keeping table links inside the clone. It also checks that non-editable fields and empty
 * collections are removed, how a MetadataValue holds a DomainValue or a long, and which
 * MetadataBean calls MetadataServices makes.
 */
package com.eldanex.metadata;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MetadataTest
{
	/**
	 * Sets the id and returns the same element, with the caller's own type kept.
	 */
	private static <E extends MetadataElement> E element(E element, String id)
	{
		element.setId(new TeamsIdentifier(id));
		return element;
	}

	private static MetadataField field(String id, boolean editable, Object value)
	{
		MetadataField field = element(new MetadataField(), id);
		field.setEditable(editable);
		field.setValue(new MetadataValue(value));
		return field;
	}

	/**
	 * Links the field both ways: it points to its table and the table holds it, and each row value
	 * becomes one entry of its value list.
	 */
	private static MetadataTableField tableField(MetadataTable table, String id, Object... rows)
	{
		MetadataTableField field = element(new MetadataTableField(), id);
		field.setParentTable(table);
		for (Object row : rows)
			field.getListOfValues().add(new MetadataValue(row));
		table.addMetadataElement(field);
		return field;
	}

	@Test
	void immutableTreesRefuseChangesAndDeepClonesKeepTheTableRelations()
	{
		MetadataCollection root = element(new MetadataCollection(), "ROOT");
		MetadataCategory category = element(new MetadataCategory(), "CAT");
		MetadataField name = field("NAME", true, "Logo");
		category.addMetadataElement(name);
		MetadataTable table = element(new MetadataTable(), "TABLE");
		MetadataTableField sizes = tableField(table, "SIZE", 10, 20);
		MetadataTableField units = tableField(table, "UNIT", "px");
		root.addMetadataElement(category);
		root.addMetadataElement(table);

		// The whole tree becomes immutable, nested elements too: a field inside a category and a
		// table inside the root both throw below.
		MetadataUtils.makeElementObjectImmutable(root);
		assertThrows(IllegalStateException.class, () -> name.setValue(new MetadataValue("x")));
		assertThrows(IllegalStateException.class, () -> table.addMetadataElement(new MetadataField()));

		// The clone is looked up by id, since ids are copied with the elements.
		MetadataCollection rootClone = (MetadataCollection) MetadataUtils.createDeepClone(root);
		MetadataField nameClone = (MetadataField) rootClone.findElementById(name.getId());
		assertNotSame(name, nameClone);
		assertNotSame(name.getValue(), nameClone.getValue());
		assertEquals("Logo", nameClone.getValue().getStringValue());
		// The clone accepts a change although its source is immutable, and the source keeps
		// "Logo".
		nameClone.setValue(new MetadataValue("Changed"));
		assertEquals("Logo", name.getValue().getStringValue());
		MetadataTableField sizesClone = (MetadataTableField) rootClone.findElementById(sizes.getId());
		// The cloned table field points to the cloned table, not to the original one.
		assertSame(rootClone.findElementById(table.getId()), sizesClone.getParentTable());
		// Index 1 is the second row, 20.
		assertEquals(20, sizesClone.getValueAt(1).getIntValue());

		// Cloning two fields of one table gives one new table shared by both clones, which holds
		// exactly those two clones in order.
		MetadataElement[] clones = MetadataUtils.createDeepClones(new MetadataElement[] { sizes, units });
		MetadataTable tableClone = ((MetadataTableField) clones[0]).getParentTable();
		assertNotSame(table, tableClone);
		assertSame(tableClone, ((MetadataTableField) clones[1]).getParentTable());
		assertEquals(Arrays.asList(clones), tableClone.getMetadataElementList());
	}

	@Test
	void emptyCollectionsAndNonEditableFieldsAreRemoved() throws Exception
	{
		MetadataCollection root = new MetadataCollection();
		MetadataCategory category = new MetadataCategory();
		MetadataField kept = field("KEPT", true, "a");
		category.addMetadataElement(kept);
		category.addMetadataElement(field("READ ONLY", false, "b"));
		MetadataCategory outer = new MetadataCategory();
		outer.addMetadataElement(new MetadataCategory());
		root.addMetadataElement(category);
		root.addMetadataElement(outer);

		MetadataUtils.removeNonEditableFieldsFromCollection(root);
		// The READ ONLY field leaves the category, and the outer category held only an empty
		// category, so it goes as a whole.
		MetadataUtils.removeEmptyCollectionsFromCollection(root);
		assertEquals(Arrays.asList(category), root.getMetadataElementList());
		// getAllMetadataFields flattens the tree to its fields, and only KEPT is left.
		assertArrayEquals(new MetadataField[] { kept }, root.getAllMetadataFields());
		assertEquals("a", MetadataUtils.getStringValueFromMetadataCollection(root, kept.getId()));
		// A field no longer in the tree makes the lookup throw.
		assertThrows(BaseTeamsException.class,
				() -> MetadataUtils.getStringValueFromMetadataCollection(root, new TeamsIdentifier("READ ONLY")));
	}

	@Test
	void domainValuesShowTheirFieldValue()
	{
		DomainValue red = new DomainValue();
		red.setFieldValue("Red");
		MetadataValue value = new MetadataValue(red);
		assertTrue(value.isDomainValue());
		// A domain value reads as its field value.
		assertEquals("Red", value.getStringValue());
		MetadataValue copy = (MetadataValue) value.clone();
		assertTrue(copy.isDomainValue());
		// The copy keeps the same DomainValue instance, not a copy of it.
		assertSame(red, copy.getValue());
		// Setting a long replaces the domain value; 5,000,000,000 lies above the int maximum of
		// 2,147,483,647 and is kept exactly.
		value.setLongValue(5_000_000_000L);
		assertFalse(value.isDomainValue());
		assertEquals(5_000_000_000L, value.getLongValue());
	}

	@Test
	void metadataServicesCallsReachTheMetadataBean() throws Exception
	{
		StubAppServer.clearCalls();
		SecuritySession session = new SecuritySession();
		TeamsIdentifier domain = new TeamsIdentifier("COLORS");
		DomainValue[] values = { new DomainValue() };
		// The stubbed bean returns no models.
		assertEquals(0, MetadataServices.getInstance().retrieveAllModels(session).length);
		MetadataServices.getInstance().addDomainValueToDomain(values, domain, session);
		assertTrue(MetadataServices.getInstance().retrieveAllCascadingGroups(true, false, session).isEmpty());

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("eldanex/MetadataBean/remote", calls.get(0).bean);
		assertEquals("retrieveAllModels", calls.get(0).method);
		assertEquals(Arrays.asList(session), calls.get(0).args);
		// The array is compared by identity in List equality, so it must be the same instance that
		// was passed.
		assertEquals(Arrays.asList(values, domain, session), calls.get(1).args);
		// The two booleans are recorded boxed, in the order they were given.
		assertEquals(Arrays.asList(true, false, session), calls.get(2).args);
	}
}
