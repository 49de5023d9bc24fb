/*
 * Holds one named attribute whose value is a byte array, Boolean or String, and converts it to and
 * from an attributeValue element nested in personalObjectAttribute. toXML picks the element's
 * declared schema type from the Java type of the value. fromXML reads the type attribute of each
 * child to decide how to decode the text. Each of the three types written here therefore has a
 * matching branch when read back.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.util.Base64;
import com.dralenia.sdk.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents standard personal object attribute.<br>
 * <br>
 * Implemented interfaces:<ul>
 * <li>{@link ToXMLable}
 * <li>{@link FromXMLable}
 * </ul>
 * 
 */
public class PersonalObjectAttribute extends NameValue implements Serializable, ToXMLable, FromXMLable {

	private static final long serialVersionUID = -1531653494434690919L;
	/**
	 * Each value start tag declares its own namespace prefixes and uses them for the type
	 * attribute, so the element carries its type declaration wherever it is embedded.
	 */
	private static final String PERSONAL_OBJECT_ATTRIBUTE_START_START = "  <personalObjectAttribute iface:attributeName=\"";
	private static final String PERSONAL_OBJECT_ATTRIBUTE_START_END = "\">\n";
	private static final String PERSONAL_OBJECT_ATTRIBUTE_END = "  </personalObjectAttribute>\n";
	// base64Binary
	private static final String ATTRIBUTE_VALUE_START_BASE64BINARY =
		"    <attributeValue xmlns:s115=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:s116=\"http://www.w3.org/2001/XMLSchema\" s115:type=\"s116:base64Binary\">";
	// boolean
	private static final String ATTRIBUTE_VALUE_START_BOOLEAN =
		"    <attributeValue xmlns:s115=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:s116=\"http://www.w3.org/2001/XMLSchema\" s115:type=\"s116:boolean\">";
	// string
	private static final String ATTRIBUTE_VALUE_START_STRING =
		"    <attributeValue xmlns:s115=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:s116=\"http://www.w3.org/2001/XMLSchema\" s115:type=\"s116:string\">";
	private static final String ATTRIBUTE_VALUE_END = "</attributeValue>\n";
	private static final String ATTRIBUTE_NAME = "attributeName";
	private static final String BASE64BINARY_TYPE = "base64Binary";
	private static final String TYPE = "type";
	private static final String BOOLEAN_TYPE = "boolean";
	private static final String STRING_TYPE = "string";

	/**
	 * Constructs an instance of this class.
	 */
	public PersonalObjectAttribute() {

	}

	/**
	 * Constructs an instance of this class.
	 */
	public PersonalObjectAttribute(String name, Object value) {
		super(name, value);
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		// The name goes through String.valueOf, so a null name is written as the text "null"
		// instead of failing. It is passed through XMLUtils.escapeXml before it is placed inside
		// the quoted attribute.
		sb.append(PERSONAL_OBJECT_ATTRIBUTE_START_START).append(XMLUtils.escapeXml(String.valueOf(this.getName()))).append(PERSONAL_OBJECT_ATTRIBUTE_START_END);

		// The three type checks are independent but can't overlap. A null value, or a value of
		// another type such as an Integer, produces an attribute element with no attributeValue
		// child.
		if(this.getValue() instanceof byte[]) {
			byte[] base64BinaryValue = (byte[]) this.getValue();
			sb.append(ATTRIBUTE_VALUE_START_BASE64BINARY).append(Base64.encode(base64BinaryValue)).append(ATTRIBUTE_VALUE_END);
		}

		if(this.getValue() instanceof Boolean) {
			Boolean booleanValue = (Boolean) this.getValue();
			// A Boolean appends as "true" or "false", and the boolean branch of fromXML reads that
			// text back to the same value, so it needs no escaping.
			sb.append(ATTRIBUTE_VALUE_START_BOOLEAN).append(booleanValue).append(ATTRIBUTE_VALUE_END);
		}

		if(this.getValue() instanceof String) {
			String stringValue = (String) this.getValue();
			sb.append(ATTRIBUTE_VALUE_START_STRING).append(XMLUtils.escapeXml(stringValue)).append(ATTRIBUTE_VALUE_END);
		}

		sb.append(PERSONAL_OBJECT_ATTRIBUTE_END);

		return sb.toString();
	}

	@Override
	public void fromXML(Node xmlNode) {

		String name = XMLUtils.getXMLNodeAttributeValue(xmlNode, ATTRIBUTE_NAME);
		this.setName(name);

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
				super.setValue(valueBoolean.contentEquals("true") || valueBoolean.contentEquals("1"));
			} else if(type.equals(STRING_TYPE)) {
				String valueString = node.getTextContent();
				super.setValue(valueString);
			}
		}

	}

}
