package com.eldanex.xml.jaxb;

import com.eldanex.entity.TeamsIdentifier;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * The XML form of an id: its value, and the class of the id so that an AssetIdentifier comes
 * back as one.
 */
public class TeamsIdentifierAdapter extends XmlAdapter<TeamsIdentifierAdapter.AdaptedId, TeamsIdentifier>
{
	public static class AdaptedId
	{
		@XmlAttribute
		public String type;

		@XmlValue
		public String id;
	}

	@Override
	public AdaptedId marshal(TeamsIdentifier id)
	{
		if (id == null)
			return null;
		AdaptedId adapted = new AdaptedId();
		adapted.type = id.getClass().getName();
		adapted.id = id.getId();
		return adapted;
	}

	@Override
	public TeamsIdentifier unmarshal(AdaptedId adapted) throws Exception
	{
		if (adapted == null)
			return null;
		TeamsIdentifier id = adapted.type == null ? new TeamsIdentifier()
				: Class.forName(adapted.type).asSubclass(TeamsIdentifier.class).getDeclaredConstructor().newInstance();
		id.setId(adapted.id);
		return id;
	}
}
