package com.dralenia.sdk.util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XMLUtils {
	private XMLUtils(){}

	/**
	 * Escapes a text for an XML element or attribute value.
	 *
	 * @param text the text
	 * @return the escaped text, or null when the text is null
	 */
	public static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// All five predefined entities are escaped, so the result fits text and values in
			// either quote style.
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Gets the value of the node's attribute with the given local name
	 * (iface:attributeName, s115:type, ...). A namespace prefix bound at the node
	 * is dropped from the value, so s116:base64Binary gives base64Binary.
	 *
	 * @param node the node, of any kind
	 * @param name the local name of the attribute
	 * @return the value, or "" when the node has no such attribute
	 */
	public static String getXMLNodeAttributeValue(Node node, String name) {
		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null) {
			return "";
		}
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String localName = attribute.getLocalName();
			// localName is null for nodes built without namespace awareness. In that case the text
			// after the first colon of the qualified name is used.
			if (localName == null) {
				localName = attribute.getNodeName().substring(attribute.getNodeName().indexOf(':') + 1);
			}
			if (localName.equals(name)) {
				String value = attribute.getNodeValue();
				int colon = value.indexOf(':');
				// The prefix is dropped only when it is bound in scope at the node, so a value
				// with an unbound prefix is returned whole.
				if (colon > 0 && node.lookupNamespaceURI(value.substring(0, colon)) != null) {
					value = value.substring(colon + 1);
				}
				return value;
			}
		}
		return "";
	}
}
