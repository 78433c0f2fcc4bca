package evsara.admin.eventlog;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Makes the parse of an event message fail on any error, validation errors included, so that an
 * invalid message is reported as invalid.
 */
class XMLErrorHandler implements ErrorHandler
{
	public void warning(SAXParseException e)
	{
	}

	public void error(SAXParseException e) throws SAXException
	{
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException
	{
		throw e;
	}
}
