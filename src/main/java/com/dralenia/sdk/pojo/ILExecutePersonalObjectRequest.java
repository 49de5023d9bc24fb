/*
 * Builds the XML body of an IL personal-object request: the inherited session-identifier fragment,
 * then ILID, methodName and ILPersonalObject fragments in that fixed order, each skipped when its
 * field is null.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.util.ArrayUtils;
import com.dralenia.sdk.util.Base64;

import java.io.Serializable;

public class ILExecutePersonalObjectRequest extends SessionIdentifiers implements Serializable, ToXMLable {
	private static final long serialVersionUID = 3814017156177850193L;

	private static final String ILID_START = "<ILID xsi:type=\"xsd:string\">";
	private static final String ILID_END = "</ILID>\n";
	private static final String METHOD_NAME_START = "<methodName xsi:type=\"xsd:string\">";
	private static final String METHOD_NAME_END = "</methodName>\n";

	/**
	 * Raw bytes; setIlid and getIlid route them through ArrayUtils.copy, and toXML writes them
	 * Base64-encoded inside the ILID element.
	 */
	private byte[] ilid;
	private MethodName methodName;
	private ILPersonalObject personalObject;

	public byte[] getIlid() {
		return ArrayUtils.copy(ilid);
	}

	public void setIlid(byte[] ilid) {
		this.ilid = ArrayUtils.copy(ilid);
	}

	public MethodName getMethodName() {
		return methodName;
	}

	public void setMethodName(MethodName methodName) {
		this.methodName = methodName;
	}

	public ILPersonalObject getPersonalObject() {
		return personalObject;
	}

	public void setPersonalObject(ILPersonalObject personalObject) {
		this.personalObject = personalObject;
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder(super.toXML());
		if (ilid != null) {
			// Only a null check guards this element, so a non-null array writes it even when the
			// array has no bytes.
			sb.append(ILID_START).append(Base64.encode(ilid)).append(ILID_END);
		}
		if (methodName != null) {
			// The method name is written through getAbbr, as in the non-IL request.
			sb.append(METHOD_NAME_START).append(methodName.getAbbr()).append(METHOD_NAME_END);
		}
		if (personalObject != null) {
			sb.append(personalObject.toXML());
		}
		return sb.toString();
	}

}
