package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.DependentObject;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.Role;
import com.dralenia.sdk.util.SearchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides implementation of RoleAdmin API methods.
 *
 */
class RoleAdminClient extends UserAdminClient
{

   /**
    * Reads list of roles for user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @return user's role collection
    * @throws DraleniaClientException
    */
   public List<Role> readUserRoles(String authId, String authKey, String draleniaUdi) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));

      ExecutePersonalObjectResponse executePersonalObjectResponse = callDPO(
            authId,
            authKey,
            MethodName.READ_USER_ROLES,
            personalObject);

      // The variable is reused: from here on it holds the PO parsed from the response, not the
      // request.
      personalObject = SearchUtils.getPersonalObject(executePersonalObjectResponse);
      List<Role> userRoles = new ArrayList<Role>();

      // An empty dependent list gives an empty role list. A null list would throw
      // NullPointerException in the loop.
      List<DependentObject> dependentObjectList = personalObject.getDependentObjectList();
      for (DependentObject dependentObject : dependentObjectList)
      {
         List<PersonalObjectAttribute> personalObjectAttributeList = dependentObject.getPersonalObjectAttributeList();

         // One Role is added per dependent object, even if neither "roleId" nor "roleValue" is
         // present. Missing fields keep Role's defaults.
         Role role = new Role();
         for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributeList)
         {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();
            // Attributes with other names are skipped. If a name repeats, the later value
            // overwrites the earlier one. A null name throws NullPointerException.
            if (name.equals("roleId"))
            {
               // The casts throw ClassCastException if DPO returns "roleId" as a non-String or
               // "roleValue" as a non-Boolean.
               role.setId((String) value);
            }
            else if (name.equals("roleValue"))
            {
               role.setValue((Boolean) value);
            }

         }
         userRoles.add(role);
      }

      return userRoles;
   }

   /**
    * Adds role to user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @param roleId role ID
    * @throws DraleniaClientException
    */
   public void addUserRole(String authId, String authKey, String draleniaUdi, String roleId) throws DraleniaClientException
   {
      // Adding and removing a role send the same two attributes; only the method name differs.
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("roleId", roleId));
      callDPO(authId, authKey, MethodName.ADD_USER_ROLE, personalObject);

   }

   /**
    * Remove role from user.
    *
    * @param authId Id of the EIA that will authenticate
    * @param authKey Key of the EIA that will authenticate
    * @param draleniaUdi user's UDI
    * @param roleId role ID
    * @throws DraleniaClientException
    */
   public void removeUserRole(String authId, String authKey, String draleniaUdi, String roleId) throws DraleniaClientException
   {
      PersonalObject personalObject = new PersonalObject();
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
      personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("roleId", roleId));
      callDPO(authId, authKey, MethodName.REMOVE_USER_ROLE, personalObject);

   }
}
