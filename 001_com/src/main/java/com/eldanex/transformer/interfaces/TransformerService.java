package com.eldanex.transformer.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerProperties;

import java.util.Collection;
import java.util.Map;

/**
 * Remote view of the transformer service. TransformerServices calls these methods by name as a
 * string, so a rename here needs the same change to the name it passes.
 */
public interface TransformerService extends TeamsSessionBean
{
    /**
     * Returns a raw Collection; TransformerServices casts it to Collection<TransformerInfo>
     * without checking element types.
     */
    public Collection retrieveTransformerInfoByProperty(TransformerProperties transformerProperty, SecuritySession usersecuritySession) throws BaseTeamsException;
    public Collection retrieveTransformerInstancesByProperty(TransformerProperties transformerProperty, SecuritySession usersecuritySession) throws BaseTeamsException;

    /**
     * Returns transformer info given transformer id.
     *
     * @param transformerId Transformer id to query.
     * @param usersecuritySession Security session.
     * @return The transformer information.
     * @throws BaseTeamsException Throws if there are problems querying transformer info.
     */
    public TransformerInfo retrieveTransformerInfoById(TeamsIdentifier transformerId, SecuritySession usersecuritySession) throws BaseTeamsException;

    /**
     * Returns the transformers as pairs of legacy id and internal db id.
     *
     * @param usersecuritySession security session.
     * @return map of legacy id to teams id.
     * @throws BaseTeamsException Throws if there are problems querying.
     */
    public Map retrieveLegacyTransformerIdMap(SecuritySession usersecuritySession) throws BaseTeamsException;

    /**
     * Called with the array and the session as a two-element parameter array, in that order.
     */
    public Map<AssetIdentifier, TransformerArguments> retrieveDefaultTransformerForClipAssets(AssetIdentifier[] assetIds, SecuritySession securitySession ) throws BaseTeamsException;

}
