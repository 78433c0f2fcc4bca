package com.eldanex.solr;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.LBHttpSolrServer;
import org.apache.solr.common.params.SolrParams;

/**
 * Load balancer over the high-availability search servers, with session affinity: a query goes
 * first to the server the caller prefers (the one that last answered its session), then to the
 * others in the order they were added, until one answers. LBHttpSolrServer keeps its own server
 * list private, so this class keeps one of its own.
 */
public class OTLBHttpSolrServer extends LBHttpSolrServer
{
    private static final Log log = LogFactory.getLog(OTLBHttpSolrServer.class);

    private final List<CommonsHttpSolrServer> _servers = new CopyOnWriteArrayList<CommonsHttpSolrServer>();

    public OTLBHttpSolrServer(String url) throws MalformedURLException
    {
        super(url);
        _servers.add(new CommonsHttpSolrServer(url, getHttpClient()));
    }

    @Override
    public void addSolrServer(String url) throws MalformedURLException
    {
        super.addSolrServer(url);
        _servers.add(new CommonsHttpSolrServer(url, getHttpClient()));
    }

    /**
     * Runs the query on the preferred server, if it is one of this balancer's, else on the first
     * server that answers.
     * @return the server that answered, with its response
     * @throws SolrServerException when no server answers
     */
    public OTSolrResponseWrapper queryWithAffinity(Object preferredSvr, SolrParams query, SolrRequest.METHOD method) throws SolrServerException
    {
        List<CommonsHttpSolrServer> servers = new ArrayList<CommonsHttpSolrServer>(_servers);
        if (preferredSvr != null && servers.remove(preferredSvr))
        {
            servers.add(0, (CommonsHttpSolrServer) preferredSvr);
        }
        SolrServerException failure = null;
        for (CommonsHttpSolrServer server : servers)
        {
            try
            {
                return new OTSolrResponseWrapper(server, server.query(query, method));
            }
            catch (SolrServerException e)
            {
                log.warn("Solr server " + server.getBaseURL() + " did not answer, trying the next: " + e.getMessage());
                failure = e;
            }
        }
        throw new SolrServerException("No live Solr server available", failure);
    }
}
