/*
 * Client-side facade for the asset administration bean: one shared instance hands each call to
 * BaseServices.executeEjbMethod as a method-name string plus an Object array of arguments, then
 * casts the returned Object to the type the AssetAdminService method declares. Each delegating
 * method runs the same steps: trace entry, build the array, delegate, cast, trace exit, return.
 * Nothing is checked or changed on the way, so nulls pass through in both directions, and a
 * BaseTeamsException from the delegate reaches the caller uncaught.
 */
package com.eldanex.asset.admin.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.admin.interfaces.AssetAdminService;
import com.eldanex.asset.admin.interfaces.AssetAdminServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecuritySession;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All Service Client API methods that will allow the client to run administrative utilities against assets.
 * 
 * @see AssetAdminService
 * @see AssetAdminServiceLocal
 *
 */
public final class AssetAdminServices extends BaseServices {
	private static final Log LOGGER = LogFactory.getLog( AssetAdminServices.class );
	/**
	 * Created eagerly when the class loads; with the private constructor this is the only
	 * instance, and getInstance always returns it.
	 */
	private static final AssetAdminServices _instance = new AssetAdminServices();
	
	/**
	 * Each name constant spells an AssetAdminService method exactly, and each params array lists
	 * arguments in that method's declared order; change both together when the interface changes.
	 */
	private static final String RETRIEVE_DELETED_ASSETS_METHOD = "retrieveDeletedAssets";
	private static final String RETRIEVE_CHECKED_OUT_ASSETS_METHOD = "retrieveAssetsCheckedOutByUser";


    private static final String CREATE_TRANSIENT_ASSETS_METHOD = "createTransientAssets";
    private static final String RETRIEVE_TRANSIENT_ASSETS_METHOD = "retrieveTransientAssets";
	private static final String RETRIEVE_PAGED_LOCKED_ASSETS_METHOD = "retrievePagedLockedAssets";
	private static final String RETRIEVE_LOCKED_ASSETS_COUNT_METHOD = "retrieveLockedAssetsCount";


    private AssetAdminServices() {
		super( AssetAdminServiceLocal.class, AssetAdminService.class );
	}

	public static final AssetAdminServices getInstance() {
		return _instance;
	}

	public Asset[] retrieveAssetsCheckedOutByUser( SecuritySession session )  throws BaseTeamsException {
		LOGGER.trace( ">>retrieveAssetsCheckedOutByUser()" );
		
		Object [] params = { session };
		
		// A result that is not an Asset[] fails here with a ClassCastException; null is cast
		// without error and returned as is.
		Asset[] assets = (Asset[]) (Asset[]) super.executeEjbMethod(RETRIEVE_CHECKED_OUT_ASSETS_METHOD, params);
		
		LOGGER.trace( "<<retrieveAssetsCheckedOutByUser()" );
		return assets;
	}

	
	public Asset[] retrieveDeletedAssets( SecuritySession session ) throws BaseTeamsException {
		LOGGER.trace( ">>retrieveDeletedAssets()" );
		
		Object [] params = { session };
		
		Asset[] assets = (Asset[]) (Asset[]) super.executeEjbMethod(RETRIEVE_DELETED_ASSETS_METHOD, params);
		
		LOGGER.trace( "<<retrieveDeletedAssets()" );
		return assets;
	}

    public Long createTransientAssets(AssetIdentifier[] assetIdentifierArray,
                                      Long timeOutInMilliseconds,
                                      SecuritySession session) throws  BaseTeamsException
    {
        LOGGER.trace(">>>CreateTransientAssets");
        // The Long timeout goes in as given, so a null reaches the delegate unchanged; the
        // returned Long is the key that retrieveTransientAssets takes to read the collection back.
        Object[] params = {assetIdentifierArray, timeOutInMilliseconds, session};

        Long collectionKey =  (Long) super.executeEjbMethod(CREATE_TRANSIENT_ASSETS_METHOD, params);

        LOGGER.trace("<<<CreateTransientAssets");

        return collectionKey;

    }

    public AssetIdentifier[] retrieveTransientAssets(Long collectionKey,
                                                     SecuritySession session) throws BaseTeamsException
    {
        LOGGER.trace(">>>RetrieveTransientAssets");

        Object[] params = {collectionKey, session};

        AssetIdentifier[] assetIdentifierArray =  (AssetIdentifier[])(AssetIdentifier[]) super.executeEjbMethod(RETRIEVE_TRANSIENT_ASSETS_METHOD, params);
        
        LOGGER.trace("<<<RetrieveTransientAssets");
        return assetIdentifierArray;
    }
	
	public List<Asset> retrievePagedLockedAssets( SecuritySession session, int pageNumber, int pageSize ) throws BaseTeamsException {
		LOGGER.trace( ">>retrievePagedLockedAssets()" );
		
		// pageNumber and pageSize are autoboxed to Integer in the array, and no range check is
		// made here, so zero or negative values are forwarded as given.
		Object [] params = { session, pageNumber, pageSize };
		
		// The cast to List<Asset> is unchecked: only the List type is verified here, and a wrong
		// element type surfaces later when an element is used as an Asset.
		List<Asset> assets = (List<Asset>)  super.executeEjbMethod(RETRIEVE_PAGED_LOCKED_ASSETS_METHOD, params);
		
		LOGGER.trace( "<<retrievePagedLockedAssets()" );
		return assets;
	}

	public Integer retrieveLockedAssetsCount( SecuritySession session ) throws BaseTeamsException {
		LOGGER.trace( ">>retrieveLockedAssetsCount()" );
		
		Object [] params = { session };
		
		Integer count = (Integer) super.executeEjbMethod(RETRIEVE_LOCKED_ASSETS_COUNT_METHOD, params);
		
		LOGGER.trace( "<<retrieveLockedAssetsCount()" );
		return count;
	}

}
