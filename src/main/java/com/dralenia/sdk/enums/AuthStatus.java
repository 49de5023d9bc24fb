package com.dralenia.sdk.enums;

/**
 * The Enum AuthStatus.
 */
public enum AuthStatus {

    /** The ok. */
    OK,

    /** The err. */
    ERR,

    /** The user verified. */
    UV,

    /** The user secondary pf. */
    USP,

    /** The directive ignored. */
    DI,

    /** The unsupported message received. */
    UPR,

    /** The conversion error. */
    CR,

    /** The unexpected input. */
    UI,

    /** The missing input. */
    MI,

    /** The verified input. */
    VI,

    /** The user input problem. */
    UIP,

    /** The user secondary pf not set. */
    USSP,

    /** The no existing operation. */
    NEO,

    /** The user operation problem. */
    UOP,

    /** The no existing record. */
    NER,

    /** The id expired. */
    IE,

    /** The no active user. */
    NAU,

    /** The no user. */
    NU,

    /** The no type defined. */
    NTD,

    /** The directive reset. */
    DR,

    /** The smart phone event. */
    SPE,

    /** The no authenticated phone. */
    NAP,

    /** The user update. */
    UU,

    /** The user update success. */
    UUS,

    /** The user transaction limit. */
    UTL,

    /** The user collision communication. */
    UCC,

    /** The no operation (IDLE). */
    NOP,

    /** The user ID is locked. */
    UIL,

    /** The ID link missing. */
    ILM,

    /** The Internal Server Error. */
    ISE,

    /** The No Secondary Aim. */
    NSA,

    /** The User KO. */
    KO,

    /** The Problem in the process of other aim.  */
    PPNP,

    /** The NS. */
    NS,

    /** The CTO. */
    CTO,

    /** The LI. */
    LI,

    /** The DMR. */
    DMR,
    
    /** The UMR. */
    UMR,
    
    /** The CMR. */
    CMR,
    
    /** The MET. */
    MET,
    
    /** The BIM. */
    BIM,
    
    /** The DLN. */
    DLN,
    
    /** The MCT. */
    MCT,
    
    /** The BEE. */
    BEE,
    
    /** The UBM. */
    UBM,
    
    /** The PCD. */
    PCD,
    
    /** The ADM. */
    ADM,
    
    /** User is adding device (HC) */
    HCM,
    
    /** User is deleting device (HC) */
    HCD,
    
    /** User is blocking replay (HC) */
    BLR,
    
    /** The User is removing device */
    URM,
    
    /** User locked factor */
    ULF,
    
    /** Invalid inside User Request (HC)*/
    INR,
    
    /** DNF (HC)*/
    DNF,
    
    /** DAE (HC)*/
    DAE,
    
    /**
     * Ordinals follow declaration order, so inserting a constant here shifts ordinal() for every
     * constant after it.
     */
    CNF,
    
    FNF,
    
    EOP,
    
    /** user server fail */
    USF;

	/**
	 * Returns the constant name, the same as Enum's default, so renaming a constant changes its
	 * text. There is no fromString here. Enum.valueOf matches case exactly and throws
	 * IllegalArgumentException for an unknown name and NullPointerException for null.
	 */
	@Override
	public String toString() {
		return name();
	}
}
