/*
 * Builds the XML body of a request operation call. toXML starts from the session identifiers
 * produced by SessionIdentifiers and appends the remaining parts in a fixed order. These are the
 * operation name, the method name, one methodParameter block per parameter, the personal object's
 * own XML, and the AIM2name and peigReturnName elements. Each optional part is written only when
 * it is set, so unset fields drop out of the output.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.common.ToXMLable;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.enums.OperationName;
import com.dralenia.sdk.util.XMLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents standard parameters of the RequestOperationRequest operation.<br>
 * <br>
 * Implemented interfaces:<ul>
 * <li>{@link com.dralenia.sdk.common.ToXMLable}
 * </ul>
 * 
 */
public class RequestOperationRequest extends SessionIdentifiers implements Serializable, ToXMLable {

	private static final long serialVersionUID = -2786131559592978594L;
	private static final String OPERATION_NAME_START = "<operationName xsi:type=\"xsd:string\">";
	private static final String OPERATION_NAME_END = "</operationName>\n";
	private static final String METHOD_NAME_START = "<methodName xsi:type=\"xsd:string\">";
	private static final String METHOD_NAME_END = "</methodName>\n";
	private static final String METHOD_PARAMETER_START = "<methodParameter>\n";
	private static final String METHOD_PARAMETER_END = "</methodParameter>\n";
	private static final String PARAMETER_NAME_START = "  <parameterName xsi:type=\"xsd:string\">";
	private static final String PARAMETER_NAME_END = "</parameterName>\n";
	private static final String PARAMETER_VALUE_START = "  <parameterValue xsi:type=\"xsd:string\">";
	private static final String PARAMETER_VALUE_END = "</parameterValue>\n";
	private static final String AIM_2_NAME_START = "<AIM2name xsi:type=\"xsd:string\">";
	private static final String AIM_2_NAME_END = "</AIM2name>\n";
	private static final String PEIG_RETURN_NAME_START = "<peigReturnName xsi:type=\"xsd:string\">";
	private static final String PEIG_RETURN_NAME_END = "</peigReturnName>\n";

	private OperationName operationName;
	private MethodName methodName;
	/**
	 * Starts empty so addMethodParameter can append at once; if the setter is passed null, both
	 * toXML and addMethodParameter throw.
	 */
	private List<MethodParameter> methodParameterList = new ArrayList<MethodParameter>();
	private PersonalObject personalObject;
	private String aim2Name;
	private String peigReturnName;

	/**
	 * Constructs an instance of this class.
	 */
	public RequestOperationRequest() {

	}

	/** Getter */
	public OperationName getOperationName() {
		return operationName;
	}
	
	/** Setter */
	public void setOperationName(OperationName operationName) {
		this.operationName = operationName;
	}
	
	/** Getter */
	public MethodName getMethodName() {
		return methodName;
	}
	
	/** Setter */
	public void setMethodName(MethodName methodName) {
		this.methodName = methodName;
	}
	
	/** Getter */
	public List<MethodParameter> getMethodParameterList() {
		return methodParameterList;
	}

	/** Setter */
	public void setMethodParameterList(List<MethodParameter> methodParameterList) {
		this.methodParameterList = methodParameterList;
	}

	/** Setter */
	public void addMethodParameter(MethodParameter methodParameter) {
		this.methodParameterList.add(methodParameter);
	}
	
	/** Getter */
	public PersonalObject getPersonalObject() {
		return personalObject;
	}
	
	/** Setter */
	public void setPersonalObject(PersonalObject personalObject) {
		this.personalObject = personalObject;
	}
	
	/** Getter */
	public String getAim2Name() {
		return aim2Name;
	}
	
	/** Setter */
	public void setAim2Name(String aim2Name) {
		this.aim2Name = aim2Name;
	}
	
	/** Getter */
	public String getPeigReturnName() {
		return peigReturnName;
	}
	
	/** Setter */
	public void setPeigReturnName(String peigReturnName) {
		this.peigReturnName = peigReturnName;
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder(super.toXML());

		if(this.operationName != null) {
			// The operation is written by its abbreviation, while the method name below goes in
			// through append(Object) and so uses the enum's toString.
			sb.append(OPERATION_NAME_START).append(this.operationName.getAbbr()).append(OPERATION_NAME_END);
		}

		if(this.methodName != null) {
			sb.append(METHOD_NAME_START).append(this.methodName).append(METHOD_NAME_END);
		}

		// Parameters are written in list order; a parameter whose name and value are both null
		// still yields an empty methodParameter block.
		for(MethodParameter methodParameter: methodParameterList) {
			sb.append(METHOD_PARAMETER_START);

			if(methodParameter.getName() != null) {
				sb.append(PARAMETER_NAME_START).append(XMLUtils.escapeXml(String.valueOf(methodParameter.getName()))).append(PARAMETER_NAME_END);
			}

			if(methodParameter.getValue() != null) {
				// Every value is declared xsd:string and turned into text with String.valueOf, so
				// a parameter holding the Integer 5 is written as "5" under a string type.
				sb.append(PARAMETER_VALUE_START).append(XMLUtils.escapeXml(String.valueOf(methodParameter.getValue()))).append(PARAMETER_VALUE_END);
			}

			sb.append(METHOD_PARAMETER_END);
		}

		if(this.personalObject != null) {
			// The personal object's XML is appended without escaping because it is already markup
			// with its own personalObject tags; it lands between the parameters and AIM2name.
			sb.append(personalObject.toXML());
		}

		if(this.aim2Name != null) {
			// Unlike the enum values, these free-text fields are escaped before they are placed
			// between tags.
			sb.append(AIM_2_NAME_START).append(XMLUtils.escapeXml(this.aim2Name)).append(AIM_2_NAME_END);
		}

		if(this.peigReturnName != null) {
			sb.append(PEIG_RETURN_NAME_START).append(XMLUtils.escapeXml(this.peigReturnName)).append(PEIG_RETURN_NAME_END);
		}

		return sb.toString();
	}

}
