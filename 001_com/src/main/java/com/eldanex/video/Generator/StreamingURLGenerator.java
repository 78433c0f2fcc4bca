/*
 * Declares one method that takes metadata fields and a base URL and returns nothing.
 */
package com.eldanex.video.Generator;

import com.eldanex.metadata.MetadataField;

import java.util.List;

public interface StreamingURLGenerator {
    public void buildURL(List<MetadataField> fieldsInfo, String baseURL);
}
