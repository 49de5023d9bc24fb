/*
 * Lists client-side error conditions, each pairing an English message pattern with a dotted lookup
 * key, and exposes both through Descriptive. Passing a constant to DraleniaClientException formats
 * its message with MessageFormat and the given arguments, and keeps the key for mapping to
 * user-facing text. Constants whose message contains {0} expect one argument; the others take
 * none.
 */
package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.Descriptive;

/**
 * The Enum ClientStatus.
 * 
 */
public enum ClientStatus implements Descriptive {

	
	/**
	 * Key prefixes group the constants by area: config, ilink, data and result.
	 */
	AIM_HOST_PROPERTY_NOT_FOUND("AIM host property not found","client.config.AIMHostPropertyNotFound"),

	DRALENIA_PROPERTIES_FILE_NOT_LOADED("DRALENIA properties file not loaded", "client.config.DRALENIAPropertiesFileNotLoaded"),

	NOT_APPROVED_ON_SECONDARY_AIM("You are not approved on secondary AIM", "client.ilink.notApprovedOnSecondaryAIM"),
	
	PF_NOT_APPROVED_ON_SECONDARY_AIM_BUT_VERIFIED_ON_PRIMARY_AIM(
			"Personal factor is not approved on secondary AIM, but verified on primary AIM",
			"client.ilink.PFNotApprovedOnSecondaryAIMButVerifiedOnPrimaryAIM"),

	NO_PERSONAL_ATTRIBUTES_ON_SECONDARY_AIM(
			"No personal attributes found on secondary AIM", "client.ilink.noPersonalAttributesOnSecondaryAIM"),

	PERSONAL_OBJECT_EMPTY("Personal object is empty","client.data.personalObjectEmpty"),
	
	PERSONAL_OBJECT_ATTRIBUTES_EMPTY("Personal object attributes are empty","client.data.personalObjectAttributesEmpty"),
	
	/**
	 * With the argument "name", MessageFormat yields "Personal object attribute name not found".
	 */
	PERSONAL_OBJECT_ATTRIBUTE_NOT_FOUND("Personal object attribute {0} not found","client.data.personalObjectAttributeNotFound"),
	
	IL_PERSONAL_OBJECT_EMPTY("IL personal object is empty","client.data.ILPersonalObjectEmpty"),
	
	IL_PERSONAL_OBJECT_ATTRIBUTES_EMPTY("IL personal object attributes are empty","client.data.ILPersonalObjectAttributesEmpty"),
	
	PROXY_EMPTY("Proxy is empty","client.data.proxyEmpty"),
	
	DATA_EMPTY("Data is empty","client.data.dataEmpty"),

	LOGGED_IN_AND_ACTIVE_UDI_DIFFERENT("Logged in and active UDI are different",
			"client.result.loggedInAndActiveUDIDifferent"),

	/**
	 * The {0} is filled from the exception's first argument, so false gives
	 * "(useSecondaryPersonalFactor = false)".
	 */
	SECONDARY_PERSONAL_FACTOR_FAILED("Secondary personal factor failed (useSecondaryPersonalFactor = {0})",
			"client.result.secondaryPersonalFactorFailed"),

	MESSAGE_VERIFICATION_UNSUCCESSFUL("Message verification unsuccessful (returnStatus = {0})",
			"client.result.messageVerificationUnsuccessful"),

	TRANSACTION_CONFIRMATION_UNSUCCESSFUL("Transaction confirmation unsuccessful (returnStatus = {0})",
			"client.result.transactionConfirmationUnsuccessful"),

	/**
	 * The lone semicolon ends the constant list, so new constants go above it, each with a
	 * trailing comma.
	 */
	;

	/** The message. */
	private String message;

	/** The message key. */
	private String key;

	/**
	 * Instantiates a new client status.
	 *
	 * @param message
	 *            the message
	 * @param key
	 *            the key
	 */
	private ClientStatus(String message, String key) {
		this.message = message;
		this.key = key;
	}

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Override
	public String getKey() {
		return key;
	}
}
