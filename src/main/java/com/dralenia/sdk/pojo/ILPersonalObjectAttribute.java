/*
 * Reads one attribute from XML: the node's attributeName attribute becomes the name, and the type
 * attribute of each child decides how that child's text becomes the value. base64Binary is decoded
 * to bytes, boolean becomes a Boolean, and string is kept as it is. A child with any other type
 * leaves the value untouched, and when several children match, the last one wins.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.util.Base64;
import com.dralenia.sdk.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents non-standard Personal object attribute.
 * 
 */
public final class ILPersonalObjectAttribute extends NameValue implements Serializable, FromXMLable {

	private static final long serialVersionUID = -187715208126190644L;

	private static final String ATTRIBUTE_NAME = "attributeName";
	private static final String BASE64BINARY_TYPE = "base64Binary";
	private static final String TYPE = "type";
	private static final String BOOLEAN_TYPE = "boolean";
	private static final String STRING_TYPE = "string";

	public ILPersonalObjectAttribute() {

	}

	public ILPersonalObjectAttribute(String name, Object value) {
		super(name, value);
	}

	@Override
	public void fromXML(Node xmlNode) {
		String name = XMLUtils.getXMLNodeAttributeValue(xmlNode, ATTRIBUTE_NAME);
		super.setName(name);

		NodeList nodeList = xmlNode.getChildNodes();
		for(int i = 0; i < nodeList.getLength(); i ++) {
			Node node = nodeList.item(i);

			// get type
			String type = XMLUtils.getXMLNodeAttributeValue(node, TYPE);

			if(type.equals(BASE64BINARY_TYPE)) {
				String valueBase64 = node.getTextContent();
				Object value = Base64.decode(valueBase64);
				super.setValue(value);
			} else if(type.equals(BOOLEAN_TYPE)) {
				String valueBoolean = node.getTextContent().toLowerCase();
				// Case is ignored, so "TRUE" and "1" give true, while "yes" or "0" give false;
				// surrounding spaces are not trimmed, so " true" also gives false.
				super.setValue(valueBoolean.contentEquals("true") || valueBoolean.contentEquals("1"));
			} else if(type.equals(STRING_TYPE)) {
				String valueString = node.getTextContent();
				super.setValue(valueString);
			}
		}

	}

}
