package evsara.parser;

import org.xml.sax.EntityResolver;

/**
 * Resolves the DTDs of the product's XML messages.
 */
public interface TeamsEntityResolver extends EntityResolver
{
}
