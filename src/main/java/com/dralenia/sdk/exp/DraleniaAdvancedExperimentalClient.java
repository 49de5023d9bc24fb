/*
 * Wraps payment-confirmation and identity-link requests around the advanced client it extends, and
 * keeps no state of its own. Each public request method builds a fresh personal object and a list
 * of method parameters. It sends them through the base class's simple client, using callPPO for
 * payments or callOperation for links, and passes the reply to getRequestOperationResult. The
 * methods come in pairs that differ only in the boolean given to getRequestOperationResult: false
 * for the plain form and true for the ByScheme form. getConfirmTransactionResult is called
 * separately, with an authId and authKey, to fetch the outcome and accept it only on user
 * confirmation.
 */
package com.dralenia.sdk.exp;

import com.dralenia.sdk.DraleniaAdvancedClient;
import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.enums.OperationName;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.MethodParameter;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.util.SearchUtils;
import com.dralenia.sdk.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;

public class DraleniaAdvancedExperimentalClient extends DraleniaAdvancedClient {

	/**
	 * Parameter names for the payment text and the peig message; both values are XML-escaped
	 * before they are added.
	 */
	private static final String MP_NAME_PAYMENT_MESSAGE = "PaymentMessage";
	private static final String MP_NAME_PEIG_MESSAGE = "PeigMessage";
	private static final String PO_NAME_PAYMENT = "payment";
	private static final String PO_TYPE_NAME_PAYMENT = "payment";
	/**
	 * getConfirmTransactionResult treats only this exact, case-sensitive Return_Status value as
	 * success.
	 */
	private static final String PO_ATTRIBUTE_VALUE_CONFIRMED_BY_USER = "ConfirmedByUser";

	/**
	 * Each constructor only forwards its arguments to the matching base-class constructor, so
	 * endpoint and sender setup, and any DraleniaClientException, come from there.
	 */
	public DraleniaAdvancedExperimentalClient() throws DraleniaClientException {
		super();
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl) throws DraleniaClientException {
		super(aimUrl);
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl, DraleniaMessageSender messageSender) throws DraleniaClientException {
		super(aimUrl, messageSender);
	}

	public DraleniaAdvancedExperimentalClient(
			String aimUrl, 
			String aimProxyUrl, 
			String r3Url) throws DraleniaClientException {
		super(
				aimUrl,
				aimProxyUrl,
				r3Url);
	}

	public DraleniaAdvancedExperimentalClient(
			String aimUrl, 
			String aimProxyUrl, 
			String r3Url, 
			DraleniaMessageSender messageSender) throws DraleniaClientException {
		super(
				aimUrl,
				aimProxyUrl,
				r3Url,
				messageSender);
	}
	
