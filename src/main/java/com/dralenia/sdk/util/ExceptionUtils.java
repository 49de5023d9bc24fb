/*
 * Looks through a throwable and its chain of causes for a DraleniaStatusException and uses it to
 * tell whether the error carries the ALF status.
 */
package com.dralenia.sdk.util;

import com.dralenia.sdk.common.DraleniaStatusException;
import com.dralenia.sdk.enums.LFStatus;

public class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static boolean isAlf(Throwable e) {
        DraleniaStatusException statusException = getStatusException(e);
        if (statusException != null) {
            LFStatus statusLF = statusException.getStatusLF();
            if (statusLF != null && statusLF.equals(LFStatus.ALF)) {
                return true;
            }
        }
        return false;
    }

    public static DraleniaStatusException getStatusException(Throwable e) {
        if (e == null) {
            return null;
        }
        if (e instanceof DraleniaStatusException) {
            return (DraleniaStatusException) e;
        }
        e = e.getCause();
        if (e == null) {
            return null;
        }
        // Calls itself once for each cause, so the first match found, the outermost one, is
        // returned, and null means none was found.
        return getStatusException(e);
    }

}
