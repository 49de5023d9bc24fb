package com.dralenia.sdk.exp;

import com.dralenia.sdk.DraleniaAdvancedClient;
import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.MethodParameter;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.util.SearchUtils;
import com.dralenia.sdk.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;

public class DraleniaAdvancedExperimentalClient extends DraleniaAdvancedClient {

	private static final String MP_NAME_PAYMENT_MESSAGE = "PaymentMessage";

	private static final String PO_NAME_PAYMENT = "payment";
	private static final String PO_TYPE_NAME_PAYMENT = "payment";

	private static final String PO_ATTRIBUTE_VALUE_CONFIRMED_BY_USER = "ConfirmedByUser";

	public DraleniaAdvancedExperimentalClient() throws DraleniaClientException {
		super();
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl) throws DraleniaClientException {
		super(aimUrl);
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl, DraleniaMessageSender messageSender) throws DraleniaClientException {
		super(aimUrl, messageSender);
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl, String aimProxyUrl, String r3Url) throws DraleniaClientException {
		super(aimUrl, aimProxyUrl, r3Url);
	}

	public DraleniaAdvancedExperimentalClient(String aimUrl, String aimProxyUrl,
											String r3Url, DraleniaMessageSender messageSender) throws DraleniaClientException {
		super(aimUrl, aimProxyUrl, r3Url, messageSender);
	}

	/**
	 * Payment initialization
	 *
	 * @param peigReturnName PEIG return name
	 * @return GUID -- guid to qr and message for user
	 * @throws DraleniaClientException
	 */
	public String initPayment(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.INIT,
				null,
				getPaymentPersonalObject(),
				peigReturnName
		), false);
	}

	public String initPaymentByScheme(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.INIT,
				null,
				getPaymentPersonalObject(),
				peigReturnName
		), true);
	}

	/**
	 * Payment initialization with personal factor
	 *
	 * @param peigReturnName PEIG return name
	 * @return GUID -- guid to qr and message for user
	 * @throws DraleniaClientException
	 */
	public String initPaymentWithLF(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.INIT,
				getPersonalFactorMethodParameter(),
				getPaymentPersonalObject(),
				peigReturnName
		), false);
	}

	public String initPaymentWithLFByScheme(String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.INIT,
				getPersonalFactorMethodParameter(),
				getPaymentPersonalObject(),
				peigReturnName
		), true);
	}

	/**
	 * Payment confirmation
	 *
	 * @param paymentMessage Message to confirm
	 * @param peigReturnName PEIG return name
	 * @return GUID -- guid to qr and message for user
	 * @throws DraleniaClientException
	 */
	public String confirmTransaction(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.CONFIRM_TRANSACTION,
				getPaymentMessageMethodParameter(paymentMessage),
				getPaymentPersonalObject(),
				peigReturnName
		), false);
	}

	public String confirmTransactionByScheme(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.CONFIRM_TRANSACTION,
				getPaymentMessageMethodParameter(paymentMessage),
				getPaymentPersonalObject(),
				peigReturnName
		), true);
	}


	/**
	 * Payment confirmation with personal factor
	 *
	 * @param paymentMessage Message to confirm
	 * @param peigReturnName PEIG return name
	 * @return GUID -- guid to qr and message for user
	 * @throws DraleniaClientException
	 */
	public String confirmTransactionWithLF(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.CONFIRM_TRANSACTION,
				getPaymentMessageAndPersonalFactorMethodParameters(paymentMessage),
				getPaymentPersonalObject(),
				peigReturnName
		), false);
	}

	public String confirmTransactionWithLFByScheme(String paymentMessage, String peigReturnName) throws DraleniaClientException {
		return getRequestOperationResult(getSimpleClient().callPPO(
				MethodName.CONFIRM_TRANSACTION,
				getPaymentMessageAndPersonalFactorMethodParameters(paymentMessage),
				getPaymentPersonalObject(),
				peigReturnName
		), true);
	}

	/**
	 * Return result of confirm
	 *
	 * @param authId--------DRALENIA ID of request
	 * @param authKey-------key of request
	 * @return response if the transaction was confirmed by user
	 * @throws DraleniaClientException
	 */
	public GetPSLAttributesResponse getConfirmTransactionResult(String authId,
								   String authKey) throws DraleniaClientException {
		GetPSLAttributesResponse ret = getResult(authId, authKey);

		String resultStatus = SearchUtils.getStringPersonalObjectAttribute(ret, "Return_Status");

		if (resultStatus.equals(PO_ATTRIBUTE_VALUE_CONFIRMED_BY_USER)) {
			return ret;
		} else {
			throw new DraleniaClientException(ClientStatus.TRANSACTION_CONFIRMATION_UNSUCCESSFUL, resultStatus);
		}
	}

	private PersonalObject getPaymentPersonalObject() {
		PersonalObject paymentPO = new PersonalObject();
		paymentPO.setName(PO_NAME_PAYMENT);
		paymentPO.setTypeName(PO_TYPE_NAME_PAYMENT);

		paymentPO.setAlgorithmName(AlgorithmName.PAYMENT);

		return paymentPO;
	}

	private List<MethodParameter> getPaymentMessageMethodParameter(String paymentMessage) {
		List<MethodParameter> methodParameterList = new ArrayList<MethodParameter>();

		methodParameterList.add(new MethodParameter(MP_NAME_PAYMENT_MESSAGE,
				XMLUtils.escapeXml(paymentMessage)));

		return methodParameterList;
	}

	private List<MethodParameter> getPaymentMessageAndPersonalFactorMethodParameters(String paymentMessage) {
		List<MethodParameter> methodParameterList = getPaymentMessageMethodParameter(paymentMessage);

		methodParameterList.addAll(getPersonalFactorMethodParameter());

		return methodParameterList;
	}

}
