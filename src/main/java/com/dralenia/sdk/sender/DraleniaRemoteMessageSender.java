/*
 * Declares one call that sends an ILExecutePersonalObjectRequest to the given URL and returns its
 * response, or throws DraleniaClientException.
 */
package com.dralenia.sdk.sender;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;

public interface DraleniaRemoteMessageSender {
	ILExecutePersonalObjectResponse callILExecutePersonalObject(String url, ILExecutePersonalObjectRequest epoRequest) throws DraleniaClientException;
}
