/*
 * Parses the IL variant of the personal-object response. The statuses come from
 * AuthenticationResult.fromXML, then a second pass builds an ILPersonalObject from the
 * personalObject element, the same element name the non-IL response reads into a PersonalObject.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ILExecutePersonalObjectResponse extends AuthenticationResult implements Serializable, FromXMLable {
	private static final long serialVersionUID = -7192743495461287315L;
	private static final String PERSONAL_OBJECT_NODE_NAME = "personalObject";

	private ILPersonalObject personalObject;
	/**
	 * fromXML never fills this list; it is null until setPersonalObjectNameList is called.
	 */
	private List<String> personalObjectName;

	public ILPersonalObject getPersonalObject() {
		return personalObject;
	}

	public void setPersonalObject(ILPersonalObject personalObject) {
		this.personalObject = personalObject;
	}

	public List<String> getPersonalObjectNameList() {
		return personalObjectName;
	}

	public void setPersonalObjectNameList(List<String> personalObjectNameList) {
		this.personalObjectName = personalObjectNameList;
	}

	@Override
	public void fromXML(Node xmlNode) {
		super.fromXML(xmlNode);
		NodeList childNodes = xmlNode.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(PERSONAL_OBJECT_NODE_NAME)) {
				// A later personalObject element replaces an earlier one; with none, the field
				// keeps its prior value.
				personalObject = new ILPersonalObject();
				personalObject.fromXML(childNode);
			}
		}
	}

}
