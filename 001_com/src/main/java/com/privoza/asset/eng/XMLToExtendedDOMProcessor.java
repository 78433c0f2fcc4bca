package com.privoza.asset.eng;

import com.ibm.xml.dom.DocumentImpl;
import com.ibm.xml.parsers.SAXParser;
import com.ibm.xml.parsers.ValidatingSAXParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.AttributeList;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The XMLToExtendedDOMProcessor Class is used to read and process the contents of
 * a XML-based file.  The processor is used to create an extended DOM (document
 * object model) consisting of the XML data together with the notation and
 * unparsed entity declarations found in the DTD.
 *
 * <p>Details on how to use this class are provided below and also in the source
 * code comments.</p>
 *
 * <h3>Using the XMLToExtendedDOMProcessor </h3> <p>The code snippet below shows how to
 * process an XML file
 * using the XMLToExtendedDOMProcessor.
 *
 * <code><pre>
 * XMLToExtendedDOMProcessor xdomProcessor = new XMLToExtendedDOMProcessor();
 * ExtendedDOM xdom = xdomProcessor.parseFile("foo.xml");
 * </pre></code></p>
 *
 * <p>To add your-own-implementation of a SAX handler:
 *
 * <code><pre>
 * xdomProcessor.addSAXHandler("custom", new CustomSAXDocHandlerImpl());
 * </pre></code></p>
 *
 * <p>To provide your own resolver for unparsed entities (for example) - the
 * validatingParser has the ability to check for the correct DOCTYPE declaration
 * being defined at the start of the document.
 *
 * <code><pre>
 * xdomProcessor.parseFile("foo.xml", new CustomEntityResolver());
 * </pre></code></p>
 */
public class XMLToExtendedDOMProcessor {
    private String m_fileName = null;
    private EntityResolver m_entityResolver = null;

    private Vector m_saxHandlers = new Vector();
    private Hashtable m_saxHandlersHash = new Hashtable();

    private Vector m_dtdHandlers = new Vector();
    private Hashtable m_dtdHandlersHash = new Hashtable();


    /**
     * Parses an XML file using an EntityResolver to create an ExtendedDOM
     *
     * @param _fileName The file to be parsed
     * @param _entityResolver The entity resolver to use
     * @return The extended DOM of the file procesed
     * @exception SAXException
     */
    public ExtendedDOM parseFile(String _fileName, EntityResolver _entityResolver)
        throws SAXException, IOException {

        m_entityResolver = _entityResolver;
        return parseFile(_fileName);
    }

    /**
     * Parses an XML file using the currently set EntityResolver to create an ExtendedDOM
     *
     * @param _fileName The file to be parsed
     * @return The extended DOM of the file procesed
     * @exception SAXException
     */
    public ExtendedDOM parseFile(String _fileName)
        throws SAXException, IOException {

        // construct the handler
        BasicDTDHandler xdtdHandler = new BasicDTDHandler();
        SAXToDOM xhandle = new SAXToDOM(xdtdHandler);

        // construct the parser
        SAXParser xml = new ValidatingSAXParser();

        // set the entity resolver
        xml.setEntityResolver(m_entityResolver);


        xml.setErrorHandler(new BasicSAXErrorHandler());

        // bind the handlers to the parser
        xml.setDocumentHandler(xhandle);
        xml.setDTDHandler(xdtdHandler);
        // parse the stream
        InputSource ip;
        Reader reader = null;
        try {
            reader = new FileReader(_fileName);
            ip = new InputSource(reader);
            ip.setSystemId(_fileName);
        }
        catch (Exception e) { // fall back to the file name as a system id
            ip = new InputSource(_fileName);
        }
        try {
            xml.parse(ip);
        }
        finally {
            if (reader != null) {
                reader.close();
            }
        }

        return xhandle.getExtendedDOM();
    }

    /**
     * Adds a SAX handler that receives every SAX callback of the parser.
     *
     * <p>Note that the Document handler adopted will provide additional details that
     * include entity and notation information</p>
     *
     * @param _name The name to register the handler under
     * @param _handler The document handler to be added
     * @return Nothing
     */
    public void addSAXHandler(String _name, DocumentHandler _handler) {
        m_saxHandlers.addElement(_handler);
        m_saxHandlersHash.put(_name, _handler);
    }

    /**
     * Get the SAX handler registered under the given name
     *
     * @param _name The name the handler was registered under
     * @return The registered document handler, or null
     */

    public DocumentHandler getSAXHandler(String _name) {
        return (DocumentHandler)m_saxHandlersHash.get(_name);
    }


    /**
     * Adds a DTD Handler to the processor in order to track notation
     * declarations and unparsed entities behaviour identified in the DTD.
     *
     * @param _name The name to register the handler under
     * @param _handler The handler to be added
     * @return Nothing
     */
    public void addDTDHandler(String _name, DTDHandler _handler) {
        m_dtdHandlers.addElement(_handler);
        m_dtdHandlersHash.put(_name, _handler);
    }

    /**
     * get the DTD Handler registered under the given name
     *
     * @param _name The name the handler was registered under
     * @return The registered DTD handler, or null
     */
    public DTDHandler getDTDHandler(String _name) {
        return (DTDHandler)m_dtdHandlersHash.get(_name);
    }





    /**
     * This inner class provides the mechanism to convert
     * a SAX processor into an DOM object structure
     */
    class SAXToDOM extends HandlerBase {
        private Document m_doc = null;
        private Vector m_elements = new Vector();
        // the untrimmed text of the element's last text node, which may come in several chunks
        private StringBuffer m_text = null;

