package com.eldanex.transformer.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerProperties;

import java.util.Collection;
import java.util.Map;

/**
 * Local view of the same operations as TransformerService. TransformerServices hands both
 * interfaces to BaseServices, so keep their signatures in step.
 */
public interface TransformerServiceLocal extends TeamsSessionBeanLocal
{
    public Collection retrieveTransformerInfoByProperty(TransformerProperties transformerProperty, SecuritySession usersecuritySession) throws BaseTeamsException;
    public Collection retrieveTransformerInstancesByProperty(TransformerProperties transformerProperty, SecuritySession usersecuritySession) throws BaseTeamsException;

    /**
     * Called by the string name "retrieveTransformerInfoById", so renaming it needs the same
     * change in TransformerServices.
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
     * The asset id array is passed as one argument, not spread across parameters.
     */
    public Map<AssetIdentifier, TransformerArguments> retrieveDefaultTransformerForClipAssets(AssetIdentifier[] assetIds, SecuritySession securitySession ) throws BaseTeamsException;

}
