/*
 * Checks the URLs that the two export generators build from the test settings: an asset viewer
 * link ending in an empty id parameter, and a download address.
 */
package com.eldanex.export;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ExportURLGeneratorsTest
{
	@Test
	void generatorsBuildTheirURLsFromTheSettings()
	{
		assertEquals("http://localhost:8080/mediamanager/ux/index.jsp?viewname=assetAndFolderViewer&emailurlid=",
				new AssetExportURLGeneratorImpl().createURL());
		assertEquals("http://localhost:8443/mft/download", new ShareAssetDeliveryURLGenerator().createURL());
	}
}
