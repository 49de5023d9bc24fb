/*
 * Declares four calls. Each takes a target URL and a request object and returns the matching
 * response type, or throws DraleniaClientException. The interface fixes only the shape of these
 * exchanges and leaves transport and encoding to implementations.
 */
package com.dralenia.sdk.sender;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.pojo.CloseSessionRequest;
import com.dralenia.sdk.pojo.CloseSessionResponse;
import com.dralenia.sdk.pojo.ExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.GetPSLAttributesRequest;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.RequestOperationRequest;
import com.dralenia.sdk.pojo.RequestOperationResponse;

public interface DraleniaMessageSender {
	/**
	 * The endpoint is passed with each call, so the interface itself holds no URL state.
	 */
	RequestOperationResponse callRequestOperation(String url, RequestOperationRequest requestOperation) throws DraleniaClientException ;
	GetPSLAttributesResponse callGetPSLAttributes(String url, GetPSLAttributesRequest gpalRequest) throws DraleniaClientException ;
	ExecutePersonalObjectResponse callExecutePersonalObject(String url, ExecutePersonalObjectRequest epoRequest) throws DraleniaClientException ;
	CloseSessionResponse callCloseSession(String url, CloseSessionRequest closeRequest) throws DraleniaClientException;
}
