/*
 * Writes one XSS configuration, then checks XssCleaner on strings and arrays, a cleaner without
 * any configuration, and ObjectXSSCleaner walking a bean with nested beans, a map, a list and map
 * keys. The configuration allows tags b and a and attributes title and href, removes attribute
 * values matching forbidden, allows at most 60 characters, and replaces eval(...) by its argument.
 */
package com.eldanex.common.xsscleaner;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XssCleanerTest
{
    /**
     * Path of the configuration file, shared by all tests and written once before them.
     */
    static String config;

    @BeforeAll
    static void writeConfig(@TempDir Path dir) throws Exception
    {
        config = Files.writeString(dir.resolve("xss-config.xml"), "<xss>"
                + "<allowedtags><tag>b</tag><tag>a</tag></allowedtags>"
                + "<allowedattrs><attr>title</attr><attr>href</attr></allowedattrs>"
                + "<removeattrsvalues><regexp>forbidden</regexp></removeattrsvalues>"
                + "<maxparamsize>60</maxparamsize>"
                + "<replacepatterns><pattern><regexp>eval\\((.*)\\)</regexp><value>$1</value></pattern></replacepatterns>"
                + "</xss>").toString();
    }

    @Test
    void removesScriptsAndKeepsOnlyTheConfiguredMarkup()
    {
        XssCleaner cleaner = new XssCleaner(config);
        // The script element goes with its content, onclick and the i tag are dropped, and the
        // text of i stays.
        assertEquals("Hi <b title=\"t\">there</b> now", cleaner.clean("<script>alert(1)</script>Hi <b title=\"t\" onclick=\"go()\">there</b> <i>now</i>"));
        // escaped and URL-encoded script is decoded before it is cleaned
        assertEquals("x", cleaner.clean("&lt;script&gt;alert(1)&lt;/script&gt;%3Cscript%3Ealert(2)%3C/script%3Ex"));
        // href is an allowed attribute, yet its javascript: value is dropped even though the
        // configuration names no such pattern.
        assertEquals("<a>link</a>", cleaner.clean("<a href=\"javascript:go()\">link</a>"));
        // The forbidden pattern applies to attribute values, not to text.
        assertEquals("<a>forbidden</a>", cleaner.clean("<a href=\"/forbidden\">forbidden</a>"));
        // The greedy group of eval\((.*)\) runs to the last parenthesis, so $1 is run(x).
        assertEquals("run(x)", cleaner.clean("eval(run(x))"));
        // The 80 characters are cut to the configured 60.
        assertEquals(60, cleaner.clean("a".repeat(80)).length());
        // A null element stays null, and the b tag stays even though its only attribute is
        // removed.
        assertArrayEquals(new String[] { "<b></b>ok", null }, cleaner.clean(new String[] { "<b onmouseover=\"x()\"></b>ok", null }));
    }

    @Test
    void withoutAConfigurationEveryTagIsDropped()
    {
        // With no configuration no tag is allowed, and the script content is removed too.
        assertEquals("bold and italic", new XssCleaner((String) null).clean("<b>bold</b> and <i>italic</i><script>x()</script>"));
    }

    @Test
    void cleansTheStringsOfABeanItsArraysAndMaps()
    {
        Page child = new Page();
        child.setTitle("<script>steal()</script>Child");
        Page page = new Page();
        page.setTitle("Top<iframe src=\"http://evil\"></iframe>");
        page.setChildren(new Page[] { child });
        Map<String, Object> values = new HashMap<>();
        values.put("caption", "<b onclick=\"x()\">Caption</b>");
        List<Object> list = new ArrayList<>();
        list.add("<script>1</script>item");
        values.put("list", list);
        values.put("<script>k()</script>k3", "v");
        values.put("<script>gone()</script>", "v2");
        page.setValues(values);
        page.getTags().add("<script>x()</script>news");

        // Cleans the object graph in place: the fields of page and child, the map values including
        // the list, and the map keys.
        ObjectXSSCleaner cleaner = new ObjectXSSCleaner(config, true);
        cleaner.cleanObject(page);

        assertEquals("Top", page.getTitle());
        assertEquals("Child", child.getTitle());
        assertEquals("<b>Caption</b>", values.get("caption"));
        assertEquals("item", list.get(0));
        assertEquals(List.of("news"), page.getTags());
        // keys are cleaned too: the value moves to the cleaned key, an entry whose key cleans to nothing goes
        assertEquals("v", values.get("k3"));
        assertEquals(Set.of("caption", "list", "k3"), values.keySet());
        // A lone % survives cleaning unchanged.
        assertEquals("100%", cleaner.cleanString("100%"));
        assertArrayEquals(new String[] { "a", "" }, cleaner.cleanStringArray(new String[] { "a", "<script>b</script>" }));
    }

    /**
     * tags is final and has no setter, so the cleaner has to change the list itself.
     */
    public static class Page
    {
        private String title;
        private Page[] children;
        private Map<String, Object> values;
        private final List<String> tags = new ArrayList<>();

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public Page[] getChildren()
        {
            return children;
        }

        public void setChildren(Page[] children)
        {
            this.children = children;
        }

        public Map<String, Object> getValues()
        {
            return values;
        }

        public void setValues(Map<String, Object> values)
        {
            this.values = values;
        }

        public List<String> getTags()
        {
            return tags;
        }
    }
}
