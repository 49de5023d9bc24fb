/*
 * Supplies a message pattern and key, which DraleniaClientException formats and stores.
 */
package com.dralenia.sdk.common;

public interface Descriptive {

    public String getKey();
    
    public String getMessage();
    
    
}
