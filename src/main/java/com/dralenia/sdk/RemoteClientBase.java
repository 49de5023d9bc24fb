/*
 * Holds the remote client that subclasses supply through the protected setter, and passes remote
 * DPO calls to it, turning any response with an unaccepted AIM or auth status into a
 * DraleniaClientException. The setter must run before callRemoteDPO, since the field starts null
 * and the call dereferences it.
 */
package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.DraleniaStatusException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILPersonalObject;

/**
 * Base class for clients calling remote DPO.
 *
 */
class RemoteClientBase
{

   private DraleniaRemoteClient simpleRemoteClient;

   public DraleniaRemoteClient getSimpleRemoteClient()
   {
      return simpleRemoteClient;
   }

   protected void setSimpleRemoteClient(DraleniaRemoteClient simpleRemoteClient)
   {
      this.simpleRemoteClient = simpleRemoteClient;
   }

   /**
    * Calls remote DPO and returns the response only when AIM status is PASSIVE and auth status is OK.
    */
   protected ILExecutePersonalObjectResponse callRemoteDPO(byte[] ilid, MethodName methodName, ILPersonalObject personalObject) throws DraleniaClientException
   {
      ILExecutePersonalObjectResponse response = getSimpleRemoteClient().callRemoteDPO(ilid, methodName, personalObject);
      AIMStatus aim = response.getStatusAIM();
      AuthStatus auth = response.getStatusAuth();
      if (aim == AIMStatus.PASSIVE && auth == AuthStatus.OK)
      {
         return response;
      }
      else
      {
         // Both statuses go into the cause, so the caller can tell which of the two checks failed.
         throw new DraleniaClientException(new DraleniaStatusException(aim, auth));
      }
   }

}
