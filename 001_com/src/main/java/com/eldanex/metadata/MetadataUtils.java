package com.eldanex.metadata;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A utility class that contains methods for manipulating metadata objects.
 */
public final class MetadataUtils {
	private static final Log log = LogFactory.getLog(MetadataUtils.class);
	
	// Prevent instantiation
	private MetadataUtils() {
	}
	
	/**
	 * Makes the element immutable and, if it is a container, all of its children as well.
	 * 
	 * @param element
	 */
	@SuppressWarnings("rawtypes")
	public static void makeElementObjectImmutable(MetadataElement element) {
		log.trace(">>makeElementObjectImmutable()");
		
		if (log.isDebugEnabled())
			log.debug("Making element " + element.getId() + " immutable.");
		
		// The element itself is marked before its children. Only containers recurse, so a tabular
		// field's parent table is left unchanged.
		element.makeElementImmutable();
		if (element.isContainer()){
			MetadataCollection col = (MetadataCollection)element;
			Iterator children = col.getMetadataElementIterator();
			while (children.hasNext()) {
				MetadataElement child = (MetadataElement)children.next();
				makeElementObjectImmutable(child);
			}
		}
		
		log.trace("<<makeElementObjectImmutable()");
	}
	
	/**
	 * Clones the {@link MetadataField} and its value. For tabular fields each value of the
	 * table field is cloned. The returned clone is mutable.
	 * 
	 * @param fieldToClone NotNull
	 * @return clonedField field with value
	 */
	public static MetadataField createCloneForField(MetadataField fieldToClone) {
		log.trace(">>createCloneForField()");
		
		if (log.isDebugEnabled())
			log.debug("Creating clone for field " + fieldToClone.getId());
		
		// The new field is made mutable even when the source is immutable.
		MetadataField clone = (MetadataField)fieldToClone.clone();
		clone._objectImmutable=false;
		
		if (!clone.isTabular()) {
			// The value is cloned so the two fields do not share one MetadataValue.
			// MetadataValue.clone still shares the wrapped value object.
			MetadataValue value = fieldToClone.getValue();
			if (value != null) {
				clone.setValue((MetadataValue)value.clone());
				log.debug("Scalar value cloned.");
			}
		}
		else {
			log.debug("Processing table field...");
			
			MetadataTableField tableField = (MetadataTableField)fieldToClone;
			if (tableField.getRowCount() >= 0){
				ArrayList clonedValuesList = new ArrayList(tableField.getRowCount());
				Iterator values = tableField.getListOfValues().iterator();
				while (values.hasNext()) {
					MetadataValue mv = (MetadataValue)values.next();
					// Null rows are kept so row positions in the clone match the original.
					if(mv == null)
						clonedValuesList.add(null);
					else
						clonedValuesList.add(mv.clone());
				}
				((MetadataTableField)clone).setListOfValues(clonedValuesList);
				log.debug("Values cloned.");
			}
		}
		
		log.trace("<<createCloneForField()");
		return clone;
	}
	
	/**
	 * Creates a cloned copy of elementToClone and also clones all of elementToClone children.  For
	 * a clone of a single element only use {@link MetadataElement#clone} method.
	 * 
	 * @param elementToClone
	 * @return
	 */
	public static MetadataElement createDeepClone(MetadataElement elementToClone) {
		return cloneElement(elementToClone, new HashMap());
	}
	
	/**
	 * Creates a cloned copies for the array of {@link MetadataElement}. The clones have the same relations
	 * to each other as the original elements, i.e. any elements that belong to the same parent table would
	 * have the same relationship in new clone set. 
	 * 
	 * @param elementsToClone
	 * @return
	 */
	public static MetadataElement[] createDeepClones(MetadataElement[] elementsToClone){
		HashMap cloneMap = new HashMap();
		MetadataElement[] clones = new MetadataElement[elementsToClone.length]; 
		for(int i=0; i < elementsToClone.length; i++){
			MetadataElement existingClone = (MetadataElement)cloneMap.get(elementsToClone[i]);
			clones[i] = existingClone != null ? existingClone : cloneElement(elementsToClone[i], cloneMap);
		}
		return clones;
	}
		
