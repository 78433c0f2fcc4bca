package com.eldanex.transformer;

/**
 * How a transformer argument is passed on the command line.
 */
public enum ArgumentOptionType
{
}
