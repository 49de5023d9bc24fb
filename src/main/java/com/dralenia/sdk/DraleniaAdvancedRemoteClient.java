package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILPersonalObject;

/**
 * Remote client bound to the AIM R7 service path under the given base URL.
 */
public class DraleniaAdvancedRemoteClient extends RemoteClientBase {

    public DraleniaAdvancedRemoteClient(String secondaryAimUrl) throws DraleniaClientException {
        // The service path is appended verbatim, so a secondaryAimUrl ending in a slash yields a
        // doubled slash before AIM.
        setSimpleRemoteClient(new DraleniaRemoteClient(secondaryAimUrl + "/AIM/services/R7"));
    }



    /**
     * Executes remote DPO operation IdentityLinkRead.
     *
     * @param id identity link id value
     * @param identityLinkName personal object name
     * @return information about operation result
     */
    public ILExecutePersonalObjectResponse identityLinkRead(byte[] id, String identityLinkName) throws DraleniaClientException {
        ILPersonalObject personalObject = new ILPersonalObject(identityLinkName);
        return callRemoteDPO(id, MethodName.IDENTITY_LINK_READ, personalObject);
    }

}
