package com.eldanex.common.xsscleaner.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The rules of the XSS configuration file, filled by XssConfigDigester: the HTML tags and
 * attributes that are kept, the attribute values that are removed, the largest value kept, and
 * the regular expression replacements applied before the HTML is scanned.
 */
public class FilterRule {

    private Set<String> allowedTags = new HashSet<String>();

    private Set<String> allowedAttributes = new HashSet<String>();

    private List<Pattern> disallowedAttributePatterns = new ArrayList<Pattern>();

    /** 0 when no limit is set. */
    private int maxValueSize = 0;

    /** In the order of the configuration file. */
    private Map<String, String> regExpReplacements = new LinkedHashMap<String, String>();

    public void appendAllowedTag(String tag) {
        allowedTags.add(tag.trim().toLowerCase());
    }

    public void appendAllowedAttribute(String attribute) {
        allowedAttributes.add(attribute.trim().toLowerCase());
    }

    public void appendDissalowedAttributePattern(String regexp) {
        disallowedAttributePatterns.add(Pattern.compile(regexp.trim(), Pattern.CASE_INSENSITIVE));
    }

    /**
     * Takes the text of the configuration element, which Digester hands on as a String.
     */
    public void setMaxValueSize(String maxValueSize) {
        this.maxValueSize = Integer.parseInt(maxValueSize.trim());
    }

    public void appendRegExpReplacements(String regexp, String value) {
        regExpReplacements.put(regexp, value == null ? "" : value);
    }

    public Set<String> getAllowedTags() {
        return allowedTags;
    }

    public Set<String> getAllowedAttributes() {
        return allowedAttributes;
    }

    public List<Pattern> getDisallowedAttributePatterns() {
        return disallowedAttributePatterns;
    }

    public int getMaxValueSize() {
        return maxValueSize;
    }

    public Map<String, String> getRegExpReplacements() {
        return regExpReplacements;
    }
}
