package com.eldanex.testsupport;

import com.eldanex.common.SystemProperty;

import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The Solr 3.6.2 war (path in the system property solr.war) on embedded Jetty at
 * http://localhost:8983/solr, the address Tresource names, with the solr home that teams_home ships
 * (its data folder, empty as the index is in memory, in a temporary one). started once for all
 * tests of the JVM.
 */
public final class SolrTestServer
{
	private static final Logger SOLR_LOG = Logger.getLogger("org.apache.solr");

	private static Server server;

	private SolrTestServer()
	{
	}

	public static synchronized Server start() throws Exception
	{
		if (server == null)
		{
			SOLR_LOG.setLevel(Level.WARNING);
			System.setProperty("solr.solr.home", SystemProperty.getTeamsHome() + "/data/solr");
			System.setProperty("solr.data.dir", Files.createTempDirectory("solr-data").toString());
			server = new Server();
			server.addConnector(connector(server, 8983));
			server.setHandler(new WebAppContext(System.getProperty("solr.war"), "/solr"));
			server.start();
		}
		return server;
	}

	/**
	 * A connector on localhost that is not started yet.
	 */
	public static ServerConnector connector(Server server, int port)
	{
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		return connector;
	}
}
