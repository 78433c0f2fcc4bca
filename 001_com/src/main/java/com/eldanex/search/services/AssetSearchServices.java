package com.eldanex.search.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.search.Search;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.search.interfaces.AssetSearchService;
import com.eldanex.search.interfaces.AssetSearchServiceLocal;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the asset search session bean: run a search and keep its hits as a result set.
 *
 * @see AssetSearchService
 * @see AssetSearchServiceLocal
 */
public final class AssetSearchServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(AssetSearchServices.class);

	private static final AssetSearchServices _instance = new AssetSearchServices();

	private AssetSearchServices()
	{
		super(AssetSearchServiceLocal.class, AssetSearchService.class);
	}

	public static final AssetSearchServices getInstance()
	{
		return _instance;
	}

	/**
	 * Runs the search, keeping at most maxHits hits; the summary names the result set that holds them.
	 */
	public SearchResultSummary runAssetSearch(Search search, Integer maxHits, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>runAssetSearch()");
		Object[] params = { search, maxHits, session };
		SearchResultSummary ret = (SearchResultSummary) super.executeEjbMethod("runAssetSearch", params);
		log.trace("<<runAssetSearch()");
		return ret;
	}
}
