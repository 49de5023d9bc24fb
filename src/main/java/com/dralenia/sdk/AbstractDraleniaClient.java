package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AttributeSetName;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.enums.OperationName;
import com.dralenia.sdk.pojo.CloseSessionRequest;
import com.dralenia.sdk.pojo.CloseSessionResponse;
import com.dralenia.sdk.pojo.ExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.GetPSLAttributesRequest;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.MethodParameter;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.RequestOperationRequest;
import com.dralenia.sdk.pojo.RequestOperationResponse;
import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.sender.simple.DraleniaSimpleXMLMessageSender;

import java.util.List;

/**
 * The Class AbstractDraleniaClient.
 * 
 * All operations that needs to contact with AIM are represented by this class.
 *
 */
public abstract class AbstractDraleniaClient {

    /** The aim url. */
    private String aimUrl;

    /** The message sender. */
    private DraleniaMessageSender messageSender;

    /**
     * Constructor of AbstractDraleniaClient with the default message sender, DraleniaSimpleXMLMessageSender.
     * 
     * @param aimUrl the aim url to which this client sends all messages
     */
    public AbstractDraleniaClient(String aimUrl) {
        // Every call made through this client goes to this one AIM address; it is never changed
        // after construction.
        this.aimUrl = aimUrl;
        // The simple XML sender is the default whenever no sender is given.
        this.messageSender = new DraleniaSimpleXMLMessageSender();
    }

    
    /**
     * Constructor of AbstractDraleniaClient which sets up this class with the given message sender implementation.
     *
     * @param aimUrl the aim url to which this client sends all messages
     * @param messageSender the message sender implementation
     */
    public AbstractDraleniaClient(String aimUrl, DraleniaMessageSender messageSender) {
        // This first builds the default sender, and the next line replaces it. The given sender is
        // used as passed, null included.
        this(aimUrl);
        this.messageSender = messageSender;
    }

    /**
     * Gets the aim url to which this client sends all messages.
     *
     * @return the aim url
     */
    public String getAimUrl() {
        return aimUrl;
    }

    /**
     * Starts an authentication session.
     * 
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse startAuthenticationSession(String peigReturnName) throws DraleniaClientException {
        // A session starts with the OPEN operation, which sets no method, parameters, personal
        // object or link name.
        return callOperation(OperationName.OPEN, peigReturnName);
    }

    /**
     * End authentication session.
     *
     * @param authId the authentication ID obtained from AIM
     * @param authKey the authentication key obtained from AIM
     * @return the close session response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public CloseSessionResponse endAuthenticationSession(byte[] authId, byte[] authKey) throws DraleniaClientException {
        // Unlike the string-based client, this takes raw bytes. Base64 decoding is the caller's
        // job.
        CloseSessionRequest request = new CloseSessionRequest();

        request.setAuthId(authId);
        request.setAuthKey(authKey);
        // The response statuses are not checked here. The caller decides what counts as a closed
        // session.
        return messageSender.callCloseSession(aimUrl, request);
    }

    /**
     * Calls the init operation.
     *
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse init(String peigReturnName) throws DraleniaClientException {
        // INIT, REINIT, CHANGE, RECHANGE and DELETE all differ only in the operation name sent.
        return callOperation(OperationName.INIT, peigReturnName);
    }

    /**
     * Calls the reinit operation.
     *
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse reinit(String peigReturnName) throws DraleniaClientException {
        return callOperation(OperationName.REINIT, peigReturnName);
    }

    /**
     * Calls the change operation.
     *
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse change(String peigReturnName) throws DraleniaClientException {
        return callOperation(OperationName.CHANGE, peigReturnName);
    }

    /**
     * Rechange.
     *
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse rechange(String peigReturnName) throws DraleniaClientException {
        return callOperation(OperationName.RECHANGE, peigReturnName);
    }

    /**
     * Calls the delete operation.
     *
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse delete(String peigReturnName) throws DraleniaClientException {
        return callOperation(OperationName.DELETE, peigReturnName);
    }

    /**
     * Calls PPO (exuse operation).
     *
     * @param methodName AIM method name
     * @param methodParameterList AIM method parameter list
     * @param personalObject the personal object
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse callPPO(MethodName methodName, List<MethodParameter> methodParameterList,
            PersonalObject personalObject, String peigReturnName) throws DraleniaClientException {
        // EXUSE is the only operation here that sends a method, its parameter list and a personal
        // object.
        return callOperation(OperationName.EXUSE, methodName, methodParameterList, personalObject, peigReturnName);
    }

    /**
     * Calls DPO (executePersonalObject).
     *
     * @param authId the authentication ID obtained from AIM
     * @param authKey the authentication key obtained from AIM
     * @param methodName AIM method name
     * @param personalObject the personal object
     * @return the execute personal object response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public ExecutePersonalObjectResponse callDPO(byte[] authId, byte[] authKey, MethodName methodName,
            PersonalObject personalObject) throws DraleniaClientException {
        // DPO goes to executePersonalObject, not to requestOperation. It acts within a session
        // already opened, so it needs both authId and authKey.
        ExecutePersonalObjectRequest request = new ExecutePersonalObjectRequest();
        request.setAuthId(authId);
        request.setAuthKey(authKey);
        request.setMethodName(methodName);
        request.setPersonalObject(personalObject);
        return messageSender.callExecutePersonalObject(aimUrl, request);
    }
    
    /**
     * Gets the result from AIM (getPSLAttributes operation).
     *
     * @param authId the authentication ID obtained from AIM
     * @param authKey the authentication key obtained from AIM
     * @param attributeSetName attribute set reader
     * @return the attributes from AIM
     * @throws DraleniaClientException the Dralenia client exception
     */
    public GetPSLAttributesResponse getResult(byte[] authId, byte[] authKey, AttributeSetName attributeSetName) throws DraleniaClientException {
        // The attribute set chosen here decides which part of the session AIM returns. A null
        // authKey is passed through unchanged, and the string-based client relies on that for
        // status reads.
        GetPSLAttributesRequest request = new GetPSLAttributesRequest();
        request.setAuthId(authId);
        request.setAuthKey(authKey);
        request.setAttributeSetName(attributeSetName);
        return messageSender.callGetPSLAttributes(aimUrl, request);
    }

