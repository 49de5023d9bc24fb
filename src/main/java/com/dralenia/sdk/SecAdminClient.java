package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ChangeEnforcementStatus;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.pojo.SecurityProfile;
import com.dralenia.sdk.util.SearchUtils;

import java.util.List;

/**
 * Provides implementation of SecAdmin API methods by extending {@link RoleAdminClient}.<br>
 * Internally methods of SecAdminClient provide input to use generic method for making calls to DPO and process returned output.
 *
 */
class SecAdminClient extends RoleAdminClient
{
   /**
    * Starts process of enforcing change.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @throws DraleniaClientException
    */
   public void enforceChange(String authId, String authKey) throws DraleniaClientException
   {
      // No attributes are sent and the response is ignored; progress is read separately through
      // updateStatus.
      callDPO(authId, authKey, MethodName.ENFORCE_CHANGE);
   }

   /**
    * Reads status of change enforcement.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @return status of change enforcement
    * @throws DraleniaClientException
    */
   public ChangeEnforcementStatus updateStatus(String authId, String authKey) throws DraleniaClientException
   {
      // Despite the name, nothing is sent to change. This only reads the enforcement status from
      // the response.
      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(authId, authKey, MethodName.UPDATE_STATUS);
      return SearchUtils.getChangeEnforcementStatus(executePersonalObjectResponse);
   }

   /**
    * Reads security profiles based on search criteria.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param searchFilter filter for searching profiles based on specific criteria
    * @return search result based on filter criteria with objects as profile
    * @throws DraleniaClientException
    */
   public SearchResult readSecurityProfiles(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      // The empty PO is handed to SearchUtils to be filled from the filter, and that same object
      // is then sent as the request.
      SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.READ_SECURITY_PROFILES,
            personalObject);
      // The response is turned into a SearchResult whose objects are security profiles, as the
      // method's own comment states.
      return SearchUtils.getReadSecurityProfilesResult(executePersonalObjectResponse);
   }

   /**
    * Read details for the profile based on profile name.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param profileName Profile name
    * @return Security profile with all attributes
    * @throws DraleniaClientException
    */
   public SecurityProfile readSecurityProfileDetails(String authId, String authKey, String profileName) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      // Profile lookups, existence checks and deletes all identify the profile by the
      // "profileName" attribute.
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", profileName));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.READ_SECURITY_PROFILE_DETAILS,
            personalObject);

      return SearchUtils.getSecurityProfile(executePersonalObjectResponse);
   }

   /**
    * Create security profile.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param securityProfile security profile
    * @throws DraleniaClientException
    */
   public void createSecurityProfile(String authId, String authKey, SecurityProfile securityProfile) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      // Create and update build the request the same way. Only the method name tells DPO whether
      // the profile is new.
      SearchUtils.securityProfileToPersonalObject(securityProfile, personalObject);
      callDPO(authId, authKey, MethodName.CREATE_SECURITY_PROFILE, personalObject);
   }

   /**
    * Update security profile.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param securityProfile security profile
    * @throws DraleniaClientException
    */
   public void updateSecurityProfile(String authId, String authKey, SecurityProfile securityProfile) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      SearchUtils.securityProfileToPersonalObject(securityProfile, personalObject);
      callDPO(authId, authKey, MethodName.UPDATE_SECURITY_PROFILE, personalObject);
   }

   /**
    * Change priority of security profile.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param profileName Security profile name
    * @param priority Priority order, not sent when null
    * @throws DraleniaClientException
    */
   public void updateSecurityProfilePriority(String authId, String authKey, String profileName, Integer priority) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", profileName));
      // A null priority leaves the attribute out. String.valueOf on a null Integer would send the
      // text "null" instead.
      if (priority != null)
      {
         // The priority is sent as text, for example 3 becomes "3".
         personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("priority", String.valueOf(priority)));
      }
      callDPO(authId, authKey, MethodName.UPDATE_SECURITY_PROFILE_PRIORITY, personalObject);
   }

   /**
    * Read names of security profile templates.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @return Security profile templates
    * @throws DraleniaClientException
    */
   public List<String> readSecurityProfileTemplates(String authId, String authKey) throws DraleniaClientException
   {
      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(authId, authKey, MethodName.READ_SECURITY_PROFILE_TEMPLATES);
      // Only template names come back here. Use readSecurityProfileTemplate to load a single
      // template's attributes.
      return SearchUtils.getSecurityProfileTemplates(executePersonalObjectResponse);
   }

   /**
    * Read security profile template based on template name.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param profileTemplate Profile template
    * @return Security profile with all attributes
    * @throws DraleniaClientException
    */
   public SecurityProfile readSecurityProfileTemplate(String authId, String authKey, String profileTemplate) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileTemplate", profileTemplate));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.READ_SECURITY_PROFILE_TEMPLATE,
            personalObject);

      // A template is parsed with the same helper as profile details, so it is returned as a
      // SecurityProfile.
      return SearchUtils.getSecurityProfile(executePersonalObjectResponse);
   }

   /**
    * Check if the specified security profile name already exists.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param profileName Security profile name
    * @return 'true' if security profile name already exists or 'false'
    * @throws DraleniaClientException
    */
   public Boolean securityProfileExists(String authId, String authKey, String profileName) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", profileName));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.SECURITY_PROFILE_EXISTS,
            personalObject);

      // The answer comes from the "securityProfileExists" response attribute and is returned as a
      // Boolean object.
      return SearchUtils.getBooleanPersonalObjectAttribute(executePersonalObjectResponse, "securityProfileExists");
   }

   /**
    * delete the specified security profile.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param profileName Security profile name
    * @throws DraleniaClientException
    */
   public void deleteSecurityProfile(String authId, String authKey, String profileName) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", profileName));
      // The response is ignored; nothing confirms the deletion beyond the call completing.
      callDPO(authId, authKey, MethodName.DELETE_SECURITY_PROFILE, personalObject);
   }

   /**
    * Get image that represents priorities of security profiles.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @return bytes of the image
    * @throws DraleniaClientException
    */
   public byte[] readSecurityProfilePrioritiesImage(String authId, String authKey) throws DraleniaClientException
   {
      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.READ_SECURITY_PROFILE_PRIORITIES_IMAGE);

      // The image is returned as raw bytes from the "securityProfilePrioritiesImage" attribute. No
      // image format is stated here.
      return SearchUtils.getByteArrayPersonalObjectAttribute(
            executePersonalObjectResponse,
            "securityProfilePrioritiesImage");
   }

}
