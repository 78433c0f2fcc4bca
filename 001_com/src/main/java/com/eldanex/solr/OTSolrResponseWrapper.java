/*
 * Bundles a Solr QueryResponse with an untyped server object; both are set by the constructor and
 * only read afterwards.
 */
package com.eldanex.solr;

import org.apache.solr.client.solrj.response.QueryResponse;

public class OTSolrResponseWrapper {

	private QueryResponse _queryResponse;
	private Object _solrSvr;
	
	public OTSolrResponseWrapper(Object solrServer, QueryResponse queryResponse) {
		_queryResponse = queryResponse;
		_solrSvr = solrServer;
	}
	
	public Object getSolrServer() {
		return _solrSvr;
	}
	
	public QueryResponse getSolrQueryResponse() {
		return _queryResponse;
	}
}
