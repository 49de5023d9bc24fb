/*
 * Holds the settings of one security profile as a mutable bean: a name and template, validity and
 * expiration limits, a priority, switches, and algorithm names with key lengths. Every field is
 * boxed, so null means a value never set and differs from zero or false. Each accessor stores or
 * returns the value as given, with no check, default or conversion.
 */
package com.dralenia.sdk.pojo;

public class SecurityProfile {

	/**
	 * Both are plain text; nothing here ties a profile to its template or checks that the name is
	 * unique.
	 */
	private String profileName;
	private String profileTemplate;
	/**
	 * Time limits are Long and use limits are Integer, so a time set from an int must be widened,
	 * and either may be null.
	 */
	private Long validityTime;
	private Integer validityCount;
	private Long expirationCountdownTime;
	private Integer expirationCountdownUses;
	private Integer priority;
	/**
	 * Each of these two Booleans is named after one countdown field above; the bean itself never
	 * reads one from the other.
	 */
	private Boolean automaticIdentityChangeInExpirationCountdownTime;
	private Boolean automaticIdentityChangeInExpirationCountdownUses;
	/**
	 * Boolean, so an unset switch is null rather than false; a caller unboxing it with if
	 * (getDirectInit()) gets a NullPointerException on null.
	 */
	private Boolean directInit;
	/**
	 * From here on, lengths are Integer and algorithm names are String; the setters accept any
	 * number, including zero or negative ones, and any text.
	 */
	private Integer identificatorLength;
	private String verificationMethod;
	/**
	 * Algorithm and transformation names are held as text only; this class does not look them up,
	 * so a misspelt name is kept as it is.
	 */
	private String hashAlgorithm;
	private String asymmetricKeyAlgorithm;
	private Integer asymmetricKeyLength;
	private String signatureAlgorithm;
	private String cipherTransformation;
	private Integer randomStringLength;
	private String keyAgreementProtocol;
	private Integer authenticationKeyLength;
	private Integer replicationKeyLength;
	private String initKeyAgreementAlgorithm;
	private String sessionCipherTransformation;
	private Integer symmetricKeyLength;
	private String hmacAlgorithm;
	/**
	 * The field starts with a lower-case e, but its accessors are getECGenParameterSpec and
	 * setECGenParameterSpec, which JavaBeans naming reads as the property ECGenParameterSpec.
	 */
	private String eCGenParameterSpec;
	private Integer secondAuthenticationKeyLength;
	private String signatureEncoding;
	/**
	 * Two separate Integer counts with their own accessors; the bean keeps no tally and does not
	 * compare them.
	 */
	private Integer failureCountPeig;
	private Integer failureCountAim;
	private Integer vectorLength;
	
	public String getProfileName() {
		return profileName;
	}
	
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	public String getProfileTemplate() {
		return profileTemplate;
	}
	
	public void setProfileTemplate(String profileTemplate) {
		this.profileTemplate = profileTemplate;
	}
	
	public Long getValidityTime() {
		return validityTime;
	}
	
	public void setValidityTime(Long validityTime) {
		this.validityTime = validityTime;
	}
	
	public Integer getValidityCount() {
		return validityCount;
	}
	
	public void setValidityCount(Integer validityCount) {
		this.validityCount = validityCount;
	}
	
	public Long getExpirationCountdownTime() {
		return expirationCountdownTime;
	}
	
	public void setExpirationCountdownTime(Long expirationCountdownTime) {
		this.expirationCountdownTime = expirationCountdownTime;
	}
	
	public Integer getExpirationCountdownUses() {
		return expirationCountdownUses;
	}
	
	public void setExpirationCountdownUses(Integer expirationCountdownUses) {
		this.expirationCountdownUses = expirationCountdownUses;
	}
	
	public Integer getPriority() {
		return priority;
	}
	
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	
	/**
	 * Getter and setter must keep the same suffix to form one read-write property; renaming only
	 * one splits it into a read-only and a write-only property.
	 */
	public Boolean getAutomaticIdentityChangeInExpirationCountdownTime() {
		return automaticIdentityChangeInExpirationCountdownTime;
	}
	
	public void setAutomaticIdentityChangeInExpirationCountdownTime(Boolean automaticIdentityChangeInExpirationCountdownTime) {
		this.automaticIdentityChangeInExpirationCountdownTime = automaticIdentityChangeInExpirationCountdownTime;
	}
	
	public Boolean getAutomaticIdentityChangeInExpirationCountdownUses() {
		return automaticIdentityChangeInExpirationCountdownUses;
	}
	
	public void setAutomaticIdentityChangeInExpirationCountdownUses(Boolean automaticIdentityChangeInExpirationCountdownUses) {
		this.automaticIdentityChangeInExpirationCountdownUses = automaticIdentityChangeInExpirationCountdownUses;
	}
	
	public Boolean getDirectInit() {
		return directInit;
	}
	
