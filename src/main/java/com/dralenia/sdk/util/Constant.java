/*
 * Holds the fixed strings, characters and numbers shared across the SDK: a properties file name
 * and key, default service paths, a callback URI, message parameter names and values, attribute
 * names and values, query parameter names, delimiters, date patterns and default image settings.
 * Nothing here runs any logic; every member is a static final field. Because the String and char
 * fields are compile-time constants, Java copies their values into each class that reads them, so
 * a changed value only takes effect in classes that are recompiled. The public fields are visible
 * anywhere, while the fields without a modifier are visible only inside com.dralenia.sdk.util.
 */
package com.dralenia.sdk.util;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; members are reached only as Constant.NAME.
 */
public final class Constant {
    private Constant() { }

    /**
     * File name and key for a Java properties file; keys in java.util.Properties are matched
     * case-sensitively, so "AIM_host" must be spelled exactly this way in the file.
     */
    public static final String DRALENIA_PROPERTIES_FILE = "DRALENIA.properties";
    public static final String AIM_HOST_PROPERTY = "AIM_host";

    /**
     * Uses the custom scheme "dralenia" rather than http or https, so a browser cannot open this
     * URI as a web page.
     */
    public static final String MOBILE_PEIG_SCHEME = "dralenia://callback";

    /**
     * Each default below is a path that starts with a slash and has no scheme or host, so a host
     * must be put in front of it to form a full URL.
     */
    public static final String LF_PROOFING_REQUIRED_URL_DEFAULT = "/AIM/LFProofingRequired";
    public static final String AIM_PROXY_URL_DEFAULT = "/AIM-proxy/process";
    public static final String R3_URL_DEFAULT = "/AIM/services/R3";
    public static final String R7_URL_DEFAULT = "/AIM/services/R7";

    /**
     * MP_NAME_ values are plain strings, so a misspelled or differently cased name is a different
     * name; all eleven are distinct from one another.
     */
    public static final String MP_NAME_CONNECTION = "Connection";
    public static final String MP_NAME_PEIG_MESSAGE = "PeigMessage";
    public static final String MP_NAME_PRIMARY_REPLICA = "PrimaryReplica";
    public static final String MP_NAME_SECONDARY_REPLICA = "SecondaryReplica";
    /**
     * Holds the same text, "UsePersonalFactor", as PO_ATTRIBUTE_NAME_USE_PERSONAL_FACTOR, and
     * MP_NAME_USE_SECONDARY_PERSONAL_FACTOR matches
     * PO_ATTRIBUTE_NAME_USE_SECONDARY_PERSONAL_FACTOR; the pairs are separate fields, so changing
     * one does not change its twin.
     */
    public static final String MP_NAME_USE_PERSONAL_FACTOR = "UsePersonalFactor";
    public static final String MP_NAME_PRIMARY_VERIFICATION = "PrimaryVerification";
    public static final String MP_NAME_SECONDARY_VERIFICATION = "SecondaryVerification";
    public static final String MP_NAME_INIT_PRIMARY_PERSONAL_FACTOR = "InitPrimaryPersonalFactor";
    public static final String MP_NAME_INIT_SECONDARY_PERSONAL_FACTOR = "InitSecondaryPersonalFactor";
    public static final String MP_NAME_USE_PRIMARY_PERSONAL_FACTOR = "UsePrimaryPersonalFactor";
    public static final String MP_NAME_USE_SECONDARY_PERSONAL_FACTOR = "UseSecondaryPersonalFactor";

    /**
     * The value is the one-character string "1", not the number 1, so it compares equal only to
     * text holding exactly that character.
     */
    public static final String MP_VALUE_ONE = "1";
    public static final String MP_VALUE_USB = "Usb";

    public static final String PO_NAME_READ_PEIG_ID = "readPeigId";

    public static final String PO_TYPE_NAME_PEIG_MGMT = "DRALENIA###PEIG-MGMT";

