/*
 * Models a personal object that adds attributes, dependent objects and execute rights to the base
 * fields in PersonalObjectBase. toXML writes the base fields and then each attribute, all inside
 * personalObject tags. fromXML reads the base fields first and then walks the node's direct
 * children. Each personalObjectAttribute child becomes a PersonalObjectAttribute entry, and each
 * dependentObject inside a dependentPersonalObjects child becomes a DependentObject. The
 * execute-right list is filled only through its setter and add method.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.AlgorithmName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents standard Personal Object.
 * 
 */
public class PersonalObject extends PersonalObjectBase implements Serializable, ToXMLable, FromXMLable {

	private static final long serialVersionUID = -4055445180121891652L;
	private static final String PERSONAL_OBJECT_START = "<personalObject>\n";
	private static final String PERSONAL_OBJECT_END = "</personalObject>\n";
	private static final String PERSONAL_OBJECT_ATTRIBUTE_NODE_NAME = "personalObjectAttribute";
	private static final String DEPENDENT_PERSONAL_OBJECTS_NODE_NAME = "dependentPersonalObjects";
	private static final String DEPENDENT_OBJECT_NODE_NAME = "dependentObject";

	/**
	 * All three lists start empty rather than null, so the add methods and fromXML can append at
	 * once; if a setter is passed null, those later calls throw a NullPointerException.
	 */
	private List<ObjectExecuteRight> objectExecuteRightList = new ArrayList<ObjectExecuteRight>();
	private List<PersonalObjectAttribute> personalObjectAttributeList = new ArrayList<PersonalObjectAttribute>();
	private List<DependentObject> dependentObjectList = new ArrayList<DependentObject>();

	public PersonalObject() {
		// Empty Constructor
	}

	public PersonalObject(String name) {
		super.setName(name);
	}

	public PersonalObject(String name, AlgorithmName algorithmName) {
		super.setName(name);
		super.setAlgorithmName(algorithmName);
	}

	public PersonalObject(String name, String typeName) {
		super.setName(name);
		super.setTypeName(typeName);
	}

	public List<ObjectExecuteRight> getObjectExecuteRightList() {
		return objectExecuteRightList;
	}

	public void setObjectExecuteRightList(
			List<ObjectExecuteRight> objectExecuteRightList) {
		this.objectExecuteRightList = objectExecuteRightList;
	}

	public void addObjectExecuteRight(ObjectExecuteRight executeRight) {
		objectExecuteRightList.add(executeRight);
	}

	public List<PersonalObjectAttribute> getPersonalObjectAttributeList() {
		return personalObjectAttributeList;
	}

	public void setPersonalObjectAttributeList(
			List<PersonalObjectAttribute> personalObjectAttributeList) {
		this.personalObjectAttributeList = personalObjectAttributeList;
	}

	public void addPersonalObjectAttribute(PersonalObjectAttribute personalObject) {
		personalObjectAttributeList.add(personalObject);
	}

	public List<DependentObject> getDependentObjectList() {
		return dependentObjectList;
	}

	public void setDependentObjectList(List<DependentObject> dependentObjectList) {
		this.dependentObjectList = dependentObjectList;
	}

	public void addDependentObject(DependentObject dependentObject) {
		dependentObjectList.add(dependentObject);
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(PERSONAL_OBJECT_START);
		sb.append(super.toXML());
		// Attributes are written in list order, each as its own indented element; an empty list
		// adds nothing between the base fields and the closing tag.
		for(PersonalObjectAttribute personalObjectAttribute: personalObjectAttributeList) {
			sb.append(personalObjectAttribute.toXML());
		}
		sb.append(PERSONAL_OBJECT_END);

		return sb.toString();
	}

	@Override
	public void fromXML(Node xmlNode) {

		super.fromXML(xmlNode);

		NodeList rootNodeList = xmlNode.getChildNodes();

		for(int i = 0; i < rootNodeList.getLength(); i ++) {

			Node rootChildNode = rootNodeList.item(i);

			// Node names are compared exactly, so prefixed or differently cased names are skipped.
			// Found items are appended to the existing lists, so calling fromXML twice on one
			// instance duplicates entries.
			if(rootChildNode.getNodeName().equals(PERSONAL_OBJECT_ATTRIBUTE_NODE_NAME)) {

				PersonalObjectAttribute personalObjectAttribute = new PersonalObjectAttribute();
				personalObjectAttribute.fromXML(rootChildNode);

				this.addPersonalObjectAttribute(personalObjectAttribute);
			}

			// DependentObjects
			if(rootChildNode.getNodeName().equals(DEPENDENT_PERSONAL_OBJECTS_NODE_NAME)) {

				NodeList dNodeList = rootChildNode.getChildNodes();

				for (int j = 0; j < dNodeList.getLength(); ++j) {

					Node dNode = dNodeList.item(j);

					if (dNode.getNodeName().equals(DEPENDENT_OBJECT_NODE_NAME)) {

						DependentObject dependentObject = new DependentObject();
						dependentObject.fromXML(dNode);

						this.addDependentObject(dependentObject);
					}
				}
			}

		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());

		sb.append(", personalObjectAttributeList = [");
		// The separator goes after every item but the last, so three attributes print as "a, b, c"
		// and an empty list prints as "[]"; dependent objects and execute rights are left out.
		for (int i = 0; i < personalObjectAttributeList.size(); i ++) {
			sb.append(personalObjectAttributeList.get(i).toString());
			if(i < (personalObjectAttributeList.size() - 1)) {
				sb.append(", ");
			}
		}
		sb.append("]");

		return sb.toString();
	}

}
