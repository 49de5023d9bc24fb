/*
 * Checks that ExceptionUtils.isAlf looks for a DraleniaStatusException in an exception's cause
 * chain and returns true only when its LF status is ALF.
 */
package com.dralenia.sdk.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.DraleniaStatusException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.LFStatus;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

    @Test
    void isAlfFindsTheLfStatusInTheCauseChain() {
        DraleniaStatusException alf = new DraleniaStatusException(AIMStatus.ACTIVE, AuthStatus.OK, LFStatus.ALF);
        // The status exception sits two levels down, under a RuntimeException, and is still found;
        // the status exception passed directly also counts.
        assertTrue(ExceptionUtils.isAlf(new DraleniaClientException(new RuntimeException(alf))));
        assertTrue(ExceptionUtils.isAlf(alf));

        DraleniaStatusException ko = new DraleniaStatusException(AIMStatus.ACTIVE, AuthStatus.OK, LFStatus.KO);
        // KO, a status with no LF status, no status exception at all, and null each give false.
        assertFalse(ExceptionUtils.isAlf(new DraleniaClientException(ko)));
        assertFalse(ExceptionUtils.isAlf(new DraleniaClientException(new DraleniaStatusException(AIMStatus.ERROR, AuthStatus.NER))));
        assertFalse(ExceptionUtils.isAlf(new RuntimeException("no status")));
        assertFalse(ExceptionUtils.isAlf(null));
    }
}
