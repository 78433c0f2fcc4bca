package evsara.common.common;

/**
 * An argument of an event message: a name and a value, and whether the value is to be localized
 * and displayed.
 */
public class NameValue
{
	private final String name;
	private final String value;
	private final boolean localize;
	private final boolean display;

	public NameValue(String name, String value, boolean localize, boolean display)
	{
		this.name = name;
		this.value = value;
		this.localize = localize;
		this.display = display;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public boolean isLocalize()
	{
		return localize;
	}

	public boolean isDisplay()
	{
		return display;
	}

	@Override
	public String toString()
	{
		return name + "=" + value + " (localize=" + localize + ", display=" + display + ")";
	}
}
