/*
 * A PersonalObject subtype whose fromXML delegates entirely to the parent parser, so it reads
 * exactly what PersonalObject reads.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;

import java.io.Serializable;

import org.w3c.dom.Node;

public class DependentObject extends PersonalObject implements Serializable, FromXMLable {
	private static final long serialVersionUID = -715837169679262803L;

	@Override
	public void fromXML(Node xmlNode) {
		super.fromXML(xmlNode);
	}
}
