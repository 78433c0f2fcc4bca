/*
 * Parses an event log message held as an XML string into a DOM, validating it against a DTD under
 * the installation's data folder, and then reads fields out of that DOM. parse must run first. It
 * replaces the stored document, and on null input or any parse error it stores null, after which
 * the public readers return null or false. getObject combines the OBJECT element's TYPE attribute
 * with its ID and NAME children, getMessage and isCodedMessage read the single MESSAGE element,
 * and getData gathers NAME and VALUE pairs from each ARG element. main runs the same steps on a
 * file named on the command line and logs what it finds.
 */
package evsara.admin.eventlog;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.ibm.xml.parsers.RevalidatingDOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import evsara.admin.eventlog.subscr.OnObject;
import evsara.common.common.ByteArrayReader;
import evsara.common.common.NameValue;
import evsara.common.common.TSystem;
import evsara.common.common.TeamsPlatform;
import evsara.parser.FileBasedEntityResolver;
import evsara.parser.TeamsEntityResolver;

@Deprecated 
public class XMLMsgHandler {
	private static final Log log = LogFactory.getLog( XMLMsgHandler.class );
	/**
	 * The public identifier here is the one passed with the report.dtd path to the resolver in the
	 * constructor, so the DOCTYPE added by insertHeader points the parser at that DTD.
	 */
	private static final String HEADER = "<?xml version=\"1.0\" standalone=\"no\" ?>\n" +
	"<!DOCTYPE OBJECT_MSG PUBLIC \"-//TEAMS//DTD Event Log Report//EN\" \"\" >\n";
	
	/**
	 * Pointer to DOM.
	 */
	private Document  dom_ = null;		      
	private TeamsEntityResolver res_ = null;
   

	
	public XMLMsgHandler( ) {
		// Obtain the fully-qualified path to the DTD
		String dtd = TeamsPlatform.TeamsHome + File.separator +
					 "data" + File.separator + "report.dtd"; 
		res_ = new FileBasedEntityResolver("-//TEAMS//DTD Event Log Report//EN", dtd);
	 }
	
	public static String insertHeader(String xml_msg) {
		return HEADER + xml_msg;
	}
	

	public void parse(String userMsg)
	{
		if( userMsg == null ) {
			this.dom_ = null;
			return;
		}
		
		RevalidatingDOMParser parser = new RevalidatingDOMParser();
		parser.setEntityResolver( res_ );
		parser.setNodeExpansion(0);   // don't expand text as ENTITY nodes
		parser.setErrorHandler(new XMLErrorHandler());
		InputSource src = new InputSource(new StringReader(userMsg));

	    try 
	    {
	    	// Parse errors are logged only at debug level, while other SAX and I/O errors are
	    	// logged as errors.
	    	parser.parse( src );
	    	dom_ = parser.getDocument();
	    }
	    catch (SAXParseException spexp) {
	    	log.debug( "Parse Error (line, column, publicId, sysId): " + spexp.getLineNumber() + ", " + spexp.getColumnNumber() 
	    			 + ", " + spexp.getPublicId() + ", " + spexp.getSystemId() + "; " + spexp.getMessage());
	    	dom_ = null;
	    } 
	    catch (SAXException sexp) {
	    	log.error( "SAX Error: " + sexp.getMessage());
	    	dom_ = null;
	    } 
	    catch (IOException ioexp) {
	    	log.error( ioexp.getMessage() );
	    	dom_ = null;
	    }			
	}
	
	public OnObject getObject() {
		if( dom_ == null ) {
			return null;
		}
		
		String typestr = getObjectType();
		// typestr is null when the OBJECT element's first attribute is not TYPE, and it is passed
		// to parseType unchanged.
		int type       = OnObject.parseType(typestr);
		StringBuffer id      = new StringBuffer();
		StringBuffer name    = new StringBuffer();
		// The buffers are filled in place; the return value of getObjectTags is not used.
		getObjectTags( id, name );
		return OnObject.makeObject(name.toString(), id.toString(), type );
	}

	public boolean isCodedMessage() {
		boolean ret_val = false;
		
		if( dom_ == null ) {
			return false;
		}

		NodeList elements = dom_.getElementsByTagName("MESSAGE");	
		// Exactly one MESSAGE element is required, and with none or several the message counts as
		// not coded. The check is on the exact text Y, so y gives false.
		if( elements != null && elements.getLength() == 1 ) {
			Element elt   = (Element)elements.item(0);
			ret_val = elt.getAttribute("ISCODE").equals("Y");
		}
				
		return ret_val;
	}
	
	public String getMessage() {
		String message = null;
		if( dom_ == null ) {
			return null;
		}

		NodeList elements = dom_.getElementsByTagName("MESSAGE");	
		// As in isCodedMessage, zero or several MESSAGE elements give null.
		if( elements != null && elements.getLength() == 1 ) {
			Element elt   = (Element)elements.item(0);
			message = this.getElementValue( elt );
		}

		return message;
	}
	
