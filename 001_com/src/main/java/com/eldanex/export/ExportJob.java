package com.eldanex.export;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.transformer.TransformerArguments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The ExportJob encapsulates all the data that required to execute an export.
 * <p>
 *    <b>assetExportInformation :</b> The export information for each asset.
 *    <b>packagingTransformations :</b>  Transformation arguments to be used when assembling the export container
 *    <b>deliveryTemplate :</b> Represents the root node of the template directory tree.
 *    <b>linkTypeIdentifiers :</b>  List of link types by which to follow the relationships
 *    <b>allLinkTypes :</b> Follow all link types
 *    <b>linkLevel :</b> The level of relationship to follow. ALL_LINK_LEVELS (-1) means all levels
 * </p>
 */
@XmlRootElement(name="ExportJob")
public class ExportJob implements Serializable {

	/**
	 * Sentinel for linkLevel meaning all levels. Compare with equals, since linkLevel is an
	 * Integer object.
	 */
	public static final Integer ALL_LINK_LEVELS = -1;
	/**
	 * A single shared, mutable, empty list. Anything added to it is seen everywhere the constant
	 * is used.
	 */
	public static final List<TeamsIdentifier> ALL_LINK_TYPES = new ArrayList<TeamsIdentifier>();

	private boolean _includeManifestInXML;
	private boolean _includePropertiesInXML;
	/**
	 * List stored and returned as the same instance; null until set.
	 */
	private List <AssetExportInformation> _assetExportInfomation;
	private java.util.List<TransformerArguments> _packagingTransformations;

	private java.util.List <TeamsIdentifier> _linkTypeIdentifiers;
	/**
	 * Kept apart from _linkTypeIdentifiers; nothing here reconciles the two when both are set.
	 */
	private boolean _allLinkTypes;

	/**
	 * Null when unset, which is distinct from ALL_LINK_LEVELS.
	 */
	private java.lang.Integer linkLevel;
	private DeliveryTemplate _deliveryTemplate;

	/**
	 * JAXB binds through the public getter/setter pairs, so the property name comes from these
	 * methods, not from the field name.
	 */
	public List<AssetExportInformation> getAssetExportInformation(){
		return _assetExportInfomation;
	}

	public void setAssetExportInformation(List<AssetExportInformation> assetExportInformationList){
		_assetExportInfomation = assetExportInformationList;
	}

	public List<TransformerArguments> getPackagingTransformations(){
		return _packagingTransformations;
	}

	public void setPackagingTransformations(List<TransformerArguments> packagingTransformations){
		_packagingTransformations = packagingTransformations;
	}

	public DeliveryTemplate getDeliveryTemplate(){
		return _deliveryTemplate;
	}

	public void setDeliveryTemplate(DeliveryTemplate deliveryTemplate){
		_deliveryTemplate = deliveryTemplate;
	}

	public List<TeamsIdentifier> getLinkTypeIdentifiers(){
		return _linkTypeIdentifiers;
	}

	public void setLinkTypeIdentifiers(List<TeamsIdentifier> linkTypes){
		_linkTypeIdentifiers = linkTypes;
	}

	public boolean isAllLinkTypes(){
		return _allLinkTypes;
	}

	public void setAllLinkTypes(boolean allLinkTypes){
		_allLinkTypes = allLinkTypes;
	}

	public java.lang.Integer getLinkLevel(){
		return linkLevel;
	}

	/**
	 * Accepts null, ALL_LINK_LEVELS or any other value; no range check is made here.
	 */
	public void setLinkLevel(java.lang.Integer linkLevel){
		this.linkLevel = linkLevel;
	}

	public boolean isIncludeManifestInXML() {
		return _includeManifestInXML;
	}

	public void setIncludeManifestInXML(boolean includeManifestInXML) {
		_includeManifestInXML = includeManifestInXML;
	}

	public boolean isIncludePropertiesInXML() {
		return _includePropertiesInXML;
	}

	public void setIncludePropertiesInXML(boolean includePropertiesInXML) {
		_includePropertiesInXML = includePropertiesInXML;
	}
}
