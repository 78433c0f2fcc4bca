package com.eldanex.transformer;

/**
 * How a transformer argument is shown to the user.
 */
public enum ArgumentDisplay
{
}