	public void setDirectInit(Boolean directInit) {
		this.directInit = directInit;
	}
	
	public Integer getIdentificatorLength() {
		return identificatorLength;
	}
	
	public void setIdentificatorLength(Integer identificatorLength) {
		this.identificatorLength = identificatorLength;
	}
	
	public String getVerificationMethod() {
		return verificationMethod;
	}
	
	public void setVerificationMethod(String verificationMethod) {
		this.verificationMethod = verificationMethod;
	}
	
	public String getHashAlgorithm() {
		return hashAlgorithm;
	}
	
	public void setHashAlgorithm(String hashAlgorithm) {
		this.hashAlgorithm = hashAlgorithm;
	}
	
	public String getAsymmetricKeyAlgorithm() {
		return asymmetricKeyAlgorithm;
	}
	
	public void setAsymmetricKeyAlgorithm(String asymmetricKeyAlgorithm) {
		this.asymmetricKeyAlgorithm = asymmetricKeyAlgorithm;
	}
	
	public Integer getAsymmetricKeyLength() {
		return asymmetricKeyLength;
	}
	
	public void setAsymmetricKeyLength(Integer asymmetricKeyLength) {
		this.asymmetricKeyLength = asymmetricKeyLength;
	}
	
	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}
	
	public void setSignatureAlgorithm(String signatureAlgorithm) {
		this.signatureAlgorithm = signatureAlgorithm;
	}
	
	public String getCipherTransformation() {
		return cipherTransformation;
	}
	
	public void setCipherTransformation(String cipherTransformation) {
		this.cipherTransformation = cipherTransformation;
	}
	
	public Integer getRandomStringLength() {
		return randomStringLength;
	}
	
	public void setRandomStringLength(Integer randomStringLength) {
		this.randomStringLength = randomStringLength;
	}
	
	public String getKeyAgreementProtocol() {
		return keyAgreementProtocol;
	}
	
	public void setKeyAgreementProtocol(String keyAgreementProtocol) {
		this.keyAgreementProtocol = keyAgreementProtocol;
	}
	
	public Integer getAuthenticationKeyLength() {
		return authenticationKeyLength;
	}
	
	public void setAuthenticationKeyLength(Integer authenticationKeyLength) {
		this.authenticationKeyLength = authenticationKeyLength;
	}
	
	public Integer getReplicationKeyLength() {
		return replicationKeyLength;
	}
	
	public void setReplicationKeyLength(Integer replicationKeyLength) {
		this.replicationKeyLength = replicationKeyLength;
	}
	
	public String getInitKeyAgreementAlgorithm() {
		return initKeyAgreementAlgorithm;
	}
	
	public void setInitKeyAgreementAlgorithm(String initKeyAgreementAlgorithm) {
		this.initKeyAgreementAlgorithm = initKeyAgreementAlgorithm;
	}
	
	public String getSessionCipherTransformation() {
		return sessionCipherTransformation;
	}
	
	public void setSessionCipherTransformation(String sessionCipherTransformation) {
		this.sessionCipherTransformation = sessionCipherTransformation;
	}
	
	public Integer getSymmetricKeyLength() {
		return symmetricKeyLength;
	}
	
	public void setSymmetricKeyLength(Integer symmetricKeyLength) {
		this.symmetricKeyLength = symmetricKeyLength;
	}
	
	public String getHmacAlgorithm() {
		return hmacAlgorithm;
	}
	
	public void setHmacAlgorithm(String hmacAlgorithm) {
		this.hmacAlgorithm = hmacAlgorithm;
	}
	
	public String getECGenParameterSpec() {
		return eCGenParameterSpec;
	}
	
	public void setECGenParameterSpec(String eCGenParameterSpec) {
		this.eCGenParameterSpec = eCGenParameterSpec;
	}
	
	public Integer getSecondAuthenticationKeyLength() {
		return secondAuthenticationKeyLength;
	}
	
	public void setSecondAuthenticationKeyLength(Integer secondAuthenticationKeyLength) {
		this.secondAuthenticationKeyLength = secondAuthenticationKeyLength;
	}
	
	public String getSignatureEncoding() {
		return signatureEncoding;
	}
	
	public void setSignatureEncoding(String signatureEncoding) {
		this.signatureEncoding = signatureEncoding;
	}
	
	public Integer getFailureCountPeig() {
		return failureCountPeig;
	}
	
	public void setFailureCountPeig(Integer failureCountPeig) {
		this.failureCountPeig = failureCountPeig;
	}
	
	public Integer getFailureCountAim() {
		return failureCountAim;
	}
	
	public void setFailureCountAim(Integer failureCountAim) {
		this.failureCountAim = failureCountAim;
	}
	
	public Integer getVectorLength() {
		return vectorLength;
	}
	
	public void setVectorLength(Integer vectorLength) {
		this.vectorLength = vectorLength;
	}
	
}
