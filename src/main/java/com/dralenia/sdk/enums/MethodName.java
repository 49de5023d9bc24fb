package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;

/**
 * The Enum MethodName.
 * 
 * This enum defines AIM method names.
 */
public enum MethodName {

    /** The init. */
    INIT("Init"),

    /** The create. */
    CREATE("Create"),

    /** The change. */
    CHANGE("Change"),

    /** The read. */
    READ("Read"),

    /** The delete. */
    DELETE("Delete"),

    /** The write. */
    WRITE("Write"),

    /** The legacy login. */
    LEGACY_LOGIN("LegacyLogin"),

    /** The set. */
    SET("Set"),

    /** The gen key pair. */
    GEN_KEY_PAIR("GenKeyPair"),

    /** The write cert. */
    WRITE_CERT("WriteCert"),

    /** The legacy sign. */
    LEGACY_SIGN("LegacySign"),

    /** The otp verification. */
    OTP_VERIFICATION("OTPverification"),

    /** The identity link read. */
    IDENTITY_LINK_READ("ILread"),

    /** The password decrypt. */
    PASSWORD_DECRYPT("PasswdDecrypt"),

    /** The set execute right. */
    SET_EXECUTE_RIGHT("SetExecuteRight"),

    /** The clear execute right. */
    CLEAR_EXECUTE_RIGHT("ClearExecuteRight"),

    /** The upload cert. */
    UPLOAD_CERT("UploadCert"),

    /** The temp enable capi. */
    TEMP_ENABLE_CAPI("TempEnableCAPI"),

    /** The temp disable capi. */
    TEMP_DISABLE_CAPI("TempDisableCAPI"),

    /** The perm enable capi. */
    PERM_ENABLE_CAPI("PermEnableCAPI"),

    /** The perm disable capi. */
    PERM_DISABLE_CAPI("PermDisableCAPI"),

    /** The ppo result. */
    PPO_RESULT("PPOresult"),

    /** The aim read. */
    AIM_READ("AIMread"),

    /** The read peig count. */
    READ_PEIG_COUNT("ReadPeigCount"),

    /** The activate other peigs. */
    ACTIVATE_OTHER_PEIGS("ActivateOtherPeigs"),

    /** The deactivate other peigs. */
    DEACTIVATE_OTHER_PEIGS("DeactivateOtherPeigs"),

    /** The activate the peig. */
    ACTIVATE_THE_PEIG("ActivateThePeig"),

    /** The deactivate the peig. */
    DEACTIVATE_THE_PEIG("DeactivateThePeig"),

    /** The remove the peig. */
    REMOVE_THE_PEIG("RemoveThePeig"),

    /** The read peig id. */
    READ_PEIG_ID("ReadPeigId"),

    /** The read other peigs id. */
    READ_OTHER_PEIGS_ID("ReadOtherPeigsId"),

    /** The create room by name. */
    CREATE_ROOM_BY_NAME("CreateRoomByName"),

    /** The create room by story. */
    CREATE_ROOM_BY_STORY("CreateRoomByStory"),

    /** The enter room by name. */
    ENTER_ROOM_BY_NAME("EnterRoomByName"),

    /** The enter room by story. */
    ENTER_ROOM_BY_STORY("EnterRoomByStory"),

    /** The confirm transaction. */
    CONFIRM_TRANSACTION("ConfirmTransaction"),

    /** The verify lf. */
    VERIFY_LF("VerifyLF"),

    /** The peig local link. */
    PEIG_LOCAL_LINK("PeigLocalLink"),

    /** The verify message. */
    VERIFY_MESSAGE("VerifyMessage"),

    /** The create user. */
    CREATE_USER("CreateUser"),

    /** The create code for user. */
    CREATE_CODE_FOR_USER("CreateCodeForUser"),

    /** The read user by code. */
    READ_USER_BY_CODE("ReadUserByCode"),

    /** The register code for user. */
    REGISTER_CODE_FOR_USER("RegisterCodeForUser"),

    /** The create form. */
    CREATE_FORM("CreateForm"),

    /** The read form. */
    READ_FORM("ReadForm"),

    /** The approve form. */
    APPROVE_FORM("ApproveForm"),

    /** The register user. */
    REGISTER_USER("RegisterUser"),

    /** The is proofing in progress. */
    IS_PROOFING_IN_PROGRESS("IsProofingInProgress"),

    /** The is approved. */
    IS_APPROVED("IsApproved"),

    /** The delete proofing. */
    DELETE_PROOFING("DeleteProofing"),

    /** The register. */
    REGISTER("Register"),

    /** The IL register. */
    IL_REGISTER("ILRegister"),

    /** The search users. */
    SEARCH_USERS("SearchUsers"),

    /** The read user peigs. */
    READ_USER_PEIGS("ReadUserPeigs"),

    /** The deactivate user peig. */
    DEACTIVATE_USER_PEIG("DeactivateUserPeig"),

    /** The activate user peig. */
    ACTIVATE_USER_PEIG("ActivateUserPeig"),

    /** The remove user peig. */
    REMOVE_USER_PEIG("RemoveUserPeig"),

    /** The read user details. */
    READ_USER_DETAILS("ReadUserDetails"),

    /** The update user. */
    UPDATE_USER("UpdateUser"),

    /** The delete user. */
    DELETE_USER("DeleteUser"),

    /** The reactivate user. */
    REACTIVATE_USER("ReactivateUser"),

    /** The read events. */
    READ_EVENTS("ReadEvents"),

