/*
 * Builds the XML body of a personal-object request: the inherited session-identifier fragment,
 * then an optional methodName element, then the personal object's own XML.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.MethodName;

import java.io.Serializable;

public class ExecutePersonalObjectRequest extends SessionIdentifiers implements Serializable, ToXMLable {
	private static final long serialVersionUID = 6567762869103507257L;

	private static final String METHOD_NAME_START = "<methodName xsi:type=\"xsd:string\">";
	private static final String METHOD_NAME_END = "</methodName>\n";

	private MethodName methodName;
	private PersonalObject personalObject;

	public MethodName getMethodName() {
		return methodName;
	}

	public void setMethodName(MethodName methodName) {
		this.methodName = methodName;
	}

	public PersonalObject getPersonalObject() {
		return personalObject;
	}

	public void setPersonalObject(PersonalObject personalObject) {
		this.personalObject = personalObject;
	}

	@Override
	public String toXML() {
		// Fields left null are omitted, so with both unset the result equals the
		// session-identifier fragment. The method name is written through getAbbr, and the
		// personal object's fragment is appended as it is produced.
		StringBuilder sb = new StringBuilder(super.toXML());
		if (methodName != null) {
			sb.append(METHOD_NAME_START).append(methodName.getAbbr()).append(METHOD_NAME_END);
		}
		if (personalObject != null) {
			sb.append(personalObject.toXML());
		}
		return sb.toString();
	}

}
