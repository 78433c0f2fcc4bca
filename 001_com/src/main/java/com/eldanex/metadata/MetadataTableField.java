/*
 * Stores a table field's rows as a list of values, one value per row. The single-value accessors
 * inherited from MetadataField are redirected to the first row. Each setter, and clearValues,
 * replaces the list through setListOfValues, which is refused once the element is immutable.
 */
package com.eldanex.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A field of a metadata table: one value a row. Its single value (getValue, setValue) is the
 * first row.
 */
public class MetadataTableField extends MetadataField
{
	private static final long serialVersionUID = 1L;

	private List<MetadataValue> _values = new ArrayList<MetadataValue>();
	private MetadataTable _parentTable;

	@Override
	public boolean isTabular()
	{
		return true;
	}

	public int getRowCount()
	{
		return _values.size();
	}

	public List<MetadataValue> getListOfValues()
	{
		return _values;
	}

	public void setListOfValues(List<MetadataValue> values)
	{
		checkMutable();
		_values = values;
	}

	public MetadataValue[] getValues()
	{
		return _values.toArray(new MetadataValue[_values.size()]);
	}

	public void setValues(MetadataValue[] values)
	{
		// Copies the array into a new list, so later writes to the array do not reach the rows.
		setListOfValues(new ArrayList<MetadataValue>(Arrays.asList(values)));
	}

	public MetadataValue getValueAt(int row)
	{
		// Throws IndexOutOfBoundsException for a row outside 0 to getRowCount() minus one.
		return _values.get(row);
	}

	public void clearValues()
	{
		setListOfValues(new ArrayList<MetadataValue>());
	}

	@Override
	public MetadataValue getValue()
	{
		// Returns null when there are no rows, rather than throwing.
		return _values.isEmpty() ? null : _values.get(0);
	}

	@Override
	public void setValue(MetadataValue value)
	{
		// Replaces all rows with this one value. For example, three rows become a single row, and
		// a null value gives one row holding null.
		List<MetadataValue> values = new ArrayList<MetadataValue>();
		values.add(value);
		setListOfValues(values);
	}

	public MetadataTable getParentTable()
	{
		return _parentTable;
	}

	public void setParentTable(MetadataTable parentTable)
	{
		checkMutable();
		_parentTable = parentTable;
	}

	/**
	 * A copy with its own list of the same rows.
	 */
	@Override
	public Object clone()
	{
		MetadataTableField clone = (MetadataTableField) super.clone();
		// Gives the copy its own list, so adding rows to one does not change the other. The value
		// objects themselves are shared.
		clone._values = new ArrayList<MetadataValue>(_values);
		return clone;
	}
}