    /** The read all events. */
    READ_ALL_EVENTS("ReadAllEvents"),

    /** The read user events. */
    READ_USER_EVENTS("ReadUserEvents"),

    /** The read event statistics. */
    READ_EVENT_STATISTICS("ReadEventStatistics"),

    /** The read statistics. */
    READ_STATISTICS("ReadStatistics"),

    /** The read user roles. */
    READ_USER_ROLES("ReadUserRoles"),

    /** The add user role. */
    ADD_USER_ROLE("AddUserRole"),

    /** The remove user role. */
    REMOVE_USER_ROLE("RemoveUserRole"),

    /** The enforce change. */
    ENFORCE_CHANGE("EnforceChange"),

    /** The update status. */
    UPDATE_STATUS("UpdateStatus"),

    /** The read security profiles. */
    READ_SECURITY_PROFILES("ReadSecurityProfiles"),

    /** The read security profile details. */
    READ_SECURITY_PROFILE_DETAILS("ReadSecurityProfileDetails"),

    /** The create security profile. */
    CREATE_SECURITY_PROFILE("CreateSecurityProfile"),

    /** The update security profile. */
    UPDATE_SECURITY_PROFILE("UpdateSecurityProfile"),

    /** The update security profile priority. */
    UPDATE_SECURITY_PROFILE_PRIORITY("UpdateSecurityProfilePriority"),

    /** The read security profile templates. */
    READ_SECURITY_PROFILE_TEMPLATES("ReadSecurityProfileTemplates"),

    /** The read security profile template. */
    READ_SECURITY_PROFILE_TEMPLATE("ReadSecurityProfileTemplate"),

    /** The security profile exists. */
    SECURITY_PROFILE_EXISTS("SecurityProfileExists"),

    /** The delete security profile. */
    DELETE_SECURITY_PROFILE("DeleteSecurityProfile"),

    /** The read security profile priorities image. */
    READ_SECURITY_PROFILE_PRIORITIES_IMAGE("ReadSecurityProfilePrioritiesImage"),

    /** The read il security profiles. */
    READ_IL_SECURITY_PROFILES("ReadILSecurityProfiles"),

    /** The read il security profile details. */
    READ_IL_SECURITY_PROFILE_DETAILS("ReadILSecurityProfileDetails"),

    /** The create il security profile. */
    CREATE_IL_SECURITY_PROFILE("CreateILSecurityProfile"),

    /** The update il security profile. */
    UPDATE_IL_SECURITY_PROFILE("UpdateILSecurityProfile"),

    /** The read il security profile templates. */
    READ_IL_SECURITY_PROFILE_TEMPLATES("ReadILSecurityProfileTemplates"),

    /** The read il security profile template. */
    READ_IL_SECURITY_PROFILE_TEMPLATE("ReadILSecurityProfileTemplate"),

    /** The il security profile exists. */
    IL_SECURITY_PROFILE_EXISTS("ILSecurityProfileExists"),

    /** The delete il security profile. */
    DELETE_IL_SECURITY_PROFILE("DeleteILSecurityProfile"),
    
	
	/** The read all il Providers. */
	READ_ALL_IL_PROVIDERS("ReadAllILProviders"),
	
	/** The create il Provider. */
	CREATE_IL_PROVIDER("CreateILProvider"),
	
	/** The delete il Provider. */
	DELETE_IL_PROVIDER("DeleteILProvider"),
	
	/** The Read IL Provider URL. */
	READ_IL_PROVIDER_URL("ReadILProviderUrl");

    /** The abbr. */
	private String abbr;

	/**
	 * Instantiates a new method name.
	 *
	 * @param abbr the abbr
	 */
	private MethodName(String abbr) {
		// Nothing in this enum changes abbr after construction, so each constant keeps one fixed
		// spelling.
		this.abbr = abbr;
	}

	/**
	 * From string.
	 *
	 * @param abbreviation the abbreviation
	 * @return the method name
	 */
	public static MethodName fromString(String abbreviation) {
        // Null is rejected with DraleniaClientRuntimeException before the scan. An unmatched value
        // falls through to IllegalArgumentException below, so a caller catching one type does not
        // catch the other.
        if (abbreviation == null)
            throw new DraleniaClientRuntimeException("Abbr is null");
        // This is a linear, case-insensitive scan over values() in declaration order, so "ilread"
        // gives IDENTITY_LINK_READ and "OTPVERIFICATION" gives OTP_VERIFICATION. The first match
        // wins: a new constant whose abbreviation equals an existing one ignoring case would never
        // be returned. Each call walks every constant, so lookup cost grows with the list.
        for (MethodName e : MethodName.values())
            if (e.getAbbr().equalsIgnoreCase(abbreviation))
                return e;
        // Unlike AIMStatus, there is no fallback alias. A constant name such as
        // "PASSWORD_DECRYPT", whose abbreviation is "PasswdDecrypt", also ends here.
        throw new IllegalArgumentException("No enum const " + abbreviation);
    }

	/**
	 * Gets the abbr.
	 *
	 * @return the abbr
	 */
	public String getAbbr() {
		// The abbreviation is the only text form fromString accepts, so changing one stops the old
		// spelling from parsing.
		return abbr;
	}

	/**
	 * Prints the abbreviation, e.g. READ_IL_PROVIDER_URL as "ReadILProviderUrl", so printed values
	 * parse back with fromString. MethodName.valueOf rejects them wherever abbreviation and name
	 * differ.
	 */
	@Override
	public String toString() {
		return getAbbr();
	}
}