	/**
	 * Clones a single element (and its children or parent table), recording every clone made
	 * in the given map so that shared elements are cloned only once.
	 * 
	 * @param elementToClone
	 * @param elementToClonedElementMap original element to its clone
	 * @return
	 */
	private static MetadataElement cloneElement(MetadataElement elementToClone, HashMap elementToClonedElementMap) {
		log.trace(">>cloneElement()");
		
		if (log.isDebugEnabled())
			log.debug("Cloning element " + elementToClone.getId());
		
		MetadataElement clone;
		
		// Fields go through createCloneForField so their values are cloned too; other elements get
		// only their own clone().
		if (elementToClone.isField()) {
			clone = createCloneForField((MetadataField)elementToClone);
		}
		else {
			clone = (MetadataElement)elementToClone.clone();
		}
		// A clone of an immutable element would carry the flag over, so it is cleared here to keep
		// every clone editable.
		clone._objectImmutable=false;

		// The clone is recorded before children or the parent table are handled, so any later
		// lookup of this original, such as a tabular field finding its parent table, reuses this
		// clone instead of making a second one.
		elementToClonedElementMap.put(elementToClone, clone);
				
		if (elementToClone.isContainer()) {
			log.debug("Is a container - cloning children...");
			MetadataCollection collectionToClone = (MetadataCollection)elementToClone;
			cloneChildrenOfCollection((MetadataCollection)clone, collectionToClone, elementToClonedElementMap);
		}
		else if (elementToClone.isTabular()) {
			log.debug("Is a tabular field");
			MetadataTableField tableFieldToClone = (MetadataTableField)elementToClone;
			// The map is shared across one createDeepClones call. For fields A and B of table T,
			// cloning A creates T' and adds A'; cloning B finds T' and adds B'.
			MetadataTable clonedTable = (MetadataTable)elementToClonedElementMap.get(tableFieldToClone.getParentTable());
			
			// If we have not cloned the parent table then clone
			if (clonedTable == null) {
				log.debug("Cloning parent table...");
				MetadataTable parentTable = ((MetadataTableField)elementToClone).getParentTable();
				if (parentTable!=null) {
					clonedTable = (MetadataTable)parentTable.clone();
					elementToClonedElementMap.put(parentTable, clonedTable);
					clonedTable._objectImmutable=false;
					// The cloned table starts with an empty list sized like the original, so it
					// only gets the field clones added below.
					clonedTable.setMetadataElements(new ArrayList(clonedTable.getMetadataElementList().size()));
				}
			}
			((MetadataTableField)clone).setParentTable(clonedTable);
			// The id check stops the same field from being added twice to a table clone that
			// already holds it.
			if (clonedTable != null && clonedTable.findElementById(clone.getId()) == null)
				clonedTable.addMetadataElement(clone);
		}
		
		log.trace("<<cloneElement()");
		return clone;
	}
	
	/**
	 * Clones the children of collectionToClone into clone, reusing clones already present in the map.
	 * 
	 * @param clone
	 * @param collectionToClone
	 * @param elementToClonedElementMap
	 */
	private static void cloneChildrenOfCollection(MetadataCollection clone, 
												  MetadataCollection collectionToClone,
												  HashMap elementToClonedElementMap) {
		log.trace(">>cloneChildrenOfCollection()");
		
		int size = collectionToClone.getMetadataElementList().size();
		if (size > 0){
			ArrayList clonedList = new ArrayList(size);
			Iterator elements = collectionToClone.getMetadataElementIterator();
			while (elements.hasNext()) {
				MetadataElement childToClone = (MetadataElement)elements.next();
				// A child cloned earlier in the same run, for example through a tabular field's
				// parent table, is reused so it is shared and not copied twice.
				MetadataElement clonedChild = (MetadataElement)elementToClonedElementMap.get(childToClone);			
				if (clonedChild==null) {
					clonedChild = cloneElement(childToClone, elementToClonedElementMap);
				}
				clonedList.add(clonedChild);
			}
			clone.setMetadataElements(clonedList);
		}
		
		log.trace("<<cloneChildrenOfCollection()");
	}
	
