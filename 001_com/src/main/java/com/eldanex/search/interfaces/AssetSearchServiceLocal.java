package com.eldanex.search.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.search.Search;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecuritySession;

/**
 * The client API of the asset search session bean: run a search and keep its hits as a result set.
 */
public interface AssetSearchServiceLocal extends TeamsSessionBeanLocal
{
	SearchResultSummary runAssetSearch(Search search, Integer maxHits, SecuritySession session) throws BaseTeamsException;
}