    /**
     * PO_ATTRIBUTE_NAME_ values mix cases ("draleniaGUID", "PeigIdColor", "Return_Status"), and
     * each string is used exactly as written, so its case and underscores must be kept.
     */
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_APPROVED = "draleniaApproved";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_CODE = "draleniaCode";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_FORM = "draleniaForm";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_GUID = "draleniaGUID";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_LOCAL_FACTOR_APPROVED = "draleniaLocalFactorApproved";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_UDI = "draleniaUdi";
    public static final String PO_ATTRIBUTE_NAME_DRALENIA_UID = "draleniaUid";
    public static final String PO_ATTRIBUTE_NAME_APPROVED = "approved";
    public static final String PO_ATTRIBUTE_NAME_PEIG_ID_COLOR = "PeigIdColor";
    public static final String PO_ATTRIBUTE_NAME_PEIG_ID_NAME = "PeigIdName";
    public static final String PO_ATTRIBUTE_NAME_PEIG_ID_TYPE = "PeigIdType";
    public static final String PO_ATTRIBUTE_NAME_PROOFING_IN_PROGRESS = "proofingInProgress";
    public static final String PO_ATTRIBUTE_NAME_PROOFING_STATUS = "proofingStatus";
    public static final String PO_ATTRIBUTE_NAME_PROOFING_TYPE = "proofingType";
    public static final String PO_ATTRIBUTE_NAME_RETURN_ACTIVE_UDI = "Return_Active_UDI";
    public static final String PO_ATTRIBUTE_NAME_RETURN_PAIRED_UDI = "Return_Paired_UDI";
    public static final String PO_ATTRIBUTE_NAME_USE_PERSONAL_FACTOR = "UsePersonalFactor";
    public static final String PO_ATTRIBUTE_NAME_USE_SECONDARY_PERSONAL_FACTOR = "UseSecondaryPersonalFactor";
    /**
     * Ends with an underscore, so any name built by appending text to it starts with "user_".
     */
    public static final String PO_ATTRIBUTE_NAME_USER_PREFIX = "user_";

    public static final String PO_ATTRIBUTE_NAME_ROLE_ID = "roleId";
    public static final String PO_ATTRIBUTE_NAME_ROLE_VALUE = "roleValue";
    public static final String PO_ATTRIBUTE_NAME_PROFILE_NAME = "profileName";
    public static final String PO_ATTRIBUTE_NAME_PROFILE_TEMPLATE = "profileTemplate";
    public static final String PO_ATTRIBUTE_NAME_VALIDITY_TIME = "validityTime";
    public static final String PO_ATTRIBUTE_NAME_VALIDITY_COUNT = "validityCount";
    public static final String PO_ATTRIBUTE_NAME_EXPIRATION_COUNTDOWN_TIME = "expirationCountdownTime";
    public static final String PO_ATTRIBUTE_NAME_EXPIRATION_COUNTDOWN_USES = "expirationCountdownUses";
    public static final String PO_ATTRIBUTE_NAME_PRIORITY = "priority";

    public static final String PO_ATTRIBUTE_NAME_AUTOMATIC_IDENTITY_CHANGE_IN_EXPIRATION_COUNTDOWN_TIME =
            "automaticIdentityChangeInExpirationCountdownTime";
    public static final String PO_ATTRIBUTE_NAME_AUTOMATIC_IDENTITY_CHANGE_IN_EXPIRATION_COUNTDOWN_USES =
            "automaticIdentityChangeInExpirationCountdownUses";
    public static final String PO_ATTRIBUTE_NAME_DIRECT_INIT = "directInit";
    public static final String PO_ATTRIBUTE_NAME_IDENTIFICATOR_LENGTH = "identificatorLength";
    public static final String PO_ATTRIBUTE_NAME_VERIFICATION_METHOD = "verificationMethod";
    public static final String PO_ATTRIBUTE_NAME_HASH_ALGORITHM = "hashAlgorithm";
    public static final String PO_ATTRIBUTE_NAME_ASYMMETRIC_KEY_ALGORITHM = "asymmetricKeyAlgorithm";
    public static final String PO_ATTRIBUTE_NAME_ASYMMETRIC_KEY_LENGTH = "asymmetricKeyLength";
    public static final String PO_ATTRIBUTE_NAME_SIGNATURE_ALGORITHM = "signatureAlgorithm";
    public static final String PO_ATTRIBUTE_NAME_CIPHER_TRANSFORMATION = "cipherTransformation";
    public static final String PO_ATTRIBUTE_NAME_RANDOM_STRING_LENGTH = "randomStringLength";
    public static final String PO_ATTRIBUTE_NAME_KEY_AGREEMENT_PROTOCOL = "keyAgreementProtocol";
    public static final String PO_ATTRIBUTE_NAME_AUTHENTICATION_KEY_LENGTH = "authenticationKeyLength";
    public static final String PO_ATTRIBUTE_NAME_REPLICATION_KEY_LENGTH = "replicationKeyLength";
    public static final String PO_ATTRIBUTE_NAME_INIT_KEY_AGREEMENT_ALGORITHM = "initKeyAgreementAlgorithm";
    public static final String PO_ATTRIBUTE_NAME_SESSION_CIPHER_TRANSFORMATION = "sessionCipherTransformation";
    public static final String PO_ATTRIBUTE_NAME_SYMMETRIC_KEY_LENGTH = "symmetricKeyLength";
    public static final String PO_ATTRIBUTE_NAME_HMAC_ALGORITHM = "hmacAlgorithm";
    public static final String PO_ATTRIBUTE_NAME_EC_GEN_PARAMETER_SPEC = "eCGenParameterSpec";
    public static final String PO_ATTRIBUTE_NAME_SECOND_AUTHENTICATION_KEY_LENGTH = "secondAuthenticationKeyLength";
    public static final String PO_ATTRIBUTE_NAME_SIGNATURE_ENCODING = "signatureEncoding";
    public static final String PO_ATTRIBUTE_NAME_FAILURE_COUNT_PEIG = "failureCountPeig";
    public static final String PO_ATTRIBUTE_NAME_FAILURE_COUNT_AIM = "failureCountAim";
    public static final String PO_ATTRIBUTE_NAME_VECTOR_LENGTH = "vectorLength";

