package evsara.imprt.xdr.content;

/**
 * The metadata of a legacy video clip import.
 */
public class ImportMetadata
{
}
