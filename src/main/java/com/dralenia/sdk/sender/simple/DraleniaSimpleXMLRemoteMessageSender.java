/*
 * Sends the single ILE operation the same way. It serializes the request with toXML, lets
 * SenderHelper wrap it as an ILexecutePersonalObject SOAP call to remoteAimUrl, and parses the
 * returned body node into a new response with fromXML. It is stateless, and a URL without a path
 * gets the same default R4 service path as the AIM calls.
 */
package com.dralenia.sdk.sender.simple;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;
import com.dralenia.sdk.sender.DraleniaRemoteMessageSender;
import com.dralenia.sdk.sender.simple.util.SenderHelper;
import com.dralenia.sdk.sender.simple.util.SoapOperation;

import org.w3c.dom.Node;

/**
 * Simple SOAP implementation delegating to SenderHelper.
 * 
 * Returns parsed wrapper objects.
 *
 */
public class DraleniaSimpleXMLRemoteMessageSender implements DraleniaRemoteMessageSender {

	@Override
	public ILExecutePersonalObjectResponse callILExecutePersonalObject(final String remoteAimUrl, final ILExecutePersonalObjectRequest request) throws DraleniaClientException {
		final Node responseNode = SenderHelper.sendRequest(remoteAimUrl, SoapOperation.IL_EXECUTE_PERSONAL_OBJECT, request.toXML());
		final ILExecutePersonalObjectResponse response = new ILExecutePersonalObjectResponse();
		response.fromXML(responseNode);
		return response;
	}
}
