package com.eldanex.content;

public class RenditionConstants {

	//----------------------------------------------------------------------
	// Constants
	//----------------------------------------------------------------------
	public static final String RENDITION_TYPE__SCREENRES_PDF = "ELDANEX.RENDITION.SCREENRES.PDF";     // PDF that contains the 'preview' / medium resolution data
	/**
	 * RENDITION_TYPE__SCREENRES is a prefix of RENDITION_TYPE__SCREENRES_PDF, so match these names
	 * with equals, not startsWith.
	 */
	public static final String RENDITION_TYPE__SCREENRES = "ELDANEX.RENDITION.SCREENRES";     // screen resolution 'preview' of the data (image, typically from original in this case)
	public static final String RENDITION_TYPE__THUMB = "ELDANEX.RENDITION.THUMB";             // thumb nail of the asset
	public static final String RENDITION_TYPE__FPO = "ELDANEX.RENDITION.FPO";                 // 'for position only' rendition of the asset 
	public static final String RENDITION_TYPE__TEXT = "ELDANEX.RENDITION.TEXT";		  // text content
	

}
