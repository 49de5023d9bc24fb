/*
 * Keeps the fields common to every personal object and handles their XML form. toXML writes the
 * name, type name and algorithm name as indented elements, each only when it is set, and the
 * subclasses wrap this output in their own personalObject tags. fromXML scans the node's direct
 * children and assigns each field whose element it finds. Subclasses call it first and then scan
 * the same children for their own elements. The version and owner name are neither written nor
 * read.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for {@link com.dralenia.sdk.pojo.PersonalObject} and {@link com.dralenia.sdk.pojo.ILPersonalObject}.<br>
 * <br>
 * Implemented interfaces:<ul>
 * <li>{@link com.dralenia.sdk.common.ToXMLable}
 * <li>{@link com.dralenia.sdk.common.FromXMLable}
 * </ul>
 * 
 */
public class PersonalObjectBase implements Serializable, ToXMLable, FromXMLable {

	private static final long serialVersionUID = -5721004328672597074L;
	private static final String PERSONAL_OBJECT_NAME_START = "  <personalObjectName xsi:type=\"xsd:string\">";
	private static final String PERSONAL_OBJECT_NAME_END = "</personalObjectName>\n";
	private static final String PERSONAL_OBJECT_NAME_NODE_NAME = "personalObjectName";
	private static final String PERSONAL_OBJECT_TYPE_NAME_START = "  <personalObjectTypeName xsi:type=\"xsd:string\">";
	private static final String PERSONAL_OBJECT_TYPE_NAME_END = "</personalObjectTypeName>\n";
	private static final String PERSONAL_OBJECT_TYPE_NAME_NODE_NAME = "personalObjectTypeName";
	private static final String PERSONAL_OBJECT_ALGORITHM_NAME_START = "  <personalObjectAlgorithmName xsi:type=\"xsd:string\">";
	private static final String PERSONAL_OBJECT_ALGORITHM_NAME_END = "</personalObjectAlgorithmName>\n";
	private static final String PERSONAL_OBJECT_ALGORITHM_NAME_NODE_NAME = "personalObjectAlgorithmName";

	private String version;
	private String name;
	private String ownerName;
	private String typeName;
	private AlgorithmName algorithmName;

	/**
	 * Constructs an instance of this class.
	 */
	public PersonalObjectBase() {
		// Empty Constructor
	}

	/** Getter */
	public String getVersion() {
		return version;
	}
	
	/** Setter */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/** Getter */
	public String getName() {
		return name;
	}

	/** Setter */
	public void setName(String name) {
		this.name = name;
	}

	/** Getter */
	public String getOwnerName() {
		return ownerName;
	}

	/** Setter */
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	/** Getter */
	public String getTypeName() {
		return typeName;
	}

	/** Setter */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/** Getter */
	public AlgorithmName getAlgorithmName() {
		return algorithmName;
	}

	/** Setter */
	public void setAlgorithmName(AlgorithmName algorithmName) {
		this.algorithmName = algorithmName;
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		// Elements always come in the order name, type name, algorithm, and a null field leaves
		// its element out, so an object with no fields set yields an empty string. The xsi and xsd
		// prefixes are not declared here and must be bound by the document this text is placed in.
		if(this.name != null) {
			sb.append(PERSONAL_OBJECT_NAME_START).append(XMLUtils.escapeXml(this.name)).append(PERSONAL_OBJECT_NAME_END);
		}

		if(this.typeName != null) {
			sb.append(PERSONAL_OBJECT_TYPE_NAME_START).append(XMLUtils.escapeXml(this.typeName)).append(PERSONAL_OBJECT_TYPE_NAME_END);
		}

		if(this.algorithmName != null) {
			// The algorithm is written by its abbreviation and is not escaped; fromXML turns that
			// text back into the enum through AlgorithmName.fromString.
			sb.append(PERSONAL_OBJECT_ALGORITHM_NAME_START).append(this.algorithmName.getAbbr()).append(PERSONAL_OBJECT_ALGORITHM_NAME_END);
		}

		return sb.toString();
	}

	@Override
	public void fromXML(Node xmlNode) {

		NodeList rootNodeList = xmlNode.getChildNodes();

		for(int i = 0; i < rootNodeList.getLength(); i ++) {

			Node rootChildNode = rootNodeList.item(i);

			// A missing element keeps the field's current value, and when an element appears twice
			// the later text wins.
			if(rootChildNode.getNodeName().equals(PERSONAL_OBJECT_NAME_NODE_NAME)) {
				this.name = rootChildNode.getTextContent();
			}

			if(rootChildNode.getNodeName().equals(PERSONAL_OBJECT_TYPE_NAME_NODE_NAME)) {
				this.typeName = rootChildNode.getTextContent();
			}

			if(rootChildNode.getNodeName().equals(PERSONAL_OBJECT_ALGORITHM_NAME_NODE_NAME)) {
				this.algorithmName = AlgorithmName.fromString(rootChildNode.getTextContent());
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Null fields print as "null", for example "name = a, typeName = null, algorithmName =
		// null".
		sb.append("name = ").append(name);
		sb.append(", typeName = ").append(typeName);
		sb.append(", algorithmName = ").append(algorithmName);
		return sb.toString();
	}

}