	public NameValue[] getData()
	{
		NameValue datalist[] = null;
		String name  = null;
		String value = null;
		Vector datavector = new Vector();
		
		if( dom_ == null ) {
			return null;
		}

		NodeList elements = dom_.getElementsByTagName("ARG");	
		if( elements != null && elements.getLength() > 0 ) {
			for (int i = 0; i < elements.getLength(); i++) 
			{
				Element elt = (Element)elements.item(i);
				name  = null;
				value = null;
				// getAttribute returns an empty string for a missing attribute, so both flags
				// default to false; only an exact Y sets them.
				boolean localize = elt.getAttribute("LOCALIZE").equals("Y");
				boolean isDisplay = elt.getAttribute("ISDISPLAY").equals("Y");
				
				NodeList children = elt.getChildNodes();
				if( children != null ) 
				{
					for( int j =0; j < children.getLength(); j++ ) 
					{
						Node n = children.item(j);
						if( n.getNodeType() == Node.ELEMENT_NODE ) 
						{
							Element e = (Element)n;
							// If an ARG has several NAME or VALUE children, the last one read
							// wins.
							if( e.getTagName().equals("NAME") ) {
								name = getElementValue( e );
							}
							if( e.getTagName().equals("VALUE") ) {
								value = getElementValue( e );
							}
						}
					}// for children

					// An ARG that lacks NAME or VALUE, or whose NAME or VALUE does not start with
					// text, is skipped.
					if( name != null && value != null ) 
					{
						NameValue nv = new NameValue(name, value, localize, isDisplay);
						datavector.addElement( nv );
						name  = null;
						value = null;
					}
				}
			}
		}
		
		// When no ARG is usable, the result is null rather than an empty array.
		if( datavector.size() > 0 ) {
			datalist = new NameValue[ datavector.size() ];
			datavector.copyInto( datalist );	
		}
		
		return datalist;
	}

	private String getObjectType() {
		String type = null;
		NodeList elements = dom_.getElementsByTagName("OBJECT");
		if( elements != null ) 
		{
			// Only the first OBJECT element is used, and only its first attribute is checked, so
			// TYPE is found only when it sits at index 0 of the attribute map.
			Element elt    = (Element) elements.item(0);
			NamedNodeMap attrs = elt.getAttributes();
			Attr          attr  = (Attr) attrs.item(0);
			if( attr.getNodeName().equals("TYPE") ) {
				type  = attr.getNodeValue();
			}
		}
		return type;
	}

	/**
	 * Returns the first child trimmed when it is a text node, so "  abc " gives "abc". An empty
	 * element, or one that starts with a child element or comment, gives null.
	 */
	private String getElementValue( Element e ) 
	{
		String value = null;
		NodeList children = e.getChildNodes();
		Node n = children.item(0);
		if( n != null && n.getNodeType() == Node.TEXT_NODE ) {
			value = n.getNodeValue().trim();
		}
		return value;
	}

	/**
	 * Appends the ID and NAME values of the OBJECT element to the given buffers.
	 * @param id
	 * @param name
	 * @return
	 */
	private String getObjectTags( StringBuffer id, StringBuffer name ) 
	{
		String val = null;
		NodeList elements = dom_.getElementsByTagName("OBJECT");
		if( elements != null ) 
		{
			// Only direct children of the first OBJECT element are scanned. Each ID or NAME found
			// appends its text, so repeated tags are joined together.
			Element elt      = (Element) elements.item(0);
			NodeList children = elt.getChildNodes();
			if( children != null ) 
			{
				for( int i =0; i < children.getLength(); i++ ) 
				{
					Node n = children.item(i);
					if( n.getNodeType() == Node.ELEMENT_NODE ) 
					{
						Element e = (Element)n;
						if( e.getTagName().equals("ID") ) {
							id.append( getElementValue( e ) );
						}
						if( e.getTagName().equals("NAME") ) {
							name.append( getElementValue( e ) );
						}
					}
				}
			}
		}
		return val;
	}


	/**
	 * main calls this when the argument count is not exactly one.
	 */
	public static void usage() 
	{
		System.err.println("Usage: ");
		System.err.println("java evsara.admin.eventlog.XMLMsgHandler <xml_file>");
		TSystem.exit(-1);
	}

	public static void main(String argv[]) 
	{
		String file = null;
		if(argv.length != 1) {
			usage();
		}
		file = argv[0];
		
		FileInputStream stream = null;
		String  msg  = null;
		
		try {
			try {
				// The path check's BaseTeamsException is turned into an IOException so the handler
				// below prints it and calls TSystem.exit(-1), as for any other read failure.
				stream = new FileInputStream( new File( FilenameConflictUtils.verifyFilePathForDataTraversal(file) ) );
			} catch (BaseTeamsException e) {
				throw new IOException("Given path is invalid. " + file + " has path traversal characters in it.");
			}
			ByteArrayReader reader = new ByteArrayReader(stream);
			byte[] buf = reader.getBytes();
			// The bytes are decoded with the platform default charset, whatever encoding the XML
			// declaration names.
			msg = new String( buf );
			
		} catch(FileNotFoundException fexp) {
		    System.err.println( fexp.getMessage() );
		    TSystem.exit(-1);
		}
		catch(IOException ioexp) {
		    System.err.println( ioexp.getMessage() );
		    TSystem.exit(-1);
		}

		if( msg != null ) {
		    System.err.println("XML: \n" + msg );
		    XMLMsgHandler xml = new XMLMsgHandler();
		    xml.parse(msg);
			
		    OnObject obj = xml.getObject();
		    String mesg = xml.getMessage();
		    log.debug( "MESSAGE: " + mesg );
		    log.debug( "ISCODED: " + xml.isCodedMessage());

		    NameValue data[] = xml.getData();

		    if( obj != null ) {
		    	log.debug( "ONOBJECT: " + obj );
		    }
		    if( data != null ) {
		    	for( int i=0; i < data.length; i++ ) {
			    	log.debug( " " + data[i] );
		    	}
		    }
		}
		else {
		    System.err.println("No message string to parse!");
		}
	}

}
