/*
 * Cleans text of markup-based injection in a chain of steps: HTML entity unescaping, URL decoding
 * unless urlDecodeIgnore is set, repeated regex replacement from the FilterRule, an AntiSamy scan,
 * and a final HtmlParser pass under the same rule. The rule is passed to a constructor or read
 * from a config file, with a default FilterRule as fallback. The AntiSamy instance is static,
 * built lazily from a classpath policy and shared by all cleaners. An empty result from the regex
 * or AntiSamy step ends the chain at once.
 */
package com.eldanex.common.xsscleaner;

import com.eldanex.common.xsscleaner.helper.FilterRule;
import com.eldanex.common.xsscleaner.helper.HtmlParser;
import com.eldanex.common.xsscleaner.helper.ParsingResults;
import com.eldanex.common.xsscleaner.helper.XssConfigDigester;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.owasp.validator.html.AntiSamy;
import org.owasp.validator.html.CleanResults;
import org.owasp.validator.html.Policy;
import org.owasp.validator.html.PolicyException;
import org.owasp.validator.html.ScanException;

public class XssCleaner {

  private static final Log log = LogFactory.getLog(XssCleaner.class);
  /**
   * Stays null if loading the policy failed, so getAntiSamy tries again on each call and
   * cleanHtmlUsingAntiSamy returns an empty string.
   */
  static AntiSamy as = null;

  private FilterRule rule = null;
  private boolean urlDecodeIgnore= false;
  
  public XssCleaner(FilterRule rule) {
    this.rule = rule;
  }
  
  public XssCleaner(FilterRule rule, boolean urlDecodeIgnoreFlag) {
    this.rule = rule;
    urlDecodeIgnore = urlDecodeIgnoreFlag;    
  }

  public XssCleaner(String xssConfigFile) {
    createFilterRule(xssConfigFile);
  }
  
  public String clean(String text) {
    if (text == null) {
      return null;
    }
    // Blank input is returned as it is, without trimming or any scanning.
    if (text.trim().length() == 0) {
      return text;
    }
    Set<String> prevVals = new HashSet<String>();
    String s = text;
    
    String lastValue = s;
    prevVals.add(lastValue);

    try {
      // Unescaping runs before URL decoding, so "&#37;3C" becomes "%3C" and then "<". A failure in
      // either step is only logged, and the text so far carries on.
      s = StringEscapeUtils.unescapeHtml(text);
    } catch (Exception e) {
      log.debug("Exception unescaping html:" + text);
    }
    try {
      // URLDecoder also turns '+' into a space; a malformed '%' sequence throws, which is logged,
      // and s keeps the unescaped text.
      if(! urlDecodeIgnore) {
        s = URLDecoder.decode(s, "UTF-8");
      }
    } catch (Exception ex) {
      log.debug("Exception decoding html:" + text);
    }

    s = applyRegExps(s, rule.getRegExpReplacements());
    if (StringUtils.isEmpty(s)) {
      return s;
    }
    s = cleanHtmlUsingAntiSamy(s);
    if (StringUtils.isEmpty(s)) {
      return s;
    }
    HtmlParser htmlParser = new HtmlParser(rule);
    try {
      htmlParser.parse(s);
      ParsingResults res = htmlParser.getResult();
      String parseResult = res.getResult();
      // Take the parser output only if it really differs from the input beyond whitespace
      if(res.isModified() && (! s.trim().equals(parseResult))){
        // Runs of whitespace are collapsed and case is ignored, so if s is 'a  b' and the parser
        // gives 'a b', s is kept.
        String trimString = s.replaceAll("\\s+", " ").trim();
        if(trimString != null && (!trimString.equalsIgnoreCase(parseResult))){
          s = parseResult;
        }
      }
    } catch (IOException e) {
      // On an IOException, s keeps the AntiSamy output.
      e.printStackTrace();
    }
    return s;
  }
  
  /**
   * Runs every pattern-to-replacement pair over s in map order, repeating whole passes until a
   * pass changes nothing. The value at the start of each pass is remembered; seeing one again
   * means the rules cycle, and the text is cleared. With rules b->c, a->b, c->a in that order, 'a'
   * becomes 'b' and then 'a' again, so '' is returned.
   */
  public static String applyRegExps(String s, Map<String, String> regExp) {
    Set<String> prevVals = new HashSet<String>();

    String prev;
    do {
      if (prevVals.contains(s)) {
        log.warn("Handling goes into infinite loop. Clearing the parameter. Please verify your handling patterns: text");
        // Clears the variable
        s = "";
        return s;
      }
      prev = s;
      prevVals.add(prev);
      
      for (Map.Entry<String, String> c : regExp.entrySet()) {
        s = s.replaceAll(c.getKey(), c.getValue());
      }
    } while (!s.equals(prev));

    return s;
  }
  
  /**
   * A null or empty array gives null rather than an empty array, and null elements stay null.
   */
  public String[] clean(String[] textArray) {
    String[] s = null;
    if (textArray == null || textArray.length == 0) {
      return s;
    }

    s = new String[textArray.length];

    for (int i = 0; i < textArray.length; i++) {
      s[i] = this.clean(textArray[i]);
    }

    return s;
  }



  // Creates the FilterRule from the given file
  private void createFilterRule(String xssConfigFile) {
    log.debug("Reading XSS config " + xssConfigFile);
    // A blank path is treated like a missing one and gets the default rule.
    if (xssConfigFile != null && xssConfigFile.trim().length() > 0) {
      log.info("XSS config file found.");
      XssConfigDigester d = new XssConfigDigester(xssConfigFile);
      try {
        rule = d.digest();
      }catch (Exception e) {
        log.error("Error parsing configuration file", e);
        rule = new FilterRule();
      }
    }
    // Assign default rule
    if (rule == null) {
      rule = new FilterRule();
      log.info("XSS config file WEB-INF/xss-config.xml not found. Using default filtering");
    }
  }
  
  /**
   * Returns an empty string both when no AntiSamy is available and when the scan fails, and clean
   * then returns that empty string.
   */
  public static String cleanHtmlUsingAntiSamy(String s) {
    try {
      AntiSamy antiSamy = getAntiSamy();
      if (antiSamy == null) {
        return "";
      }
      CleanResults cr = antiSamy.scan(s);
      return cr.getCleanHTML();
    } catch (PolicyException e) {
      e.printStackTrace();
    } catch (ScanException e) {
      e.printStackTrace();
    }
    return "";
  }
  
  // Create a static instance of AntiSamy
  public static AntiSamy getAntiSamy() {
    if (as == null) {
      try {
        ClassLoader loader = XssCleaner.class.getClassLoader();
        Policy policy = Policy.getInstance(loader.getResource("antisamy-otmm.xml"));
        as = new AntiSamy(policy);
      } catch (PolicyException e) {
        e.printStackTrace();
      }
    }
    return as;
  }
}
