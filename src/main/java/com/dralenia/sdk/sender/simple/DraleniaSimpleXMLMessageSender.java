/*
 * Implements each AIM operation the same way. The request object serializes itself with toXML, and
 * SenderHelper wraps that XML in a SOAP envelope for the matching SoapOperation and posts it to
 * aimUrl. The DOM node it returns is handed to a fresh response object through fromXML. The class
 * keeps no state, so one instance can serve any number of URLs. Transport and parsing failures
 * reach the caller as DraleniaClientException thrown by SenderHelper.
 */
package com.dralenia.sdk.sender.simple;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.pojo.CloseSessionRequest;
import com.dralenia.sdk.pojo.CloseSessionResponse;
import com.dralenia.sdk.pojo.ExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.GetPSLAttributesRequest;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.RequestOperationRequest;
import com.dralenia.sdk.pojo.RequestOperationResponse;
import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.sender.simple.util.SenderHelper;
import com.dralenia.sdk.sender.simple.util.SoapOperation;

import org.w3c.dom.Node;

/**
 * Simple SOAP implementation delegating to SenderHelper.
 * 
 * Returns parsed wrapper objects.
 *
 */
public class DraleniaSimpleXMLMessageSender implements DraleniaMessageSender {
	
	@Override
	public RequestOperationResponse callRequestOperation(final String aimUrl, final RequestOperationRequest requestOperationRequest) throws DraleniaClientException {
		// The SoapOperation constant sets both the SOAPAction header and the element that wraps
		// toXML's output, so it has to correspond to the request type.
		final Node responseNode = SenderHelper.sendRequest(aimUrl, SoapOperation.AIM_REQUEST_OPERATION, requestOperationRequest.toXML());
		final RequestOperationResponse response = new RequestOperationResponse();
		response.fromXML(responseNode);
		return response;
	}
	
	/**
	 * Same send-and-parse sequence as callRequestOperation; only the SoapOperation constant and
	 * the request and response types differ.
	 */
	@Override
	public GetPSLAttributesResponse callGetPSLAttributes(final String aimUrl, final GetPSLAttributesRequest getPSLAttributesRequest) throws DraleniaClientException {
		final Node responseNode = SenderHelper.sendRequest(aimUrl, SoapOperation.AIM_GET_PSL_ATTRIBUTES, getPSLAttributesRequest.toXML());
		final GetPSLAttributesResponse response = new GetPSLAttributesResponse();
		response.fromXML(responseNode);
		return response;
	}
	
	@Override
	public ExecutePersonalObjectResponse callExecutePersonalObject(final String aimUrl, final ExecutePersonalObjectRequest executePersonalObjectRequest) throws DraleniaClientException {
		final Node responseNode = SenderHelper.sendRequest(aimUrl, SoapOperation.AIM_EXECUTE_PERSONAL_OBJECT, executePersonalObjectRequest.toXML());
		final ExecutePersonalObjectResponse response = new ExecutePersonalObjectResponse();
		response.fromXML(responseNode);
		return response;
	}
	
	@Override
	public CloseSessionResponse callCloseSession(final String aimUrl, final CloseSessionRequest closeSessionRequest) throws DraleniaClientException {
		final Node responseNode = SenderHelper.sendRequest(aimUrl, SoapOperation.AIM_CLOSE_SESSION, closeSessionRequest.toXML());
		final CloseSessionResponse response = new CloseSessionResponse();
		response.fromXML(responseNode);
		return response;
	}
}