	/**
	 * This method will recurse through all nested collections of the provided collection to remove
	 * any empty collections.
	 * 
	 * @param collection
	 */
	public static void removeEmptyCollectionsFromCollection(MetadataCollection collection) {
		log.trace(">>removeEmptyCollectionsFromCollection()");
		
		boolean debug = log.isDebugEnabled();
		if (debug)
			log.debug("Processing collection " + collection.getId());
		
		MetadataElement[] elements = collection.getMetadataElements();
		for (int i=0; i < elements.length; i++) {
			MetadataElement element = elements[i];
			if (element.isContainer()) {
				log.debug("Is a container.");
				MetadataCollection mc = (MetadataCollection)element;
				// An already empty child is removed without recursing.
				if (mc.isEmpty()) {
					collection.removeMetadataElement(mc);
					if (debug)
						log.debug("Removed collection " + mc.getId());
				}
				else {
					// Nested empties are removed first and the child is checked again, since that
					// can leave it empty. If A holds only an empty B, B is removed, then A. The
					// collection passed in is never removed itself.
					removeEmptyCollectionsFromCollection(mc);
					if (mc.isEmpty()) {
						collection.removeMetadataElement(mc);
						if (debug)
							log.debug("Removed collection " + mc.getId());
					}
				}
			}
		}
		
		log.trace("<<removeEmptyCollectionsFromCollection()");
	}
		
	/**
	 * This method will remove all fields that <code>isEditable() == false</code> from the specified
	 * collection.
	 * 
	 * @param collection
	 */
	public static void removeNonEditableFieldsFromCollection(MetadataCollection collection) {
		log.trace(">>removeNonEditableFieldsFromCollection()");
		
		boolean debug = log.isDebugEnabled();
		if (debug)
			log.debug("Processing collection " + collection.getId());
		
		MetadataElement[] elements = collection.getMetadataElements();
		for (int i=0; i < elements.length; i++) {
			MetadataElement element = elements[i];
			if (element.isContainer()) {
				log.debug("Is a container.");
				// Containers are only recursed into and are kept even if every field in them is
				// removed.
				removeNonEditableFieldsFromCollection((MetadataCollection)element);
			}
			else {
				// Every element that is not a container is taken to be a MetadataField.
				MetadataField field = (MetadataField)element;
				if (!field.isEditable()) {
					collection.removeMetadataElement(field);
					if (debug)
						log.debug("Removed noneditable field " + field.getId());
				}
			}
		}
		
		log.trace("<<removeNonEditableFieldsFromCollection()");
	}

	/**
	 * Utility method to remove any fields from the collection that contain a null value.
	 * 
	 * @param collection
	 */
	public static void removeFieldsWithNullValuesFromCollection(MetadataCollection collection) {
		log.trace(">>removeFieldsWithNullValuesFromCollection()");
		
		boolean debug = log.isDebugEnabled();
		if (debug)
			log.debug("Processing collection " + collection.getId());
		
		MetadataElement[] elements = collection.getMetadataElements();
		for (int i=0; i < elements.length; i++) {
			MetadataElement element = elements[i];
			if (element.isContainer()) {
				log.debug("Is a container.");
				removeFieldsWithNullValuesFromCollection((MetadataCollection)element);
			}
			else {
				MetadataField field = (MetadataField)element;
				if (!field.isTabular()) {
					// A scalar field goes if it has no MetadataValue or its wrapped value is null.
					if (field.getValue() == null 
							|| field.getValue().getValue() == null){
						collection.removeMetadataElement(field);
						if (debug)
							log.debug("Removed field with null value" + field.getId());
					}
				}
				else {
					MetadataTableField tableField = (MetadataTableField)field;
					// A table field goes only when it has no rows or exactly one null row. A table
					// with two null rows is kept.
					if (tableField.getRowCount() == 0 ||
							(tableField.getRowCount() == 1 && (tableField.getValueAt(0) == null ||
							tableField.getValueAt(0).getValue() == null))){
						collection.removeMetadataElement(tableField);
						if (debug)
							log.debug("Removed field with null value" + tableField.getId());
					}
				}
			}
		}
		
		log.trace("<<removeFieldsWithNullValuesFromCollection()");
	}

