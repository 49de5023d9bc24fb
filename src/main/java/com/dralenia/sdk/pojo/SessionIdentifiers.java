/*
 * Holds two byte-array credentials and a name for a session, and renders them as an XML fragment
 * of typed string elements. Every getter and setter for the byte arrays goes through
 * ArrayUtils.copy, while toXML reads the fields directly.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.util.ArrayUtils;
import com.dralenia.sdk.util.Base64;

import java.io.Serializable;

public class SessionIdentifiers implements Serializable, ToXMLable {

	private static final long serialVersionUID = -8161958652451654770L;
	
	private static final String AUTH_ID_START = "<authId xsi:type=\"xsd:string\">";
	private static final String AUTH_ID_END = "</authId>\n";
	private static final String AUTH_KEY_START = "<authKey xsi:type=\"xsd:string\">";
	private static final String AUTH_KEY_END = "</authKey>\n";
	private static final String AIM_NAME_START = "<AIMname xsi:type=\"xsd:string\">";
	private static final String AIM_NAME_END = "</AIMname>\n";
	
	private byte[] authId;
	private byte[] authKey;
	private String aimName;
	
	public byte[] getAuthId() {
		return ArrayUtils.copy(authId);
	}
	
	public void setAuthId(byte[] authId) {
		this.authId = ArrayUtils.copy(authId);
	}
	
	public byte[] getAuthKey() {
		return ArrayUtils.copy(authKey);
	}
	
	public void setAuthKey(byte[] authKey) {
		this.authKey = ArrayUtils.copy(authKey);
	}
	
	public String getAimName() {
		return aimName;
	}
	
	public void setAimName(String aimName) {
		this.aimName = aimName;
	}
	
	/**
	 * Emits only the non-null fields, in the fixed order authId, authKey, AIMname, each ending in
	 * a newline. Returns an empty string when all three are null. The byte arrays are
	 * Base64-encoded and aimName is appended unchanged. No enclosing element is written, so
	 * whatever wraps this fragment must declare the xsi and xsd prefixes.
	 */
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		
		if (authId != null) {
			sb.append(AUTH_ID_START).append(Base64.encode(authId)).append(AUTH_ID_END);
		}
		
		if (authKey != null) {
			sb.append(AUTH_KEY_START).append(Base64.encode(authKey)).append(AUTH_KEY_END);
		}
		
		if (aimName != null) {
			sb.append(AIM_NAME_START).append(aimName).append(AIM_NAME_END);
		}
		
		return sb.toString();
	}
}
