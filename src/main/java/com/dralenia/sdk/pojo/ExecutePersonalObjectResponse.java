/*
 * Parses a personal-object response. The inherited fromXML reads the two statuses, then a second
 * pass over the same children builds a PersonalObject from any personalObject element. That object
 * is exposed through the Personalizable getter.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.common.Personalizable;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExecutePersonalObjectResponse extends AuthenticationResult implements Serializable, Personalizable, FromXMLable {
	private static final long serialVersionUID = -7501486423752882669L;
	private static final String PERSONAL_OBJECT_NODE_NAME = "personalObject";

	private PersonalObject personalObject;
	/**
	 * fromXML never touches this list; it holds only what setPersonalObjectNameList stored and is
	 * null until then.
	 */
	private List<String> personalObjectName;

	@Override
	public PersonalObject getPersonalObject() {
		return personalObject;
	}

	public void setPersonalObject(PersonalObject personalObject) {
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
				// A fresh object is built for each matching element, so if several appear only the
				// last survives; with none, the earlier value stays.
				personalObject = new PersonalObject();
				personalObject.fromXML(childNode);
			}
		}
	}

}
