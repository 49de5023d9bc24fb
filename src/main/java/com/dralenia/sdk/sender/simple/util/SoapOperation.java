/*
 * Names each SOAP operation the SDK can call and renders the element that wraps a request's XML.
 * toXMLStart opens an iface-prefixed element carrying the iface namespace and the SOAP-ENC root
 * marker, and toXMLEnd closes it. The operation name is also the SOAPAction header value. The
 * SOAP-ENC prefix is declared only by SenderHelper's envelope.
 */
package com.dralenia.sdk.sender.simple.util;

/**
 * Enum defining exact single SOAP operation with all the required parameters.
 * 
 * Distinguishes operations available from R4 and objects.
 *
 */
public enum SoapOperation {

	AIM_GET_PSL_ATTRIBUTES("AIMgetPSLAttributes"),
	AIM_REQUEST_OPERATION("AIMrequestOperation"),
	AIM_CLOSE_SESSION("AIMcloseSession"),
	AIM_EXECUTE_PERSONAL_OBJECT("AIMexecutePersonalObject"),
	
	IL_EXECUTE_PERSONAL_OBJECT("ILexecutePersonalObject");
	
	private String operationName;
	
	private SoapOperation(final String operationName) {
		this.operationName = operationName;
	}
	
	public String getOperationName() {
		return operationName;
	}
	
	public String toXMLStart() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<iface:");
		sb.append(operationName);
		sb.append(" xmlns:iface=\"http://iface.dralenia.com\" SOAP-ENC:root=\"1\">");
		sb.append("\r\n");
		return sb.toString();
	}
	
	public String toXMLEnd() {
		final StringBuilder sb = new StringBuilder();
		sb.append("</iface:");
		sb.append(operationName);
		sb.append(">");
		sb.append("\r\n");
		return sb.toString();
	}
}
