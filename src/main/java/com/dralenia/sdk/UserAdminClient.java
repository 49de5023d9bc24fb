package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.Data;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.Proxy;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.pojo.UserProfile;
import com.dralenia.sdk.util.SearchUtils;

import java.util.List;

/**
 * Provides implementation of UserAdmin API methods by extending {@link RegAdminClient}.<br>
 * Internally methods of UserAdminClient class provide input to use generic method for making calls to DPO and process returned output.
 *
 */
class UserAdminClient extends RegAdminClient
{

   /**
    * Search users based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param personalObjectName Name of the user PO
    * @param searchFilter filter for searching users based on specific criteria
    * @return search result with found users
    * @throws DraleniaClientException
    */
   public SearchResult searchUsers(
         String authId,
         String authKey,
         String personalObjectName,
         SearchFilter searchFilter) throws DraleniaClientException
   {
      // The filter criteria are copied onto the named user PO before the call. The response is
      // then parsed by getSearchUsersResult, not by the event or statistics readers.
      PersonalObject personalObject = new PersonalObject(personalObjectName);
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.SEARCH_USERS, personalObject);

      return SearchUtils.getSearchUsersResult(executePersonalObjectResponse);
   }

   /**
    * Read user Peigs.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @return user's Peig collection
    * @throws DraleniaClientException
    */
   public List<Peig> readUserPeigs(String authId, String authKey, String draleniaUdi) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      // User-level calls key the PO on the attribute draleniaUdi, while the three Peig calls below
      // key it on draleniaUid. The two attribute names are distinct and must not be swapped.
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_USER_PEIGS, personalObject);

      return SearchUtils.getPeigs(executePersonalObjectResponse);
   }

   /**
    * Deactivate Peig based on draleniaUid.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUid Peig's UID
    * @throws DraleniaClientException
    */
   public void deactivateUserPeig(String authId, String authKey, String draleniaUid) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUid", draleniaUid));

      // The DPO response is not read and nothing is returned. The activate and remove calls below
      // follow the same pattern.
      callDPO(authId, authKey, MethodName.DEACTIVATE_USER_PEIG, personalObject);
   }
   
   /**
    * Activate Peig based on draleniaUid.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUid Peig's UID
    * @throws DraleniaClientException
    */
   public void activateUserPeig(String authId, String authKey, String draleniaUid) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUid", draleniaUid));

      callDPO(authId, authKey, MethodName.ACTIVATE_USER_PEIG, personalObject);
   }
   
   /**
    * Remove Peig based on draleniaUid.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUid Peig's UID
    * @throws DraleniaClientException
    */
   public void removeUserPeig(String authId, String authKey, String draleniaUid) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUid", draleniaUid));

      callDPO(authId, authKey, MethodName.REMOVE_USER_PEIG, personalObject);
   }

   /**
    * Read user details.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param personalObjectName Name of the user PO
    * @param draleniaUdi user's UDI
    * @return user profile
    * @throws DraleniaClientException
    */
   public UserProfile readUserDetails(String authId, String authKey, String personalObjectName, String draleniaUdi) throws DraleniaClientException
   {
      // Unlike readUserPeigs, the PO here is also named with personalObjectName, not only keyed by
      // draleniaUdi.
      PersonalObject personalObject = new PersonalObject(personalObjectName);
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));

      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_USER_DETAILS, personalObject);

      return SearchUtils.getUserProfile(executePersonalObjectResponse);
   }

   /**
    * Update user based on data of the given user profile.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param personalObjectName Name of the user PO
    * @param userProfile user profile with proxy and data set
    * @throws DraleniaClientException when proxy or data is missing
    */
   public void updateUser(String authId, String authKey, String personalObjectName, UserProfile userProfile) throws DraleniaClientException
   {
      // The checks run in order, proxy first and then data, so a profile missing both raises
      // PROXY_EMPTY. No DPO call is made unless both the proxy and the data are present. A null
      // userProfile fails with NullPointerException at getProxy.
      PersonalObject personalObject = new PersonalObject(personalObjectName);
      Proxy proxy = userProfile.getProxy();
      if (proxy != null)
      {
         // The user is identified by the proxy's draleniaUdi. This attribute is added before
         // dataToPersonalObject copies the profile data into the same PO.
         personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", proxy.getDraleniaUdi()));
         Data data = userProfile.getData();
         if (data != null)
         {
            SearchUtils.dataToPersonalObject(data, personalObject);
            callDPO(authId, authKey, MethodName.UPDATE_USER, personalObject);
         }
         else
         {
            throw new DraleniaClientException(ClientStatus.DATA_EMPTY);
         }
      }
      else
      {
         throw new DraleniaClientException(ClientStatus.PROXY_EMPTY);
      }
   }

   /**
    * Delete user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @throws DraleniaClientException
    */
   public void deleteUser(String authId, String authKey, String draleniaUdi) throws DraleniaClientException
   {
      // Deletion sends an unnamed PO that holds only the draleniaUdi.
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));

      callDPO(authId, authKey, MethodName.DELETE_USER, personalObject);
   }

   /**
    * Reactivate user.
    * 
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @return &quot;draleniaCode&quot; for reactivation
    * @throws DraleniaClientException
    */
   public String reactivateUser(String authId, String authKey, String draleniaUdi) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.REACTIVATE_USER, personalObject);

      // Only the draleniaCode attribute of the response is returned to the caller.
      return SearchUtils.getStringPersonalObjectAttribute(
            executePersonalObjectResponse,
            "draleniaCode");
   }

   /**
    * Read all events based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param searchFilter filter for searching events based on specific criteria
    * @return search result with events
    * @throws DraleniaClientException
    */
   public SearchResult readAllEvents(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException
   {
      // readAllEvents and readUserEvents build the PO from the filter in the same way and parse
      // the response with the same reader. Only the method name sent differs.
      PersonalObject personalObject = new PersonalObject();
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_ALL_EVENTS, personalObject);

      return SearchUtils.getReadEventsResult(executePersonalObjectResponse);
   }

   /**
    * Read user events based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param searchFilter filter for searching user events
    * @return search result with user events
    * @throws DraleniaClientException
    */
   public SearchResult readUserEvents(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_USER_EVENTS, personalObject);

      return SearchUtils.getReadEventsResult(executePersonalObjectResponse);
   }

   /**
    * Read event statistics based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param searchFilter filter for the statistics
    * @return search result with event statistics
    * @throws DraleniaClientException
    */
   public SearchResult readEventStatistics(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_EVENT_STATISTICS, personalObject);

      // Event statistics and general statistics are parsed by different readers, so their
      // responses are not interchangeable.
      return SearchUtils.getReadEventStatisticsResult(executePersonalObjectResponse);
   }

   /**
    * Read statistics based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param searchFilter filter for the statistics
    * @return search result with statistics
    * @throws DraleniaClientException
    */
   public SearchResult readStatistics(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
      ExecutePersonalObjectResponse executePersonalObjectResponse =
            callDPO(authId, authKey, MethodName.READ_STATISTICS, personalObject);

      return SearchUtils.getReadStatisticsResult(executePersonalObjectResponse);
   }
}
