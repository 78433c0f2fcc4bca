package com.eldanex.branding;

import java.io.Serializable;

/**
 * The look of the web client, by user, locale and branding type.
 */
public class Branding implements Serializable
{
}
