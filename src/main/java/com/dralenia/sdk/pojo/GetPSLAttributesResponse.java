/*
 * Parses the attribute response into typed fields. AuthenticationResult.fromXML takes the two
 * statuses, then one pass over the same direct children sends each element, by exact name, to a
 * parser. Binary values go to Base64, counts and times to ParseUtils, the operation to
 * OperationName.fromString, and the object element to a nested PersonalObject. Byte-array getters
 * and setters route their values through ArrayUtils.copy. toString extends the parent's text and
 * prints binary fields as Base64.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.FromXMLable;
import com.dralenia.sdk.common.Personalizable;
import com.dralenia.sdk.enums.OperationName;
import com.dralenia.sdk.util.ArrayUtils;
import com.dralenia.sdk.util.Base64;
import com.dralenia.sdk.util.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetPSLAttributesResponse extends AuthenticationResult implements Serializable, Personalizable, FromXMLable {
	private static final long serialVersionUID = 2758029064575598895L;
	/**
	 * These names are matched case-sensitively against child node names in fromXML; changing one
	 * changes which element fills the field.
	 */
	private static final String OPERATION_NAME_NODE_NAME = "operationName";
	private static final String USER_DATABASE_INDEX_NODE_NAME = "userDatabaseIndex";
	private static final String USER_ID_NODE_NAME = "userId";
	private static final String VALIDITY_COUNT_NODE_NAME = "validityCount";
	private static final String VALIDITY_TIME_NODE_NAME = "validityTime";
	private static final String EXPIRATION_COUNTDOWN_USES_NODE_NAME = "expirationCountdownUses";
	private static final String EXPIRATION_COUNTDOWN_TIME_NODE_NAME = "expirationCountdownTime";
	private static final String SECURITY_PROFILE_NAME_NODE_NAME = "securityProfileName";
	private static final String SECURITY_LEVEL_NODE_NAME = "securityLevel";
	private static final String ILID_NODE_NAME = "ILID";
	private static final String IL_TYPE_NAME_NODE_NAME = "ilTypeName";
	private static final String IL_VALIDITY_COUNT_NODE_NAME = "ilValidityCount";
	private static final String IL_VALIDITY_TIME_NODE_NAME = "ilValidityTime";
	private static final String PERSONAL_OBJECT_NODE_NAME = "personalObject";
	private static final String AUTH_KEY_2_NODE_NAME = "authKey2";
	private static final String SESSION_KEY_NODE_NAME = "sessionKey";
	private static final String PEIG_RETURN_NAME_NODE_NAME = "peigReturnName";
	private static final String BINDING_TYPE_NODE_NAME = "bindingType";

	/**
	 * On a fresh instance each field stays null until fromXML sees its element or a setter is
	 * called, so an absent element leaves its field null.
	 */
	private OperationName operationName;
	private String userDatabaseIndex;
	/**
	 * Kept as decoded bytes; both the getter and the setter pass the array through
	 * ArrayUtils.copy.
	 */
	private byte[] userId;
	private Integer validityCount;
	private Long validityTime;
	private Integer expirationCountdownUses;
	private Long expirationCountdownTime;
	private String securityProfileName;
	private String securityLevel;
	private byte[] ilid;
	private String ilTypeName;
	private Integer ilValidityCount;
	private Long ilValidityTime;
	/**
	 * Starts as an empty list, so toString prints [] for it until a setter replaces it; fromXML
	 * never adds to it.
	 */
	private List<String> personalObjectNameList = new ArrayList<String>();
	private PersonalObject personalObject;
	private byte[] authKey2;
	private byte[] sessionKey;
	private String peigReturnName;
	private String bindingType;
	/**
	 * authId, authKey, pairedUdi and verifiedLF have no element name above: fromXML does not read
	 * them and toString does not print them, so they carry only values given to their setters.
	 */
	private String authId;
	private String authKey;
	private String pairedUdi;
	private Boolean verifiedLF;

	public OperationName getOperationName() {
		return operationName;
	}

	public void setOperationName(OperationName operationName) {
		this.operationName = operationName;
	}

	public String getUserDatabaseIndex() {
		return userDatabaseIndex;
	}

	public void setUserDatabaseIndex(String userDatabaseIndex) {
		this.userDatabaseIndex = userDatabaseIndex;
	}

	public byte[] getUserId() {
		return ArrayUtils.copy(userId);
	}

	public void setUserId(byte[] userId) {
		this.userId = ArrayUtils.copy(userId);
	}

	public Integer getValidityCount() {
		return validityCount;
	}

	public void setValidityCount(Integer validityCount) {
		this.validityCount = validityCount;
	}

	public Long getValidityTime() {
		return validityTime;
	}

	public void setValidityTime(Long validityTime) {
		this.validityTime = validityTime;
	}

	public Integer getExpirationCountdownUses() {
		return expirationCountdownUses;
	}

	public void setExpirationCountdownUses(Integer expirationCountdownUses) {
		this.expirationCountdownUses = expirationCountdownUses;
	}

	public Long getExpirationCountdownTime() {
		return expirationCountdownTime;
	}

	public void setExpirationCountdownTime(Long expirationCountdownTime) {
		this.expirationCountdownTime = expirationCountdownTime;
	}

	public String getSecurityProfileName() {
		return securityProfileName;
	}

	public void setSecurityProfileName(String securityProfileName) {
		this.securityProfileName = securityProfileName;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public byte[] getIlid() {
		return ArrayUtils.copy(ilid);
	}

	public void setIlid(byte[] ilid) {
		this.ilid = ArrayUtils.copy(ilid);
	}

	public String getIlTypeName() {
		return ilTypeName;
	}

	public void setIlTypeName(String ilTypeName) {
		this.ilTypeName = ilTypeName;
	}

	public Integer getIlValidityCount() {
		return ilValidityCount;
	}

	public void setIlValidityCount(Integer ilValidityCount) {
		this.ilValidityCount = ilValidityCount;
	}

	public Long getIlValidityTime() {
		return ilValidityTime;
	}

	public void setIlValidityTime(Long ilValidityTime) {
		this.ilValidityTime = ilValidityTime;
	}

	/**
	 * Returns the list field itself, so changes the caller makes to it show in this response.
	 */
	public List<String> getPersonalObjectNameList() {
		return personalObjectNameList;
	}

	public void setPersonalObjectNameList(List<String> personalObjectNameList) {
		this.personalObjectNameList = personalObjectNameList;
	}

	@Override
	public PersonalObject getPersonalObject() {
		return personalObject;
	}

	public void setPersonalObject(PersonalObject personalObject) {
		this.personalObject = personalObject;
	}

	public byte[] getAuthKey2() {
		return ArrayUtils.copy(authKey2);
	}

	public void setAuthKey2(byte[] authKey2) {
		this.authKey2 = ArrayUtils.copy(authKey2);
	}

	public byte[] getSessionKey() {
		return ArrayUtils.copy(sessionKey);
	}

	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = ArrayUtils.copy(sessionKey);
	}

	public String getPeigReturnName() {
		return peigReturnName;
	}

	public void setPeigReturnName(String peigReturnName) {
		this.peigReturnName = peigReturnName;
	}

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getPairedUdi() {
		return pairedUdi;
	}

	public void setPairedUdi(String pairedUdi) {
		this.pairedUdi = pairedUdi;
	}

	public Boolean getVerifiedLF() {
		return verifiedLF;
	}

	public void setVerifiedLF(Boolean verifiedLF) {
		this.verifiedLF = verifiedLF;
	}

	@Override
	public void fromXML(Node xmlNode) {
		// The parent pass reads only statusAIM and statusAuth; this loop walks the same children
		// again and looks for a disjoint set of names.
		super.fromXML(xmlNode);
		NodeList childNodes = xmlNode.getChildNodes();
		// Each test is a separate if rather than else-if. Because the names are distinct, a child
		// matches at most one branch, and unmatched children such as #text whitespace nodes are
		// skipped.
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(OPERATION_NAME_NODE_NAME)) {
				// This is a case-insensitive abbreviation lookup: "AutoChange" gives AUTO_CHANGE.
				// Unknown text throws IllegalArgumentException out of fromXML, and any fields
				// already read in this pass stay set.
				operationName = OperationName.fromString(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(USER_DATABASE_INDEX_NODE_NAME)) {
				userDatabaseIndex = childNode.getTextContent();
			}
			if (childNode.getNodeName().equals(USER_ID_NODE_NAME)) {
				// The element text is passed to Base64.decode as it stands; no trimming is done
				// here.
				userId = Base64.decode(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(VALIDITY_COUNT_NODE_NAME)) {
				// Counts parse into Integer and times into Long via ParseUtils. No range check
				// happens here, so the result for empty or malformed text is whatever ParseUtils
				// returns or throws.
				validityCount = ParseUtils.parseInteger(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(VALIDITY_TIME_NODE_NAME)) {
				validityTime = ParseUtils.parseLong(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(EXPIRATION_COUNTDOWN_USES_NODE_NAME)) {
				expirationCountdownUses = ParseUtils.parseInteger(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(EXPIRATION_COUNTDOWN_TIME_NODE_NAME)) {
				expirationCountdownTime = ParseUtils.parseLong(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(SECURITY_PROFILE_NAME_NODE_NAME)) {
				securityProfileName = childNode.getTextContent();
			}
			if (childNode.getNodeName().equals(SECURITY_LEVEL_NODE_NAME)) {
				securityLevel = childNode.getTextContent();
			}
			if (childNode.getNodeName().equals(ILID_NODE_NAME)) {
				ilid = Base64.decode(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(IL_TYPE_NAME_NODE_NAME)) {
				ilTypeName = childNode.getTextContent();
			}
			if (childNode.getNodeName().equals(IL_VALIDITY_COUNT_NODE_NAME)) {
				ilValidityCount = ParseUtils.parseInteger(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(IL_VALIDITY_TIME_NODE_NAME)) {
				ilValidityTime = ParseUtils.parseLong(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(PERSONAL_OBJECT_NODE_NAME)) {
				// A new PersonalObject is built per element, so a later personalObject element
				// replaces an earlier one; with none, the current value stays.
				personalObject = new PersonalObject();
				personalObject.fromXML(childNode);
			}
			if (childNode.getNodeName().equals(AUTH_KEY_2_NODE_NAME)) {
				authKey2 = Base64.decode(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(SESSION_KEY_NODE_NAME)) {
				sessionKey = Base64.decode(childNode.getTextContent());
			}
			if (childNode.getNodeName().equals(PEIG_RETURN_NAME_NODE_NAME)) {
				peigReturnName = childNode.getTextContent();
			}
			if (childNode.getNodeName().equals(BINDING_TYPE_NODE_NAME)) {
				bindingType = childNode.getTextContent();
			}
		}
	}

	@Override
	public String toString() {
		// Output starts with the parent's "statusAIM = ..., statusAuth = ..." text and continues
		// with ", name = value" pairs in field order.
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(", operationName = ");
		sb.append(operationName);
		sb.append(", userDatabaseIndex = ");
		sb.append(userDatabaseIndex);
		// A byte array is printed as Base64, and when it is null its whole pair is dropped,
		// whereas a null scalar prints as "null". For example, with no userId the text goes
		// straight from userDatabaseIndex to validityCount.
		if (userId != null) {
			sb.append(", userId = ");
			sb.append(Base64.encode(userId));
		}
		sb.append(", validityCount = ");
		sb.append(validityCount);
		sb.append(", validityTime = ");
		sb.append(validityTime);
		sb.append(", expirationCountdownUses = ");
		sb.append(expirationCountdownUses);
		sb.append(", expirationCountdownTime = ");
		sb.append(expirationCountdownTime);
		sb.append(", securityProfileName = ");
		sb.append(securityProfileName);
		sb.append(", securityLevel = ");
		sb.append(securityLevel);
		if (ilid != null) {
			sb.append(", ilid = ");
			sb.append(Base64.encode(ilid));
		}
		sb.append(", ilTypeName = ");
		sb.append(ilTypeName);
		sb.append(", ilValidityCount = ");
		sb.append(ilValidityCount);
		sb.append(", ilValidityTime = ");
		sb.append(ilValidityTime);
		sb.append(", personalObjectNameList = ");
		sb.append(personalObjectNameList);
		// The brackets are always written, so an absent object shows as "personalObject = []".
		sb.append(", personalObject = [");
		if (personalObject != null) {
			sb.append(personalObject);
		}
		sb.append("]");
		if (authKey2 != null) {
			sb.append(", authKey2 = ");
			sb.append(Base64.encode(authKey2));
		}
		if (sessionKey != null) {
			sb.append(", sessionKey = ");
			sb.append(Base64.encode(sessionKey));
		}
		sb.append(", peigReturnName = ");
		sb.append(peigReturnName);
		sb.append(", bindingType = ");
		sb.append(bindingType);
		return sb.toString();
	}
}
