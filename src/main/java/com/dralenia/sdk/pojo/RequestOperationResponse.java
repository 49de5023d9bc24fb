/*
 * Holds a request operation response: the fields read by AuthenticationResult plus three byte
 * arrays sent as Base64 text. fromXML lets the parent read its part first, then decodes the
 * authId, bindingId and bindingKey children into the matching fields.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.util.ArrayUtils;
import com.dralenia.sdk.util.Base64;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents standard parameters of the RequestOperationResponse package.<br>
 * <br>
 * Implemented interfaces:<ul>
 * <li>{@link com.dralenia.sdk.common.FromXMLable}
 * </ul>
 * 
 */
public class RequestOperationResponse extends AuthenticationResult implements Serializable, FromXMLable {

	private static final long serialVersionUID = 6176042861834497577L;

	private byte[] authId;
	private byte[] bindingId;
	private byte[] bindingKey;

	/**
	 * Constructs an instance of this class.
	 */
	public RequestOperationResponse() {

	}

	/** Getter */
	public byte[] getAuthId() {
		// Getters and setters pass the arrays through ArrayUtils.copy, whereas fromXML assigns the
		// decoded arrays to the fields directly.
		return ArrayUtils.copy(authId);
	}
	
	/** Setter */
	public void setAuthId(byte[] authId) {
		this.authId = ArrayUtils.copy(authId);
	}
	
	/** Getter */
	public byte[] getBindingId() {
		return ArrayUtils.copy(bindingId);
	}
	
	/** Setter */
	public void setBindingId(byte[] bindingId) {
		this.bindingId = ArrayUtils.copy(bindingId);
	}
	
	/** Getter */
	public byte[] getBindingKey() {
		return ArrayUtils.copy(bindingKey);
	}
	
	/** Setter */
	public void setBindingKey(byte[] bindingKey) {
		this.bindingKey = ArrayUtils.copy(bindingKey);
	}

	@Override
	public void fromXML(Node xmlNode) {

		super.fromXML(xmlNode);

		NodeList rootNodeList = xmlNode.getChildNodes();

		for(int i = 0; i < rootNodeList.getLength(); i ++) {

			Node rootChildNode = rootNodeList.item(i);

			// Names are matched exactly. A missing element leaves its field as it was, which is
			// null on a new instance, and a repeated element overwrites the earlier value.
			if(rootChildNode.getNodeName().equals("authId")) {
				this.authId = Base64.decode(rootChildNode.getTextContent());
			}

			if(rootChildNode.getNodeName().equals("bindingId")) {
				this.bindingId = Base64.decode(rootChildNode.getTextContent());
			}

			if(rootChildNode.getNodeName().equals("bindingKey")) {
				this.bindingKey = Base64.decode(rootChildNode.getTextContent());
			}

		}

	}

}
