package evsara.admin.eventlog.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * The units added to or removed from a project: each an id and a type, 0 for an asset, any other
 * for a set.
 */
public class AffectedUnitList
{
	private final List<String> ids = new ArrayList<String>();
	private final List<Integer> types = new ArrayList<Integer>();

	public void add(String id, int type)
	{
		ids.add(id);
		types.add(type);
	}

	public int size()
	{
		return ids.size();
	}

	public String getID(int index)
	{
		return ids.get(index);
	}

	public int getType(int index)
	{
		return types.get(index);
	}
}
