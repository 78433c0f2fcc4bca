package evsara.uoi.engine;

/**
 * The metadata of a legacy unit of information.
 */
public class UoiMetadata
{
}
