/*
 * Response that reads only the inherited statusAIM and statusAuth values; fromXML delegates
 * straight to AuthenticationResult and adds nothing.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;

import java.io.Serializable;

import org.w3c.dom.Node;

public class CloseSessionResponse extends AuthenticationResult implements Serializable, FromXMLable {
	private static final long serialVersionUID = 1145461410273157797L;

	@Override
	public void fromXML(Node xmlNode) {
		super.fromXML(xmlNode);
	}
}