    public static final String PO_ATTRIBUTE_NAME_SECURITY_PROFILE_EXISTS = "securityProfileExists";
    public static final String PO_ATTRIBUTE_NAME_SECURITY_PROFILE_PRIORITIES_IMAGE = "securityProfilePrioritiesImage";
    public static final String PO_ATTRIBUTE_NAME_IL_SECURITY_PROFILE_EXISTS = "iLSecurityProfileExists";
    public static final String PO_ATTRIBUTE_NAME_IL_PROVIDER_NAME = "iLProviderName";
    public static final String PO_ATTRIBUTE_NAME_IL_PROVIDER_URL = "iLProviderUrl";

    public static final String PO_ATTRIBUTE_NAME_RETURN_STATUS = "Return_Status";

    /**
     * From here the attribute names have no access modifier, so only classes in
     * com.dralenia.sdk.util can read them; code in another package that needs one will not compile
     * unless the field is made public.
     */
    static final String PO_ATTRIBUTE_NAME_DRALENIA_USER_PROXY_ID = "draleniaUserProxyId";
    static final String PO_ATTRIBUTE_NAME_PAGE_NUM = "pageNum";
    static final String PO_ATTRIBUTE_NAME_PAGES_SUM = "pagesSum";
    static final String PO_ATTRIBUTE_NAME_PEIG_IS_ACTIVE = "PeigIsActive";
    static final String PO_ATTRIBUTE_NAME_RECORDS_PER_PAGE = "recordsPerPage";
    static final String PO_ATTRIBUTE_NAME_RECORDS_FROM = "recordsFrom";
    static final String PO_ATTRIBUTE_NAME_RECORDS_SUM = "recordsSum";
    static final String PO_ATTRIBUTE_NAME_RECORDS_TO = "recordsTo";
    static final String PO_ATTRIBUTE_NAME_ROWS_PER_PAGE = "rowsPerPage";
    static final String PO_ATTRIBUTE_NAME_SEARCH_CRITERIA = "searchCriteria";
    static final String PO_ATTRIBUTE_NAME_SORT_ASC = "sortAsc";
    static final String PO_ATTRIBUTE_NAME_SORT_COLUMN = "sortColumn";
    static final String PO_ATTRIBUTE_NAME_MILLIS = "millis";
    static final String PO_ATTRIBUTE_NAME_EVENT_TYPE = "eventType";
    static final String PO_ATTRIBUTE_NAME_OPERATION = "operation";
    static final String PO_ATTRIBUTE_NAME_METHOD = "method";
    static final String PO_ATTRIBUTE_NAME_CATEGORY = "category";
    static final String PO_ATTRIBUTE_NAME_SESSION_STATUS = "sessionStatus";
    static final String PO_ATTRIBUTE_NAME_AUTH_STATUS = "authStatus";
    static final String PO_ATTRIBUTE_NAME_LF_STATUS = "lfStatus";
    static final String PO_ATTRIBUTE_NAME_START_TIME = "startTime";
    static final String PO_ATTRIBUTE_NAME_END_TIME = "endTime";
    static final String PO_ATTRIBUTE_NAME_USES_COUNT = "usesCount";

    static final String PO_ATTRIBUTE_NAME_YEAR = "year";
    static final String PO_ATTRIBUTE_NAME_MONTH = "month";
    static final String PO_ATTRIBUTE_NAME_TOTAL = "total";
    static final String PO_ATTRIBUTE_NAME_AUTHENTICATION = "authentication";
    static final String PO_ATTRIBUTE_NAME_TRANSACTION = "transaction";
    static final String PO_ATTRIBUTE_NAME_OTHER = "other";
    static final String PO_ATTRIBUTE_NAME_LF = "lf";
    static final String PO_ATTRIBUTE_NAME_LF_KEYBOARD = "lfKeyboard";
    static final String PO_ATTRIBUTE_NAME_LF_BT = "lfBt";
    static final String PO_ATTRIBUTE_NAME_LF_NFC = "lfNfc";
    static final String PO_ATTRIBUTE_NAME_LF_TOUCH = "lfTouch";
    static final String PO_ATTRIBUTE_NAME_ANDROID = "android";
    static final String PO_ATTRIBUTE_NAME_IOS = "ios";
    static final String PO_ATTRIBUTE_NAME_WINDOWS = "windows";
    static final String PO_ATTRIBUTE_NAME_MAC = "mac";
    static final String PO_ATTRIBUTE_NAME_USB = "usb";
    static final String PO_ATTRIBUTE_NAME_TOTAL_USERS = "totalUsers";
    static final String PO_ATTRIBUTE_NAME_TOTAL_IDENTITIES = "totalIdentities";
    static final String PO_ATTRIBUTE_NAME_IDENTITIES_TO_CHANGE = "identitiesToChange";
    static final String PO_ATTRIBUTE_NAME_ENFORCE_CHANGE_RUNNING = "enforceChangeRunning";
    static final String PO_ATTRIBUTE_NAME_UPDATE_STATUS_RUNNING = "updateStatusRunning";
    static final String PO_ATTRIBUTE_NAME_FIRST_RUN = "firstRun";

