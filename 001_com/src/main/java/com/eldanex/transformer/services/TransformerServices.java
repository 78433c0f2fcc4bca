/*
 * Client-side facade for the transformer session bean. Each public method packs its arguments into
 * an Object array and hands it, with a method name, to the inherited executeEjbMethod. It then
 * casts the untyped result to a generic Collection or Map. One eagerly built instance is shared
 * through getInstance, and the constructor gives the base class the local and remote interface
 * types. The facade keeps no per-call state, only the logger and the name constants.
 */
package com.eldanex.transformer.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerInstance;
import com.eldanex.transformer.TransformerProperties;
import com.eldanex.transformer.interfaces.TransformerService;
import com.eldanex.transformer.interfaces.TransformerServiceLocal;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransformerServices extends BaseServices
{
    //Logging config and setup.
    private static Log log = LogFactory.getLog( TransformerServices.class );

    /**
     * Built during class initialization, so getInstance never returns null and needs no locking;
     * the private constructor leaves this as the only instance created here.
     */
    static final TransformerServices _instance = new TransformerServices();

    //Ejb methods.
    private static final String RETRIEVE_TRANSFORMER_INFO_BY_PROPERTY = "retrieveTransformerInfoByProperty";
    /**
     * Each name string is identical to a method declared in both TransformerService and
     * TransformerServiceLocal; the last three methods below pass their names as literals instead
     * of constants.
     */
    private static final String RETRIEVE_TRANSFORMER_INSTANCES_BY_PROPERTY = "retrieveTransformerInstancesByProperty";


    private TransformerServices()
    {
        // Both interface types go to BaseServices, local first and remote second.
        super( TransformerServiceLocal.class, TransformerService.class );
    }

    public final static TransformerServices getInstance()
    {
        return _instance;
    }

    public Collection<TransformerInfo> retrieveTransformerInfoByProperty(
            TransformerProperties transformerProperty, SecuritySession usersecuritySession )
            throws BaseTeamsException
    {
        log.trace( ">>>RetrieveTransformerInfoByProperty") ;
        Object params[] = {transformerProperty, usersecuritySession};
        // The cast is unchecked: elements are not verified here, so a wrong element type only
        // shows up as a ClassCastException when a caller reads them.
        Collection <TransformerInfo>collection = (Collection) super.executeEjbMethod( RETRIEVE_TRANSFORMER_INFO_BY_PROPERTY, params );
        log.trace( "<<<RetrieveTransformerInfoByProperty") ;
        return collection;
    }

    public Collection<TransformerInstance> retrieveTransformerInstancesByProperty( TransformerProperties transformerProperty, SecuritySession usersecuritySession )
        throws BaseTeamsException
    {
        log.trace( ">>>RetrieveTransformerInfoByProperty") ;
        Object params[] = {transformerProperty, usersecuritySession};
        Collection <TransformerInstance> collection = (Collection)
            super.executeEjbMethod( RETRIEVE_TRANSFORMER_INSTANCES_BY_PROPERTY, params );
        log.trace( "<<<RetrieveTransformerInfoByProperty") ;
        return collection;
    }


    public TransformerInfo retrieveTransformerInfoById( TeamsIdentifier transformerId, SecuritySession usersecuritySession ) throws BaseTeamsException
    {
        log.trace( ">>retrieveTransformerInfoById()" );
        // The array order follows the interface signature: the identifier first, then the session.
        Object params[] = {transformerId, usersecuritySession};
        TransformerInfo ret = (TransformerInfo) super.executeEjbMethod( "retrieveTransformerInfoById", params );
        log.trace( "<<retrieveTransformerInfoById()" );
        return ret;
    }

    public Map<Integer,TeamsIdentifier> retrieveLegacyTransformerIdMap(SecuritySession usersecuritySession ) throws BaseTeamsException
    {
        log.trace( ">>retrieveLegacyTransformerIdMap()" );
        Object params[] = {usersecuritySession};
        Map<Integer,TeamsIdentifier> ret = (Map) super.executeEjbMethod( "retrieveLegacyTransformerIdMap", params );
        log.trace( "<<retrieveLegacyTransformerIdMap()" );
        return ret;
    }

    public Map<AssetIdentifier, TransformerArguments> retrieveDefaultTransformerForClipAssets(AssetIdentifier[] assetIds, SecuritySession securitySession ) throws BaseTeamsException
    {
        log.trace( ">>retrieveDefaultTransformerForClipAssets()" );
        Object params[] = {assetIds, securitySession};
        // The whole assetIds array travels as a single element of params, and the returned map is
        // keyed by those asset identifiers.
        Map<AssetIdentifier, TransformerArguments> ret = (Map) super.executeEjbMethod( "retrieveDefaultTransformerForClipAssets", params );
        log.trace( "<<retrieveDefaultTransformerForClipAssets()" );
        return ret;
    }


}
