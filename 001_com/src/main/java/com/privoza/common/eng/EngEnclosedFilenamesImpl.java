/*
 * Reads a list-of-files XML document once, when the object is built, and reports the master file
 * it names, the sub-files listed under that master, and which sub-file is marked as the preview.
 * The DTD's unparsed entity declarations are collected by an inner DTD handler as parallel name
 * and decoded system-id lists. Later MASTER and OBJECT elements refer to those entities by name
 * through their FILE attribute, and the document handler maps each name to its system id. The
 * public getters only expose what the handler collected during that single parse.
 */
package com.privoza.common.eng;

import com.eldanex.common.SystemProperty;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.AttributeList;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.ParserFactory;

import evsara.imprt.parser.UniformResourceIdentifierEscapeSequence;
import evsara.parser.FileBasedEntityResolver;

public class EngEnclosedFilenamesImpl {
	private static final Log log = LogFactory.getLog(EngEnclosedFilenamesImpl.class);
	/**
	 * Class name handed to ParserFactory.makeParser; if it cannot be loaded, the constructor fails
	 * with IllegalArgumentException.
	 */
	private static final String DEFAULT_PARSER_NAME = "com.ibm.xml.parsers.SAXParser";

	/**
	 * Owns all parse results; because it is built in the constructor, every getter reads finished
	 * data.
	 */
	private MyHandler m_xMyHandler;

	/**
	 * Parsing happens here; an unreadable or malformed document makes the constructor throw
	 * IllegalArgumentException.
	 */
	public EngEnclosedFilenamesImpl (String uri) {
		this.m_xMyHandler = new MyHandler(uri);
	}

	public String getMasterfile() {
		return this.m_xMyHandler.getMasterfile();
	}

	public Vector getSubfiles() {
		return this.m_xMyHandler.getSubfiles();
	}
	
	/**
	 * Stays -1 when no accepted OBJECT has PREVIEW=Y; when several do, the last one wins.
	 */
	public int getProxyIndex() {
		return this.m_xMyHandler.getProxyIndex();
	}
	
	/**
	 * Inner class to use as the DocumentHandler.
     **/
    protected class MyHandler extends HandlerBase {

        private String m_sMasterfile = null;
        /**
         * System ids of accepted OBJECT elements, in document order.
         */
        private Vector m_vSubfiles = new Vector();
		/**
		 * Index i of this list and index i of m_vSystemIds describe the same entity, so both must
		 * always grow together.
		 */
		private Vector m_vNames = new Vector();
		private Vector m_vSystemIds = new Vector();

		/**
		 * Set only between the MASTER start and end tags, so OBJECT elements outside MASTER are
		 * ignored.
		 */
		private boolean m_bInMasterElement = false;
		private int m_iProxyIndex = -1;
        
		public MyHandler(String uri){
	    	startSaxParser(uri,  false);			
		}

		// Public Methods
		public String getMasterfile() {
			return this.m_sMasterfile;
		}

		public Vector getSubfiles() {
			return this.m_vSubfiles;
		}

		public int getProxyIndex() {
			return this.m_iProxyIndex;
		}
		
	    private void startSaxParser(String uri, boolean canonical) {
	    	HandlerBase handler = this;
	    	DTDHandler xMyDtdHandler= new MyDtdHandler();
	        try {
	            // parse file with SAX
	            Parser parser = ParserFactory.makeParser(DEFAULT_PARSER_NAME);
	            // DTD declarations are read before any element, so the entity lists are complete
	            // by the time startElement looks names up.
	            parser.setEntityResolver(this.getTassetDTDEntityResolver());
	            parser.setDocumentHandler(handler);
	            parser.setErrorHandler(handler);
	            parser.setDTDHandler(xMyDtdHandler);
	            parser.parse(uri);
	        }
	        catch (Exception e) {
	            // Also wraps the SAXParseException rethrown by fatalError.
	            throw new IllegalArgumentException("Unable to read the file names of " + uri + ": " + e, e);
	        }
	    }

	    /**
	     * The DTD path is built from the TEAMS home directory. When the delegate returns null, an
	     * empty source is returned instead, so the parser reads an empty entity rather than
	     * opening the system id itself.
	     */
	    private EntityResolver getTassetDTDEntityResolver(){
	        String xdtdLocation = SystemProperty.getTeamsHome()
				+ File.separator + "data"
				+ File.separator + "Tasset.dtd";
			final EntityResolver xResolver = new FileBasedEntityResolver(
				"-//TEAMS//DTD asset and link file//EN",xdtdLocation);
	    	return new EntityResolver() {
	    		public InputSource resolveEntity(String publicId, String systemId)
	    			throws SAXException, IOException {
	    			InputSource xSource = xResolver.resolveEntity(publicId, systemId);
	    			if (xSource == null) {
	    				xSource = new InputSource(new StringReader(""));
	    			}
	    			return xSource;
	    		}
	    	};
	    }

