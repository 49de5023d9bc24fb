/*
 * Holds the two status values shared by the response classes and fills them from a DOM node.
 * Response subclasses call this fromXML first and begin their toString output with this one's
 * text.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AuthenticationResult implements Serializable, FromXMLable {
	private static final long serialVersionUID = 1966928620191340007L;
	private static final String STATUS_AIM_NODE_NAME = "statusAIM";
	private static final String STATUS_AUTH_NODE_NAME = "statusAuth";

	private AIMStatus statusAIM;
	private AuthStatus statusAuth;

	public AIMStatus getStatusAIM() {
		return statusAIM;
	}

	public void setStatusAIM(AIMStatus statusAIM) {
		this.statusAIM = statusAIM;
	}

	public AuthStatus getStatusAuth() {
		return statusAuth;
	}

	public void setStatusAuth(AuthStatus statusAuth) {
		this.statusAuth = statusAuth;
	}

	@Override
	public void fromXML(Node xmlNode) {
		// Only direct children are checked, by exact name. Other nodes, such as whitespace text,
		// match neither name; a missing element leaves its field unchanged and a repeated one
		// overwrites it.
		NodeList childNodes = xmlNode.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(STATUS_AIM_NODE_NAME)) {
				statusAIM = AIMStatus.fromString(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(STATUS_AUTH_NODE_NAME)) {
				// Enum valueOf needs the exact constant name, so text in a different case or with
				// surrounding whitespace throws IllegalArgumentException.
				statusAuth = AuthStatus.valueOf(childNode.getTextContent());
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("statusAIM = ");
		sb.append(statusAIM);
		sb.append(", statusAuth = ");
		sb.append(statusAuth);
		return sb.toString();
	}

}
