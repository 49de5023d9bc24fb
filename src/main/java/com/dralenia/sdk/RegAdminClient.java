package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.util.SearchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides implementation of RegAdmin API methods by extending {@link com.dralenia.sdk.UserClient}.<br>
 * Internally methods of RegAdminClient provide input to use generic method for making calls to DPO and process returned output.
 *
 */
class RegAdminClient extends UserClient
{

   /**
    * Creates new user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param personalObjectName Name of the user PO
    * @param personalObjectAttributeList collection of attributes to place inside PO
    * @return user's &quot;draleniaGUID&quot;
    * @throws DraleniaClientException
    */
   public String createUser(String authId, String authKey, String personalObjectName, List<PersonalObjectAttribute> personalObjectAttributeList) throws DraleniaClientException
   {
      // Unlike the other calls here, this one passes the PO name and an explicit algorithm, and
      // sends the caller's attribute list exactly as given.
      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            personalObjectName,
            MethodName.CREATE_USER,
            AlgorithmName.USER_ATTR_SET,
            personalObjectAttributeList);

      // The result is taken from the response attribute named "draleniaGUID", so this key must
      // match what DPO returns for CREATE_USER.
      return SearchUtils.getStringPersonalObjectAttribute(
            executePersonalObjectResponse,
            "draleniaGUID");
   }
   
   /**
    * Creates &quot;code&quot; for existing user identified by his/her draleniaGUID.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaGUID user's GUID
    *
    * @return &quot;draleniaCode&quot; for the user
    * @throws DraleniaClientException
    */
   public String createCodeForUser(String authId, String authKey, String draleniaGUID) throws DraleniaClientException
   {
      List<PersonalObjectAttribute> personalObjectAttributeList = new ArrayList<PersonalObjectAttribute>();
      // The GUID is the only input attribute. No PO name is given for this call, so the overload
      // taking a bare attribute list is used.
      personalObjectAttributeList.add(new PersonalObjectAttribute("draleniaGUID", draleniaGUID));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.CREATE_CODE_FOR_USER,
            personalObjectAttributeList);

      // Only the "draleniaCode" attribute is returned; any other attributes in the response are
      // ignored.
      return SearchUtils.getStringPersonalObjectAttribute(
            executePersonalObjectResponse,
            "draleniaCode");
   }

   /**
    * Reads form attributes via draleniaForm id.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param personalObjectName Name of the user PO
    * @param draleniaForm Id of the form
    * @return collection of form attributes
    * @throws DraleniaClientException
    */
   public List<PersonalObjectAttribute> readForm(String authId, String authKey, String personalObjectName, String draleniaForm) throws DraleniaClientException
   {

      // readForm names the request PO after the caller's value, while approveForm builds an
      // unnamed one for the same "draleniaForm" key.
      PersonalObject personalObject = new PersonalObject(personalObjectName);
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaForm", draleniaForm));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(authId, authKey, MethodName.READ_FORM, personalObject);
      // The form is returned as a flat attribute list, not as a PersonalObject.
      return SearchUtils.getPersonalObjectAttributes(executePersonalObjectResponse);
   }

   /**
    * Approves existing form based on its draleniaForm id.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaForm Id of the form
    * @throws DraleniaClientException
    */
   public void approveForm(String authId, String authKey, String draleniaForm) throws DraleniaClientException
   {

      // No PO name is needed here; the form is identified only by its "draleniaForm" attribute.
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaForm", draleniaForm));
      callDPO(authId, authKey, MethodName.APPROVE_FORM, personalObject);
   }

   /**
    * Registers user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @param draleniaGUID user's GUID
    * @param draleniaLocalFactorApproved flag whether the local factor is approved
    * @throws DraleniaClientException
    */
   public void registerUser(String authId, String authKey, String draleniaUdi, String draleniaGUID, Boolean draleniaLocalFactorApproved) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaGUID", draleniaGUID));
      // The flag is stored as the Boolean object itself, so a null flag becomes a null attribute
      // value rather than being left out.
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved", draleniaLocalFactorApproved));

      // The response is not read; this method returns nothing when the call completes.
      callDPO(authId, authKey, MethodName.REGISTER_USER, personalObject);
   }

}