        /**
         * Linear search that returns the first matching index, so the first declaration wins for
         * duplicate names. A missing FILE attribute (null) matches nothing and gives -1 with a
         * warning.
         */
        private int getNameAt(String name){
        	boolean bFound = false;
        	int iListSize = this.m_vNames.size();
        	int iIndex = 0;
        	while (iIndex < iListSize && !bFound){
        		if (((String)this.m_vNames.elementAt(iIndex)).equals(name)){
        			bFound = true;
        		} else {
        			iIndex++;
        		}
        	}
        	if (!bFound){
        		log.warn("Name '" + name +
        			"' was not found in the list of filename from the XML file.");
				iIndex = -1;        		
        	}
        	return iIndex;
        }
        
        //////////////////////////////////////////////////////////////////////
        // Implementation of org.xml.sax.DocumentHandler.
        //////////////////////////////////////////////////////////////////////
        
		
        /**
         * Process a processing instruction.
         */
        public void processingInstruction(String target, String data) {
        }
        
        
        /**
         * Start a new document.
         */
        public void startDocument() {
        }
        		
        /**
         * Start an element.
         */
        public void startElement(String name, AttributeList attrs) {
            // Example: names ["m","a"] with ids ["x/m.doc","x/a.doc"] and a MASTER with FILE="m"
            // gives master file "x/m.doc".
            if (name.equals("MASTER")){
        		this.m_bInMasterElement = true;
				int iMatchAt = getNameAt(attrs.getValue("FILE"));
        		if (iMatchAt >= 0) {
        			this.m_sMasterfile = (String)this.m_vSystemIds.elementAt(iMatchAt);
        		}
        	} else if (this.m_bInMasterElement && name.equals("OBJECT")){
				// An OBJECT whose FILE names no declared entity is skipped, so it never takes a
				// sub-file position.
				int iMatchAt = getNameAt(attrs.getValue("FILE"));
				if (iMatchAt >= 0) {
					this.m_vSubfiles.addElement(this.m_vSystemIds.elementAt(iMatchAt));
					String preview = attrs.getValue("PREVIEW");
					if (preview != null && preview.equalsIgnoreCase("Y")){
					  	// Example: if the third accepted OBJECT has PREVIEW="y", the size is 3, so
					  	// the proxy index is 2.
					  	this.m_iProxyIndex = this.m_vSubfiles.size() - 1;
					}
				}
        	}
        }
        
    	/**
         * Characters.
         */
        public void characters(char ch[], int start, int length) {
        }
        
        
        /**
         * Ignorable whitespace.
         */
        public void ignorableWhitespace(char ch[], int start, int length) {
        }
        
    	/**
         * End an element.
         */
        public void endElement(String name) {
			if (name.equals("MASTER")){
				this.m_bInMasterElement = false;
			}
        }
        
        /**
         * End the document.
         */
        public void endDocument() {
        }
        
        //
        // ErrorHandler methods
        //

		/**
		 * Warning.
		 */
		public void warning(SAXParseException ex) {
		   	String errmsg = "[Warning] "+ getLocationString(ex) + ": " + ex.getMessage();
                log.warn(errmsg);
  		}

		/**
		 * Error.
		 */
		public void error(SAXParseException ex) {
			String errmsg = "[Error] " + getLocationString(ex) + ": " + ex.getMessage();
        	log.error(errmsg);
		}

		/**
		 * Fatal error.
		 * <p>
		 * <strong>Note:</strong> The document will not be parsed after the
		 * fatal error is reported by this method.
		 */
		public void fatalError(SAXParseException ex) throws SAXException {
			String errmsg = "[Fatal Error] " + getLocationString(ex) + ": " + ex.getMessage();
            log.error(errmsg);
			// Rethrowing stops the parse; the exception leaves parser.parse and is wrapped by
			// startSaxParser.
			throw ex;
		}

        /**
         * Returns a string of the location.
         */
        private String getLocationString(SAXParseException ex) {
            StringBuffer str = new StringBuffer();

            String systemId = ex.getSystemId();
            if (systemId != null) {
                int index = systemId.lastIndexOf('/');
                if (index != -1) 
                    systemId = systemId.substring(index + 1);
                str.append(systemId);
            }
            str.append(':');
            str.append(ex.getLineNumber());
            str.append(':');
            str.append(ex.getColumnNumber());

            return str.toString();

        } // getLocationString(SAXParseException):String

	     /**
	      * Writes straight into the enclosing handler's lists, so it is only useful with that
	      * handler's parse.
	      */
	     class MyDtdHandler implements DTDHandler {
			//             
			// DTDHandler methods
			//
			public void notationDecl(String name, String publicId, String systemId)
				throws SAXException { }
				
			public void unparsedEntityDecl(String name, String publicId, 
				String systemId, String notationName) throws SAXException { 
				// Stored decoded, so the master file and sub-file strings hold decoded system ids.
				String sDecodedSystemId =
					UniformResourceIdentifierEscapeSequence.decode(systemId);
				MyHandler.this.m_vNames.addElement(name);
				MyHandler.this.m_vSystemIds.addElement(sDecodedSystemId);
			}
	
        } // class MyDtdHandler

    } // class MyHandler
    
}