	/**
	 * 
	 * @param metadataCollection the collection to extract the field and value from
	 * @param metadataFieldId id of the field to extract
	 * @return int value of the extracted field
	 * @throws BaseTeamsException if there are problems retrieving the field
	 */
	public static int getIntValueFromMetadataCollection(MetadataCollection metadataCollection,
			TeamsIdentifier metadataFieldId) throws BaseTeamsException {
		
		// Only a missing field raises BaseTeamsException. The field must hold a non-null Integer,
		// or the cast or unboxing fails at runtime.
		MetadataField l_metadataField = (MetadataField) metadataCollection.findElementById(metadataFieldId);
		if (l_metadataField == null){
			throw new BaseTeamsException("message.error.default", "expected field not found in MetadataCollection: " + metadataFieldId.toString());
		}

		MetadataValue metadataFieldValue = l_metadataField.getValue();
		int l_value = (Integer)metadataFieldValue.getValue();

		return l_value;
	}

	/**
	 * 
	 * @param metadataCollection the collection to extract the field and value from
	 * @param metadataFieldId id of the field to extract
	 * @return String value of the extracted field
	 * @throws BaseTeamsException if there are problems retrieving the field
	 */
	public static String getStringValueFromMetadataCollection(MetadataCollection metadataCollection,
			TeamsIdentifier metadataFieldId) throws BaseTeamsException {
		
		// Only a missing field raises BaseTeamsException. The value must be a String or null.
		MetadataField metadataField = (MetadataField) metadataCollection.findElementById(metadataFieldId);
		if (metadataField == null){
			throw new BaseTeamsException("message.error.default", "expected field not found in MetadataCollection: " + metadataFieldId.toString());
		}

		MetadataValue metadataFieldValue = metadataField.getValue();
		String stringValue = (String)metadataFieldValue.getValue();

		return stringValue;
	}

	/**
	 * Merge the contents of mergeSourceCol into mergeDestinationCol. Source fields that do not exist
	 * in mergeDestinationCol are added to it. If overwrite is true then any existing fields in
	 * mergeDestinationCol will have their values overwritten with the values of the source fields.
	 * 
	 * @param mergeDestinationCol
	 * @param mergeSourceCol
	 * @param overwrite
	 */
	public static void mergeMetadataCollections(MetadataCollection mergeDestinationCol, 
												MetadataCollection mergeSourceCol, 
												boolean overwrite) {
		log.trace(">>mergeMetadataCollections()");
		
		boolean debug = log.isDebugEnabled();
		if (debug)
			log.debug("Overwriting dest values with src values? " + overwrite);
		
		MetadataField[] fields = mergeSourceCol.getAllMetadataFields();
		if (fields != null) {
			for (int i=0; i < fields.length; i++) {
				MetadataField mf = fields[i];
				MetadataField destField = (MetadataField)mergeDestinationCol.findElementById(mf.getId());
				if (destField != null) {
					if (overwrite){
						if (debug)
							log.debug("Overwriting destination value for field " + mf.getId());
						if (destField.isTabular()) {
							MetadataTableField tableField = (MetadataTableField)destField;
							// Old rows are cleared first so none of them survive the overwrite. A
							// scalar source field then becomes the single value.
							tableField.clearValues();
							if (mf.isTabular()) {
								MetadataTableField mfTableField = (MetadataTableField)mf;
								tableField.setValues(mfTableField.getValues());
							}
							else {
								tableField.setValue(mf.getValue());
							}
						}
						else {
							// The destination field takes the source MetadataValue instance
							// itself, not a copy.
							destField.setValue(mf.getValue());
						}
					}
					else if (debug){
						log.debug("Destination field exists - not overwriting field " + mf.getId());
					}
				}
				else {
					if (debug)
						log.debug("Added field from source collection with id " + mf.getId());
					// The source field instance itself is added, so both collections refer to the
					// same field object.
					mergeDestinationCol.addMetadataElement(mf);
				}
			}
		}
		
		log.trace("<<mergeMetadataCollections()");
	}

}
