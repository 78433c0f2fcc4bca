package com.eldanex.asset.selection;

import com.eldanex.entity.TeamsIdentifier;

/**
 * This class represents the context of Asset Selection when user selects all assets 
 * under lightbox.
 *
 */
public class LightboxSelectionContext extends SelectionContext 
{
    /**
     * Null until set. All assets under this lightbox are selected.
     */
    private TeamsIdentifier lightboxId = null;

	public TeamsIdentifier getLightboxId() 
	{
		return lightboxId;
	}

	public void setLightboxId(TeamsIdentifier lightboxId) 
	{
		this.lightboxId = lightboxId;
	}
}