	/**
	 * Starts a payment with no method parameters. The null second argument is the only thing that
	 * sets it apart from initPaymentWithLF, which sends the personal-factor parameters in that
	 * place.
	 */
	public String initPayment(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.INIT,
										null,
										getPaymentPersonalObject(),
										peigReturnName), false
				);
	}

	public String initPaymentByScheme(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.INIT,
										null,
										getPaymentPersonalObject(),
										peigReturnName), true
				);
	}

	public String initPaymentWithLF(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.INIT,
										getPersonalFactorMethodParameter(),
										getPaymentPersonalObject(),
										peigReturnName), false
				);
	}

	public String initPaymentWithLFByScheme(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.INIT,
										getPersonalFactorMethodParameter(),
										getPaymentPersonalObject(),
										peigReturnName), true
				);
	}
	
	/**
	 * Sends the text to confirm as a single PaymentMessage parameter. The text is escaped here, so
	 * callers pass it raw; escaping it beforehand would escape it twice.
	 */
	public String confirmTransaction(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.CONFIRM_TRANSACTION,
										getPaymentMessageMethodParameter(paymentMessage),
										getPaymentPersonalObject(),
										peigReturnName), false
				);
	}

	public String confirmTransactionByScheme(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.CONFIRM_TRANSACTION,
										getPaymentMessageMethodParameter(paymentMessage),
										getPaymentPersonalObject(),
										peigReturnName), true
				);
	}

	/**
	 * Sends PaymentMessage first and the personal-factor parameters after it, in one list.
	 */
	public String confirmTransactionWithLF(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.CONFIRM_TRANSACTION,
										getPaymentMessageAndPersonalFactorMethodParameters(paymentMessage),
										getPaymentPersonalObject(),
										peigReturnName), false
				);
	}

	public String confirmTransactionWithLFByScheme(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callPPO(
										MethodName.CONFIRM_TRANSACTION,
										getPaymentMessageAndPersonalFactorMethodParameters(paymentMessage),
										getPaymentPersonalObject(),
										peigReturnName), true
				);
	}
	
	/**
	 * Fetches the stored outcome with getResult and reads its Return_Status attribute. The
	 * response is returned only when that value equals ConfirmedByUser. Any other status raises
	 * TRANSACTION_CONFIRMATION_UNSUCCESSFUL, with the received status as the exception's argument,
	 * so the caller can still see what came back.
	 */
	public GetPSLAttributesResponse getConfirmTransactionResult(String authId, String authKey) throws DraleniaClientException {
		GetPSLAttributesResponse getPSLAttributesResponse = getResult(authId, authKey);
		String returnStatus = SearchUtils.getStringPersonalObjectAttribute(getPSLAttributesResponse, "Return_Status");
		if (returnStatus.equals(PO_ATTRIBUTE_VALUE_CONFIRMED_BY_USER)) {
			return getPSLAttributesResponse;
		} else {
			throw new DraleniaClientException(ClientStatus.TRANSACTION_CONFIRMATION_UNSUCCESSFUL, new Object[]{returnStatus});
		}
	}
	
	/**
	 * Links an identity through another provider, using VERIFY_MESSAGE with the escaped peig
	 * message. The service address is the given base plus /AIM/services/R3, so a base of host-base
	 * becomes host-base/AIM/services/R3, and a base ending in a slash yields a double slash.
	 */
	public String identityLinkWithMessage(String iLProviderUrl, String peigMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callOperation(
										OperationName.LINK,
										MethodName.VERIFY_MESSAGE,
										getPeigMessageMethodParameter(peigMessage),
										getPeigMgmtPersonalObject(),
										iLProviderUrl + "/AIM/services/R3",
										peigReturnName), false
				);
	}

	public String identityLinkWithMessageByScheme(String iLProviderUrl, String peigMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callOperation(
										OperationName.LINK,
										MethodName.VERIFY_MESSAGE,
										getPeigMessageMethodParameter(peigMessage),
										getPeigMgmtPersonalObject(),
										iLProviderUrl + "/AIM/services/R3",
										peigReturnName), true
				);
	}
	
	/**
	 * Same address suffix as identityLinkWithMessage, but uses INIT with the personal-factor
	 * parameters in place of a message.
	 */
	public String identityLinkWithInitLF(String iLProviderUrl, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callOperation(
										OperationName.LINK,
										MethodName.INIT,
										getPersonalFactorMethodParameter(),
										getPeigMgmtPersonalObject(),
										iLProviderUrl + "/AIM/services/R3",
										peigReturnName), false
				);
	}

	public String identityLinkWithInitLFByScheme(String iLProviderUrl, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult
				(
						getSimpleClient()
								.callOperation(
										OperationName.LINK,
										MethodName.INIT,
										getPersonalFactorMethodParameter(),
										getPeigMgmtPersonalObject(),
										iLProviderUrl + "/AIM/services/R3",
										peigReturnName), true
				);
	}
	
	/**
	 * Builds a new payment object on every call, so changes a caller makes to one request's object
	 * cannot reach later requests.
	 */
	private PersonalObject getPaymentPersonalObject() {
		PersonalObject personalObject = new PersonalObject();
		personalObject.setName(PO_NAME_PAYMENT);
		personalObject.setTypeName(PO_TYPE_NAME_PAYMENT);
		personalObject.setAlgorithmName(AlgorithmName.PAYMENT);
		return personalObject;
	}
	
	private List<MethodParameter> getPaymentMessageMethodParameter(String paymentMessage) {
		List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
		methodParameters.add(new MethodParameter(MP_NAME_PAYMENT_MESSAGE, XMLUtils.escapeXml(paymentMessage)));
		return methodParameters;
	}
	
	/**
	 * Extends the fresh list returned by getPaymentMessageMethodParameter, so addAll touches only
	 * this call's list and the payment message stays at index 0.
	 */
	private List<MethodParameter> getPaymentMessageAndPersonalFactorMethodParameters(String paymentMessage) {
		List<MethodParameter> methodParameters = getPaymentMessageMethodParameter(paymentMessage);
		methodParameters.addAll(getPersonalFactorMethodParameter());
		return methodParameters;
	}
	
	/**
	 * Mirrors getPaymentMessageMethodParameter: one escaped PeigMessage entry in a new, mutable
	 * list.
	 */
	private List<MethodParameter> getPeigMessageMethodParameter(String peigMessage) {
		List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
		methodParameters.add(new MethodParameter(MP_NAME_PEIG_MESSAGE, XMLUtils.escapeXml(peigMessage)));
		return methodParameters;
	}

}
