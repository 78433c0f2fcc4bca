/*
 * Converts values for JAXB through the adapter annotation on MetadataValue.setValue: timestamps
 * become plain dates when marshalling, XML calendars become dates when unmarshalling, and any
 * other object passes through unchanged.
 */
package com.eldanex.metadata;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

public class MetadataValueAdapter extends XmlAdapter {
	
	@Override
	public Object marshal(Object arg0) throws Exception {
		
		// Only the millisecond time is kept, so the timestamp's sub-millisecond nanoseconds are
		// dropped.
		if (arg0 instanceof Timestamp) {
			Timestamp timestamp = (Timestamp)arg0;
			return new Date(timestamp.getTime());
		}
			
		return arg0;
	}

	@Override
	public Object unmarshal(Object arg0) throws Exception {
		if (arg0 instanceof XMLGregorianCalendar){
			XMLGregorianCalendar cal = (XMLGregorianCalendar)arg0;
			if (cal.toGregorianCalendar() != null){
				arg0 = cal.toGregorianCalendar().getTime();
			}
			else {
				arg0 = null;
			}
		}	
		return arg0;
	}

}
