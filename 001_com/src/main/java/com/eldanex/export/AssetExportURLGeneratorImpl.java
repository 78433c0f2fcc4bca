/*
 * Builds the asset viewer link from the WEB_APPS_BASE_URL preference by appending the viewer page
 * path and a query that ends with an empty emailurlid parameter, so callers append the id value.
 */
package com.eldanex.export;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.export.interfaces.AssetURLGenerator;

import java.io.Serializable;

public class AssetExportURLGeneratorImpl implements AssetURLGenerator,
        Serializable {

    @Override
    public String createURL() {
        String host = Preferences.getPreference("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL");
          StringBuilder b = new StringBuilder();

          b.append(host).append("/").append("mediamanager/ux/index.jsp")
             .append("?").append("viewname").append("=").append("assetAndFolderViewer")
             .append("&").append("emailurlid").append("=");


          return b.toString();
    }

}
