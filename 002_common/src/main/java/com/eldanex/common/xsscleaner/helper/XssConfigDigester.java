/*
 * Fills a FilterRule from an XML file by mapping element paths to method calls on that rule. The
 * no-argument digest opens the configured path and hands a reader to the two-argument digest,
 * which sets up and runs the Digester.
 */
package com.eldanex.common.xsscleaner.helper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public class XssConfigDigester {

    private String path = null;

    public XssConfigDigester(String path) {
        this.path = path;
    }

    /**
     * If the path is missing or is not a regular file, an empty FilterRule comes back with no
     * error. The reader is closed in finally even when parsing throws.
     */
    public FilterRule digest() throws Exception {
        FilterRule rule = new FilterRule();
        File f = new File(path);
        // VALIDATE FILE PATH
        if (f.exists() && f.isFile()) {
            Reader fReader = new FileReader(f);
            try {
                digest(rule, fReader);
            } finally {
                fReader.close();
            }
        }
        return rule;
    }

    public void digest(FilterRule rule, Reader reader) throws IOException, SAXException {
        Digester digester = new Digester();
        digester.setValidating(false);
        // keep the parser from resolving external entities
        try {
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // Parser setup failures are rethrown as SAXException, so callers handle a single parse
            // exception type.
            throw new SAXException(e);
        }
        // The rule is pushed as the root object, so each matched element calls the named method on
        // it with the element's text.
        digester.push(rule);
        digester.addCallMethod("xss/allowedtags/tag", "appendAllowedTag", 1);
        digester.addCallParam("xss/allowedtags/tag", 0);
        
        digester.addCallMethod("xss/allowedattrs/attr", "appendAllowedAttribute", 1);
        digester.addCallParam("xss/allowedattrs/attr", 0);
        
        digester.addCallMethod("xss/removeattrsvalues/regexp", "appendDissalowedAttributePattern", 1);
        digester.addCallParam("xss/removeattrsvalues/regexp", 0);
        digester.addCallMethod("xss/maxparamsize", "setMaxValueSize", 1);
        digester.addCallParam("xss/maxparamsize", 0);
        // The regexp and value children supply arguments 0 and 1. The call fires when the pattern
        // element closes.
        digester.addCallMethod("xss/replacepatterns/pattern", "appendRegExpReplacements", 2);
        digester.addCallParam("xss/replacepatterns/pattern/regexp", 0);
        digester.addCallParam("xss/replacepatterns/pattern/value", 1);
        digester.parse(reader);
    }
}
