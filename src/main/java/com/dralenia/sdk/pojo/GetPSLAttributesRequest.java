/*
 * Serializes the attribute-set request as the inherited session-identifier fragment followed by an
 * optional attributeSetName element.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.AttributeSetName;

import java.io.Serializable;

public class GetPSLAttributesRequest extends SessionIdentifiers implements Serializable, ToXMLable {
	private static final long serialVersionUID = -8293325793486189573L;

	private static final String ATTRIBUTE_SET_NAME_START = "<attributeSetName xsi:type=\"xsd:string\">";
	private static final String ATTRIBUTE_SET_NAME_END = "</attributeSetName>\n";

	private AttributeSetName attributeSetName;

	public AttributeSetName getAttributeSetName() {
		return attributeSetName;
	}

	public void setAttributeSetName(AttributeSetName attributeSetName) {
		this.attributeSetName = attributeSetName;
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder(super.toXML());
		if (attributeSetName != null) {
			// The enum is appended through its toString, not through an abbreviation getter like
			// the method names in the other requests, so the element holds whatever that toString
			// yields. A null value omits the element.
			sb.append(ATTRIBUTE_SET_NAME_START).append(attributeSetName).append(ATTRIBUTE_SET_NAME_END);
		}

		return sb.toString();
	}

}
