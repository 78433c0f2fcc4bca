/*
 * Runs SolrServerWrapper against the embedded Solr server of SolrTestServer. One test adds,
 * commits and queries documents, then releases and reconnects the client. The other test turns
 * high availability on inside a separate class loader and checks which server each session id is
 * routed to. Field names come from SolrFieldnameConverter, so the documents match the schema's
 * dynamic fields.
 */
package com.eldanex.solr;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.SystemProperty;
import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.testsupport.Isolated;
import com.eldanex.testsupport.SolrTestServer;

import java.sql.Statement;
import java.util.Arrays;
import java.util.BitSet;
import java.util.function.Function;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

import evsara.admin.db.DBConnectPool;
import evsara.admin.db.DBConnection;

class SolrServerWrapperTest
{
	@Test
	void addsCommitsAndQueriesThroughTheServerTheSettingsName() throws Exception
	{
		SolrTestServer.start();
		// Connecting builds the client from the settings entry named by SEARCH_SVR, and its URL is
		// checked next.
		SolrServerWrapper.connectToServer(SolrConstants.SEARCH_SVR);
		assertEquals("http://localhost:8983/solr/", SolrServerWrapper.getSolrUrl());

		BitSet keyword = new BitSet();
		keyword.set(SolrConstants.IS_KEYWORD_SEARCHABLE);
		String name = SolrFieldnameConverter.convertFieldname(new TeamsIdentifier("ELDANEX.FIELD.ASSET NAME"), "CHAR", keyword, SolrConstants.INDEX_DYN_FIELD);
		String id = SolrFieldnameConverter.convertFieldname(MetadataFieldConstants.METADATA_FIELD_ID__ASSET_ID, "CHAR", keyword, SolrConstants.INDEX_DYN_FIELD);
		SolrInputDocument doc = new SolrInputDocument();
		doc.addField(id, "asset-1");
		doc.addField(name, "Sunset over the bay");
		// the model field and a date sort field, which the shipped schema declares
		SolrInputDocument photo = new SolrInputDocument();
		photo.addField(SolrConstants.SOLR_ASSET_ID_FIELD, "asset-3");
		photo.addField(SolrConstants.SOLR_MODEL_FIELD, "ELDANEX.MODEL.PHOTO");
		photo.addField(SolrFieldnameConverter.convertFieldname(new TeamsIdentifier("ELDANEX.FIELD.DATE IMPORTED"), "DATE", new BitSet(), SolrConstants.SORT_DYN_FIELD), "2024-03-15T00:00:00Z");
		SolrServer server = SolrServerWrapper.getSolrServer();
		server.add(doc);
		server.add(photo);
		server.commit();
		// Session id 7 is the affinity key, and a GET query on the asset id field finds the single
		// photo document.
		SolrDocumentList photos = SolrServerWrapper.queryWithAffinity(7, new SolrQuery("uoi_id:asset-3"), SolrRequest.METHOD.GET).getResults();
		assertEquals(1, photos.getNumFound());
		assertEquals("ELDANEX.MODEL.PHOTO", photos.get(0).getFirstValue(SolrConstants.SOLR_MODEL_FIELD));

		// Every request method is tried in turn, and each must give the same single hit on the
		// keyword field.
		for (SolrRequest.METHOD method : SolrRequest.METHOD.values())
		{
			SolrDocumentList found = SolrServerWrapper.queryWithAffinity(7, new SolrQuery(name + ":sunset"), method).getResults();
			assertEquals(1, found.getNumFound(), method.name());
			assertEquals("asset-1", found.get(0).get(SolrConstants.SOLR_ASSET_ID_FIELD));
		}

		// After the release the URL is null and asking for the client throws until connectToServer
		// is called again, while the index itself stays on the server.
		SolrServerWrapper.releaseServer();
		assertNull(SolrServerWrapper.getSolrUrl());
		assertThrows(BaseTeamsException.class, SolrServerWrapper::getSolrServer);
		// a connect after the release builds the client again
		SolrServerWrapper.connectToServer(SolrConstants.SEARCH_SVR);
		assertEquals(1, SolrServerWrapper.queryWithAffinity(7, new SolrQuery("uoi_id:asset-3"), SolrRequest.METHOD.GET).getResults().getNumFound());
	}

	/** Runs in its own class loader with SOLR_HIGH_AVAILABILITY on; arg starts the first server. */
	public static class HighAvailability implements Function<Object, Object>
	{
		/**
		 * Loads the schema into the H2 database and fills SOLR_MONITOR_TABLE with four rows over
		 * three addresses, of which only 8983 is listening at first. Session 1 is queried before
		 * the 8984 connector starts and again after it starts, and session 2 only after. The
		 * returned list holds session 1's URL from the first round, then each session's URL at the
		 * end. Arguments and results cross the class loaders only as platform types, Runnable and
		 * a List of Strings, because classes that are loaded twice are distinct types.
		 */
		@Override
		public Object apply(Object startFirst)
		{
			try
			{
				Class.forName("org.h2.Driver");
				DBConnection conn = DBConnectPool.getDBConnection(true);
				Statement stmt = conn.createStatement();
				stmt.execute("RUNSCRIPT FROM '" + SystemProperty.getTeamsHome() + "/data/db/schema.sql'");
				stmt.execute("INSERT INTO SOLR_MONITOR_TABLE VALUES ('http://localhost:8984/solr', 'S'), ('http://localhost:8983/solr', 'B'), ('http://localhost:8983/solr', 'S'), ('http://localhost:1/solr', 'I')");
				DBConnectPool.release(conn);

				SolrServerWrapper.connectToServer(SolrConstants.SEARCH_SVR);
				SolrQuery all = new SolrQuery("*:*");
				SolrServerWrapper.queryWithAffinity(1, all, SolrRequest.METHOD.GET);
				String failedOver = url(1);
				((Runnable) startFirst).run();
				SolrServerWrapper.queryWithAffinity(1, all, SolrRequest.METHOD.POST);
				SolrServerWrapper.queryWithAffinity(2, all, SolrRequest.METHOD.GET);
				return Arrays.asList(failedOver, url(1), url(2));
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}

		/**
		 * Reads the Solr client that the wrapper cached for the session id in the SOLR_PROCESS
		 * cache region, and returns its base URL.
		 */
		private static String url(int sessionId)
		{
			return ((CommonsHttpSolrServer) CacheManager.getInstance().getCachedObject(Integer.toString(sessionId), "SOLR_PROCESS")).getBaseURL();
		}
	}

	@Test
	void highAvailabilityFailsOverAndKeepsEachSessionOnItsServer() throws Exception
	{
		Server server = SolrTestServer.start();
		ServerConnector first = SolrTestServer.connector(server, 8984);
		server.addConnector(first);
		try
		{
			// The Runnable starts the 8984 connector from inside apply, between the two rounds of
			// queries. The two strings are user Tresource lines that turn SOLR_HIGH_AVAILABILITY
			// on.
			Object urls = Isolated.run(HighAvailability.class, (Runnable) () -> {
				try
				{
					first.start();
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			}, "[COMMON\\SOLR]", "\"SOLR_HIGH_AVAILABILITY\"=\"ON\"");
			// Session 1 fails over to 8983 while 8984 is down and stays there once 8984 is up.
			// Session 2, queried only after the start, goes to 8984.
			assertEquals(Arrays.asList("http://localhost:8983/solr", "http://localhost:8983/solr", "http://localhost:8984/solr"), urls);
		}
		finally
		{
			// Stopping and removing the extra connector leaves the shared server listening on 8983
			// only, as the other tests expect.
			first.stop();
			server.removeConnector(first);
		}
	}
}
