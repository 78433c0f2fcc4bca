package com.eldanex.transformer;

/**
 * The data type of a transformer argument.
 */
public enum ArgumentDataType
{
}
