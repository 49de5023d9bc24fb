/*
 * Checked exception that bundles an AIM status, an authentication status and an optional
 * local-factor status, and builds its message from them so callers can read each status back
 * through its getter.
 */
package com.dralenia.sdk.common;

import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.LFStatus;

/**
 * exception carrying AIM, authentication and local factor statuses
 * 
 */
public class DraleniaStatusException extends Exception {
    
    private static final long serialVersionUID = -1428893080621574763L;
    private final AIMStatus statusAIM;
    private final AuthStatus statusAuth;
    /**
     * Null when the two-argument constructor was used, so getStatusLF can return null.
     */
    private final LFStatus statusLF;

    public DraleniaStatusException(AIMStatus statusAIM, AuthStatus statusAuth) {
        // buildMessage must be static because the message is needed in the super call, before any
        // field is assigned.
        super(buildMessage(statusAIM, statusAuth));
        this.statusAIM = statusAIM;
        this.statusAuth = statusAuth;
        this.statusLF = null;
    }

    public DraleniaStatusException(AIMStatus statusAIM, AuthStatus statusAuth, LFStatus statusLF) {
        super(buildMessage(statusAIM, statusAuth, statusLF));
        this.statusAIM = statusAIM;
        this.statusAuth = statusAuth;
        this.statusLF = statusLF;
    }
    
    public AIMStatus getStatusAIM() {
        return statusAIM;
    }

    public AuthStatus getStatusAuth() {
        return statusAuth;
    }

    public LFStatus getStatusLF() {
        return statusLF;
    }

    private static String buildMessage(AIMStatus statusAIM, AuthStatus statusAuth) {
        return buildMessage(statusAIM, statusAuth, null);
    }
    
    /**
     * Joins the statuses through their toString; a null AIM or Auth status prints as null, while a
     * null LF status drops that part, giving e.g. statusAIM = A, statusAuth = B.
     */
    private static String buildMessage(AIMStatus statusAIM, AuthStatus statusAuth, LFStatus statusLF) {
        StringBuilder sb = new StringBuilder();
        sb.append("statusAIM = ");
        sb.append(statusAIM);
        sb.append(", statusAuth = ");
        sb.append(statusAuth);
        if (statusLF != null) {
            sb.append(", statusLF = ");
            sb.append(statusLF);
        }
        return sb.toString();
    }
}
