package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectRequest;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILPersonalObject;
import com.dralenia.sdk.sender.DraleniaRemoteMessageSender;
import com.dralenia.sdk.sender.simple.DraleniaSimpleXMLRemoteMessageSender;

/**
 * The Class AbstractDraleniaRemoteClient.
 * 
 * All operations that needs to contact with Remote AIM are represented by this class.
 *
 */
public class AbstractDraleniaRemoteClient {

    /** The remote aim url. */
    private String remoteAimUrl;

    /** The remote message sender. */
    private DraleniaRemoteMessageSender remoteMessageSender;

    /**
     * Constructor of AbstractDraleniaRemoteClient with the default remote message sender, DraleniaSimpleXMLRemoteMessageSender.
     * 
     * @param remoteAimUrl the aim url to which this client sends all messages
     */
    public AbstractDraleniaRemoteClient(String remoteAimUrl) {
        // Every remote call goes to this one remote AIM address.
        this.remoteAimUrl = remoteAimUrl;
        // The simple XML remote sender is the default.
        this.remoteMessageSender = new DraleniaSimpleXMLRemoteMessageSender();
    }

    /**
     * Constructor of AbstractDraleniaRemoteClient which sets up this class with the given message sender implementation.
     * 
     * @param remoteAimUrl the aim url to which this client sends all messages
     * @param remoteMessageSender the remote message sender implementation
     */
    public AbstractDraleniaRemoteClient(String remoteAimUrl, DraleniaRemoteMessageSender remoteMessageSender) {
        // The default sender built by this(remoteAimUrl) is replaced; the given sender is used as
        // passed, null included.
        this(remoteAimUrl);
        this.remoteMessageSender = remoteMessageSender;
    }

    /**
     * Calls remote DPO.
     *
     * @param ilid the Identity Link ID
     * @param methodName AIM method name
     * @param personalObject the IL personal object
     * @return the IL execute personal object response
     * @throws DraleniaClientException the Dralenia client exception
     */
    public ILExecutePersonalObjectResponse callRemoteDPO(byte[] ilid, MethodName methodName, ILPersonalObject personalObject) throws DraleniaClientException {
        // A remote DPO is addressed by the identity link ID alone, with no authId or authKey.
        ILExecutePersonalObjectRequest request = new ILExecutePersonalObjectRequest();
        request.setIlid(ilid);
        request.setMethodName(methodName);
        request.setPersonalObject(personalObject);
        // The response is returned without any status check.
        return remoteMessageSender.callILExecutePersonalObject(remoteAimUrl, request);
    }
}
