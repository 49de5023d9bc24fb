/*
 * Request carrying only the session identifiers; toXML returns the inherited serialization and
 * adds no elements of its own.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;

import java.io.Serializable;

public class CloseSessionRequest extends SessionIdentifiers implements Serializable, ToXMLable {
	private static final long serialVersionUID = 1905967199750095289L;

	@Override
	public String toXML() {
		return super.toXML();
	}
}
