package com.eldanex.common.encryption.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The encryption settings (cipher algorithm, mode, padding and an optional preferred provider),
 * read once from encryption.properties beside this class.
 */
public class PropertyManager {
    private static final Log log = LogFactory.getLog(PropertyManager.class);

    private static final PropertyManager instance = new PropertyManager();

    private final Properties properties = new Properties();

    private PropertyManager() {
        try (InputStream in = PropertyManager.class.getResourceAsStream("encryption.properties")) {
            if (in == null) {
                log.error("encryption.properties is missing from the class path");
            } else {
                properties.load(in);
            }
        } catch (IOException e) {
            log.error("Unable to read encryption.properties", e);
        }
    }

    public static PropertyManager getInstance() {
        return instance;
    }

    /**
     * @return the trimmed value, or null when the setting is not there
     */
    public String getProperty(String name) {
        String value = properties.getProperty(name);
        return value == null ? null : value.trim();
    }
}