        private BasicDTDHandler m_dtdHandler = null;

        public SAXToDOM(BasicDTDHandler _dtdHandler) {
            m_dtdHandler = _dtdHandler;
        }

        private ExtendedDOM getExtendedDOM() {
            ExtendedDOM xextDom = new ExtendedDOM(m_doc);
            xextDom.setEntities(m_dtdHandler.getEntities());
            xextDom.setNotations(m_dtdHandler.getNotations());
            return xextDom;
        }


        @Override
        public void processingInstruction(String target, String data)
            throws org.xml.sax.SAXException {
            // instructions before the root element belong to the document itself
            if (m_elements.size() == 0) {
                m_doc.appendChild(m_doc.createProcessingInstruction(target, data));
            } else {
                Element xelem = (Element)m_elements.lastElement();
                xelem.appendChild(m_doc.createProcessingInstruction(target, data));
            }

            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).processingInstruction(target, data);
            }
        }

        @Override
        public void startElement(String name, AttributeList atts)
            throws SAXException {

            Element xelem = m_doc.createElement(name);

            for (int i=0; atts != null && i < atts.getLength(); i++) {
                xelem.setAttribute(atts.getName(i), atts.getValue(i));
            }

            if (m_elements.size() == 0) {

                // root element
                m_doc.appendChild(xelem);
                m_elements.addElement(xelem);
            } else {
                Element xparent = (Element)m_elements.lastElement();
                xparent.appendChild(xelem);
                m_elements.addElement(xelem);
            }

            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).startElement(name, atts);
            }

        }

        public void endElement(String name)
            throws SAXException {

            m_elements.removeElementAt(m_elements.size() - 1);

            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).endElement(name);
            }

        }

        public void startDocument()
            throws SAXException {
            m_doc = new DocumentImpl();
            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).startDocument();
            }

        }

        public void characters(char[] ch, int start, int length)
            throws SAXException {


            String xb = new String(ch, start, length);
            String xtrimmed = xb.trim();

            Element xelem = (Element)m_elements.lastElement();
            Node lastChild = xelem.getLastChild();

            // makes the chunks of one text, as around an entity reference, into one node, trimmed
            // only at its ends
            if (lastChild != null && lastChild instanceof Text) {
                m_text.append(xb);
                lastChild.setNodeValue(m_text.toString().trim());
            } else if ( xtrimmed.length() > 0 ) {
                m_text = new StringBuffer(xb);
                Text xtextNode = m_doc.createTextNode(xtrimmed);
                xelem.appendChild(xtextNode);
            }
            if ( xtrimmed.length() < 1 )
                return;

            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).characters(ch, start, length);
            }
        }

        public void endDocument()
            throws SAXException {

            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).endDocument();
            }
        }

        public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {


            // now pass to sax handlers that have been anointed
            for (int i = 0; i < m_saxHandlers.size(); i++) {
                ((DocumentHandler)m_saxHandlers.elementAt(i)).ignorableWhitespace(ch, start, length);
            }

        }

        public void warning(SAXParseException e)
            throws SAXException {


            for (int i = 0; i < m_saxHandlers.size(); i++) {
                if (m_saxHandlers.elementAt(i) instanceof ErrorHandler) {
                    ((ErrorHandler)m_saxHandlers.elementAt(i)).warning(e);
                }
            }
        }

        public void error(SAXParseException e)
            throws SAXException {

            for (int i = 0; i < m_saxHandlers.size(); i++) {
                if (m_saxHandlers.elementAt(i) instanceof ErrorHandler) {
                    ((ErrorHandler)m_saxHandlers.elementAt(i)).error(e);
                }
            }
        }

        public void fatalError(SAXParseException e)
            throws SAXException {



            for (int i = 0; i < m_saxHandlers.size(); i++) {
                if (m_saxHandlers.elementAt(i) instanceof ErrorHandler) {
                    ((ErrorHandler)m_saxHandlers.elementAt(i)).fatalError(e);
                }
            }
        }

    }

    /**
     * This inner class collects the notation and unparsed entity
     * declarations of the DTD as they are encountered
     */
    class BasicDTDHandler implements DTDHandler {

        Vector m_entities = new Vector();
        Vector m_notations = new Vector();

        private Vector getEntities() {
            return m_entities;
        }
        private Vector getNotations() {
            return m_notations;
        }

        public void notationDecl(String name, String publicId, String systemId)
            throws SAXException {
            m_notations.addElement(new NotationInfo(name, publicId, systemId));

            // now pass the info
            for (int i = 0; i < m_dtdHandlers.size(); i++) {
                ((DTDHandler)m_dtdHandlers.elementAt(i)).notationDecl(name, publicId, systemId);
            }
        }

        public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
            throws SAXException {
            m_entities.addElement(new EntityInfo(name, publicId, systemId, notationName));

            // now pass the info
            for (int i = 0; i < m_dtdHandlers.size(); i++) {
                ((DTDHandler)m_dtdHandlers.elementAt(i)).unparsedEntityDecl(name, publicId, systemId, notationName);
            }
        }

    }

    /**
     * This inner class rethrows every warning and error
     * reported by the parser
     */
    class BasicSAXErrorHandler implements ErrorHandler {

        public void warning(SAXParseException exception)
            throws SAXException {
            throw exception;
        }
        public void error(SAXParseException exception)
            throws SAXException {
            throw exception;
        }

        public void fatalError(SAXParseException exception)
            throws SAXException {
            throw exception;
        }

    }
}