    /**
     * Two-letter and two-letter uppercase values, distinct from the lowercase attribute names
     * above.
     */
    public static final String PO_ATTRIBUTE_VALUE_AU = "AU";
    public static final String PO_ATTRIBUTE_VALUE_OK = "OK";

    /**
     * "UTF-8" is a charset name that every Java platform must support, so passing it to String,
     * Charset or URLEncoder methods does not fail for an unknown encoding.
     */
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * The "=" here, '&' and '?' below follow the standard URL query layout, where '?' starts the
     * query, '&' separates pairs and '=' joins a name to its value.
     */
    public static final String NAME_VALUE_DELIMITER = "=";

    /**
     * SPACE and UNDERSCORE are char values, not Strings, so they suit char-based calls such as
     * replace(char, char) and indexOf(int).
     */
    static final char SPACE = ' ';
    static final char UNDERSCORE = '_';
    /**
     * As a date pattern this gives two-digit day, dot, two-digit month, dot, four-digit year, a
     * space, then hours on the 24-hour clock (HH) and minutes; uppercase MM means month and
     * lowercase mm means minutes, so swapping their case changes the output.
     */
    static final String DEFAULT_DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm";
    /**
     * As a date pattern this gives a four-digit year, a slash and a two-digit month, with no day.
     */
    static final String DEFAULT_YEAR_MONTH_FORMAT = "yyyy/MM";
   
    public static final char QUERY_PARAMETER_DELIMITER = '&';
    public static final char QUERY_START_DELIMITER = '?';

    /**
     * The QP_ names are case-sensitive strings in camelCase, so "authId" and "authid" are
     * different parameters.
     */
    public static final String QP_AUTH_ID = "authId";
    public static final String QP_BINDING_ID = "bindingId";
    public static final String QP_BINDING_KEY = "bindingKey";
    public static final String QP_R3_URL = "r3Url";
    
    /**
     * PEIG_ID_TYPE_DELIMITER is two '#' characters, while PO_TYPE_NAME_PEIG_MGMT above holds three
     * in a row; searching that type name for "##" finds a match starting at its first '#'.
     */
    static final String PEIG_ID_TYPE_DELIMITER = "##";
    static final String MANUFACTURER = "manufacturer";
    static final String MODEL = "model";
    static final String PRODUCT = "product";
    /**
     * "devicetype", "buildversion" and "buildnumber" are all lowercase with no separators, unlike
     * the camelCase names elsewhere in this class.
     */
    static final String DEVICE_TYPE = "devicetype";
    static final String USB = "usb";
    static final String YES = "yes";
    static final String OS_TYPE = "os";
    static final String BUILD_VERSION = "buildversion";
    static final String BUILD_NUMBER = "buildnumber";
    /**
     * Starts with an uppercase A, while PO_ATTRIBUTE_NAME_ANDROID is "android"; the two differ
     * under equals() and match only under equalsIgnoreCase().
     */
    static final String ANDROID = "Android";
    static final String KEYRING = "keyring";
    static final String UNKNOWN = "unknown";
    static final String APPLE_STYLE = "phone-apple";
    static final String HDD_STYLE = "hdd";
    /**
     * USB_STYLE, USB and PO_ATTRIBUTE_NAME_USB all hold "usb", but MP_VALUE_USB is "Usb" with a
     * capital U.
     */
    static final String USB_STYLE = "usb";

    /**
     * These are boxed Integer objects, not compile-time constants, so readers load the value when
     * they run instead of copying it at compile time; equal width and height of 300 describe a
     * square image.
     */
    public static final Integer QR_CODE_PICTURE_WIDTH_DEFAULT = 300;
    public static final Integer QR_CODE_PICTURE_HEIGHT_DEFAULT = 300;
    public static final String PNG_IMAGE_FORMAT = "png";
}
