/*
 * Holds a personal object of the IL kind: the base fields from PersonalObjectBase plus a list of
 * ILPersonalObjectAttribute entries. fromXML lets the base class read the name, type name and
 * algorithm from the child elements. It then builds one attribute for each personalObjectAttribute
 * child and appends it to the list. toXML wraps the base-class output in personalObject tags.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ILPersonalObject extends PersonalObjectBase implements Serializable, ToXMLable {

	private static final long serialVersionUID = -2370663987026794471L;
	private static final String PERSONAL_OBJECT_START = "<personalObject>\n";
	private static final String PERSONAL_OBJECT_END = "</personalObject>\n";
	private static final String PERSONAL_OBJECT_ATTRIBUTE_NODE_NAME = "personalObjectAttribute";

	/**
	 * Starts empty, not null, so add calls work on a new instance; the setter can replace it with
	 * any list, including null.
	 */
	private List<ILPersonalObjectAttribute> personalObjectAttributeList = new ArrayList<ILPersonalObjectAttribute>();

	public ILPersonalObject() {
		// Empty Constructor
	}

	public ILPersonalObject(String name) {
		super.setName(name);
	}

	public ILPersonalObject(String name, String typeName) {
		super.setName(name);
		super.setTypeName(typeName);
	}

	public List<ILPersonalObjectAttribute> getPersonalObjectAttributeList() {
		return personalObjectAttributeList;
	}

	public void setPersonalObjectAttributeList(
			List<ILPersonalObjectAttribute> personalObjectAttributeList) {
		this.personalObjectAttributeList = personalObjectAttributeList;
	}

	public void addPersonalObjectAttribute(ILPersonalObjectAttribute personalObject) {
		personalObjectAttributeList.add(personalObject);
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(PERSONAL_OBJECT_START);
		sb.append(super.toXML());
		sb.append(PERSONAL_OBJECT_END);

		return sb.toString();
	}

	@Override
	public void fromXML(Node xmlNode) {

		super.fromXML(xmlNode);

		NodeList rootNodeList = xmlNode.getChildNodes();

		for(int i = 0; i < rootNodeList.getLength(); i ++) {

			Node rootChildNode = rootNodeList.item(i);

			// Matching uses the exact node name, so a prefixed name such as
			// x:personalObjectAttribute is skipped, and text nodes are ignored. Entries are
			// appended, so calling fromXML twice on one instance duplicates them.
			if(rootChildNode.getNodeName().equals(PERSONAL_OBJECT_ATTRIBUTE_NODE_NAME)) {

				ILPersonalObjectAttribute personalObjectAttribute = new ILPersonalObjectAttribute();
				personalObjectAttribute.fromXML(rootChildNode);

				this.addPersonalObjectAttribute(personalObjectAttribute);
			}
		}
	}

}