    /**
     * Calls request operation link.
     *
     * @param aim2Name AIM ID name to link with
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse identityLink(String aim2Name, String peigReturnName) throws DraleniaClientException {
        // The link target goes in aim2Name. BasicOperation passes an R3 service URL here.
        return callOperation(OperationName.LINK, aim2Name, peigReturnName);
    }

    /**
     * General method for calling AIM (requestOperation method).
     *
     * @param operationName AIM operation name
     * @param methodName AIM method name
     * @param methodParameterList AIM method parameter list
     * @param personalObject the personal object
     * @param aim2Name AIM ID name to link with
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public RequestOperationResponse callOperation(OperationName operationName, MethodName methodName,
            List<MethodParameter> methodParameterList, PersonalObject personalObject, String aim2Name, String peigReturnName) throws DraleniaClientException {
        // Every requestOperation message is built here; the overloads below only fill some
        // arguments with null.
        RequestOperationRequest request = new RequestOperationRequest();

        request.setOperationName(operationName);
        // Optional fields are set only when given, so a null argument leaves the request's own
        // value in place rather than overwriting it.
        if (methodName != null) {
            request.setMethodName(methodName);
        }
        if (methodParameterList != null) {
            request.setMethodParameterList(methodParameterList);
        }
        if (personalObject != null) {
            request.setPersonalObject(personalObject);
        }
        if (aim2Name != null) {
            request.setAim2Name(aim2Name);
        }
        // peigReturnName is always set, even when null.
        request.setPeigReturnName(peigReturnName);
        // The response is returned unchecked; status checks are the caller's job.
        return messageSender.callRequestOperation(aimUrl, request);
    }

    /**
     * Call request operation with only operation name set.
     * 
     * Same as {@link #callOperation(OperationName, MethodName, List, PersonalObject, String, String)} with null for all parameters except operation name.
     *
     * @param operationName the operation name
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    private RequestOperationResponse callOperation(OperationName operationName, String peigReturnName) throws DraleniaClientException {
        // Used by the five plain session operations, which send only the operation name and return
        // name.
        return callOperation(operationName, null, null, null, null, peigReturnName);
    }

    /**
     * Call request operation with operation name and aim2Name set.
     * 
     * Same as {@link #callOperation(OperationName, MethodName, List, PersonalObject, String, String)} with null for all parameters except operation name and AIM ID name to link with.
     *
     * @param operationName the operation name
     * @param aim2Name the AIM ID name to link with
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    private RequestOperationResponse callOperation(OperationName operationName, String aim2Name, String peigReturnName) throws DraleniaClientException {
        // Used only by identityLink.
        return callOperation(operationName, null, null, null, aim2Name, peigReturnName);
    }

    /**
     * Call request operation with operationName, methodName, methodParameterList, personalObject and peigReturnName.
     * 
     * Same as {@link #callOperation(OperationName, MethodName, List, PersonalObject, String, String)} with null for aim2Name
     *
     * @param operationName AIM operation name
     * @param methodName AIM method name
     * @param methodParameterList AIM method parameter list
     * @param personalObject the personal object
     * @param peigReturnName the name which will be used for retrieval of PEIG data in getResult
     * @return the request operation response
     * @throws DraleniaClientException the Dralenia client exception
     */
    private RequestOperationResponse callOperation(OperationName operationName, MethodName methodName,
            List<MethodParameter> methodParameterList, PersonalObject personalObject, String peigReturnName) throws DraleniaClientException {
        // Used only by callPPO.
        return callOperation(operationName, methodName, methodParameterList, personalObject, null, peigReturnName);
    }
}
