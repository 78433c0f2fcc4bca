package com.eldanex.common.util;

import org.apache.commons.lang.builder.ToStringStyle;

/**
 * The toString style shared by the value classes: short class name, one field a line.
 */
public final class CommonToStringStyle extends ToStringStyle
{
	private static final long serialVersionUID = 1L;

	private static final CommonToStringStyle STYLE = new CommonToStringStyle();

	private CommonToStringStyle()
	{
		setUseShortClassName(true);
		setUseIdentityHashCode(false);
		setContentStart("[");
		setFieldSeparator(System.getProperty("line.separator") + "  ");
		setFieldSeparatorAtStart(true);
		setContentEnd(System.getProperty("line.separator") + "]");
	}

	public static ToStringStyle getStyle()
	{
		return STYLE;
	}
}
