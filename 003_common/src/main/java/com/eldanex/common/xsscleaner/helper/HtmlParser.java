package com.eldanex.common.xsscleaner.helper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps of an HTML fragment only what the FilterRule allows: the tags it names, and of those only
 * the attributes it names whose values match none of its disallowed patterns. Comments and
 * declarations are dropped, text is kept as it is, and a result longer than the rule's maximum
 * value size is cut to it.
 */
public class HtmlParser {

  /** A comment, a declaration or processing instruction, or a start or end tag. */
  private static final Pattern MARKUP = Pattern.compile(
      "<!--.*?-->|<[!?][^>]*>|<(/?)([a-zA-Z][a-zA-Z0-9:-]*)([^>]*)>", Pattern.DOTALL);

  private static final Pattern ATTRIBUTE = Pattern.compile(
      "([^\\s=/\"'>]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");

  private FilterRule rule;
  private ParsingResults result;

  public HtmlParser(FilterRule rule) {
    this.rule = rule;
  }

  public void parse(String html) throws IOException {
    StringBuilder out = new StringBuilder(html.length());
    boolean modified = false;
    Matcher m = MARKUP.matcher(html);
    int last = 0;
    while (m.find()) {
      out.append(html, last, m.start());
      last = m.end();
      String name = m.group(2);
      if (name == null || !rule.getAllowedTags().contains(name.toLowerCase())) {
        modified = true;
        continue;
      }
      if (m.group(1).length() > 0) {
        out.append("</").append(name).append('>');
        continue;
      }
      String attributes = m.group(3);
      StringBuilder tag = new StringBuilder("<").append(name);
      Matcher a = ATTRIBUTE.matcher(attributes);
      while (a.find()) {
        String value = a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
        if (keepAttribute(a.group(1), value)) {
          tag.append(' ').append(a.group(1));
          if (value != null) {
            tag.append("=\"").append(value.replace("\"", "&quot;")).append('"');
          }
        } else {
          modified = true;
        }
      }
      if (attributes.trim().endsWith("/")) {
        tag.append(" /");
      }
      out.append(tag).append('>');
    }
    out.append(html.substring(last));
    int max = rule.getMaxValueSize();
    if (max > 0 && out.length() > max) {
      out.setLength(max);
      modified = true;
    }
    result = new ParsingResults(out.toString().trim(), modified);
  }

  public ParsingResults getResult() {
    return result;
  }

  private boolean keepAttribute(String name, String value) {
    if (!rule.getAllowedAttributes().contains(name.toLowerCase())) {
      return false;
    }
    if (value != null) {
      for (Pattern p : rule.getDisallowedAttributePatterns()) {
        if (p.matcher(value).find()) {
          return false;
        }
      }
    }
    return true;
  }
}
