package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILPersonalObject;
import com.dralenia.sdk.pojo.ILPersonalObjectAttribute;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.util.PeigUtils;
import com.dralenia.sdk.util.SearchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private and holds no fields of its own. Every public method passes authId and authKey
 * straight to callDPO, so each call stands alone and nothing is cached between calls.
 */
class UserClient extends BasicOperation {

    /**
     * This read user attribute.
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param personalObjectName---name personal object
     * @return List<PersonalObjectAttribute>
     * @throws DraleniaClientException
     */
    public List<PersonalObjectAttribute> read(String authId, String authKey, String personalObjectName) throws DraleniaClientException {
        // This overload sends the personal object name with an algorithm. Reads and writes of user
        // attributes both use USER_ATTR_SET and differ only by MethodName.
        ExecutePersonalObjectResponse ret = callDPO(authId,
                authKey,
                personalObjectName,
                MethodName.READ,
                AlgorithmName.USER_ATTR_SET);

        return SearchUtils.getPersonalObjectAttributes(ret);

    }

    /**
     * This read events for user.
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param searchFilter---------search filter for search params
     * @return SearchResult
     * @throws DraleniaClientException
     */
    public SearchResult readEvents(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        // The filter's search params are copied into a fresh PersonalObject, because this callDPO
        // overload takes a PersonalObject rather than a filter.
        SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);

        ExecutePersonalObjectResponse ret = callDPO(authId,
                authKey,
                MethodName.READ_EVENTS,
                personalObject);

        return SearchUtils.getReadEventsResult(ret);
    }

    /**
     * This create user attribute.
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param personalObjectName---name personal object
     * @param personalObjectAttributeList
     * 								 ----List with parameters for user attributes
     * @throws DraleniaClientException
     */

    public void create(String authId, String authKey, String personalObjectName, List<PersonalObjectAttribute> personalObjectAttributeList) throws DraleniaClientException {
        // Nothing is returned. Success is signalled only by the absence of
        // DraleniaClientException.
        callDPO(authId, authKey, personalObjectName,
                MethodName.WRITE,
                AlgorithmName.USER_ATTR_SET, personalObjectAttributeList);
    }

    /**
     * This create user attribute from secondary AIM.
     *
     * @param secondaryAimUrl---URL for secondary AIM
     * @param ilid--------------IL ID for authenticate in secondary AIM
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @param verifiedLF--------Result if client was verified in secondary AIM with personal factor
     *                        (if true then after success create personal attributes with personal factor on primary AIM)
     * @param personalObjectName
     * 					     -- name personal object
     * @throws DraleniaClientException
     */

    public void createFromSecondary(String secondaryAimUrl, byte[] ilid, String authId, String authKey,
                                    Boolean verifiedLF, String personalObjectName)
            throws DraleniaClientException {
        // create client to secondary AIM
        DraleniaAdvancedRemoteClient draleniaAdvancedRemoteClient = new DraleniaAdvancedRemoteClient(secondaryAimUrl);

        // A new remote client for the secondary URL is built on each call. The identity link is
        // read by ilid and personalObjectName.
        ILExecutePersonalObjectResponse ret = draleniaAdvancedRemoteClient.identityLinkRead(ilid, personalObjectName);

        ILPersonalObject iLPersonalObject = ret.getPersonalObject();

        // check return personal object
        if (iLPersonalObject == null) {
            // A null object, a null attribute list and an empty list are reported with three
            // distinct statuses, so callers can tell them apart.
            throw new DraleniaClientException(ClientStatus.IL_PERSONAL_OBJECT_EMPTY);
        }

        List<ILPersonalObjectAttribute> iLPersonalObjectAttributeList = iLPersonalObject.getPersonalObjectAttributeList();

        // check return personal attributes
        if (iLPersonalObjectAttributeList == null) {
            throw new DraleniaClientException(ClientStatus.IL_PERSONAL_OBJECT_ATTRIBUTES_EMPTY);
        }

        if (iLPersonalObjectAttributeList.isEmpty()) {
            throw new DraleniaClientException(ClientStatus.NO_PERSONAL_ATTRIBUTES_ON_SECONDARY_AIM);
        }

        Map<String, Object> iLPersonalObjectAttributeMap = new HashMap<String, Object>();

        // Later attributes with the same name overwrite earlier ones. After this loop only the
        // last value per name survives.
        for (ILPersonalObjectAttribute iLPersonalObjectAttribute : iLPersonalObjectAttributeList) {
            iLPersonalObjectAttributeMap.put(
                    iLPersonalObjectAttribute.getName(),
                    iLPersonalObjectAttribute.getValue()
            );
        }

        // check if approved on secondary AIM
        Boolean draleniaApproved = (Boolean) iLPersonalObjectAttributeMap.get("draleniaApproved");

        // The value is unboxed here, so a missing or null draleniaApproved entry throws
        // NullPointerException rather than DraleniaClientException. A non-Boolean value fails on
        // the cast just above.
        if (!draleniaApproved) {
            throw new DraleniaClientException(ClientStatus.NOT_APPROVED_ON_SECONDARY_AIM);
        }

        // check if approved on secondary AIM for LF
        Boolean draleniaLocalFactorApproved = (Boolean) iLPersonalObjectAttributeMap.get("draleniaLocalFactorApproved");

        // The left side unboxes draleniaLocalFactorApproved first, so that attribute must be
        // present even when verifiedLF is false. It fails only for the pair (secondary false,
        // verifiedLF true). Secondary true with verifiedLF false passes.
        if (!draleniaLocalFactorApproved && verifiedLF) {
            throw new DraleniaClientException(ClientStatus.PF_NOT_APPROVED_ON_SECONDARY_AIM_BUT_VERIFIED_ON_PRIMARY_AIM);
        }

        // remove redundant parameters
        iLPersonalObjectAttributeMap.remove("draleniaApproved");
        // These removals must come after both flag checks above, which read the same keys. The
        // three control entries are never forwarded to the primary AIM as user attributes.
        iLPersonalObjectAttributeMap.remove("draleniaLocalFactorApproved");
        iLPersonalObjectAttributeMap.remove("draleniaGUID");

        // Sized from the original list as an upper bound. Duplicates and the three removed keys
        // can make the final list shorter. This list is written by create and only then registered
        // with iLRegister using verifiedLF. If iLRegister throws, the created attributes stay on
        // the primary AIM.
        List<PersonalObjectAttribute> personalObjectAttributeList =
                new ArrayList<PersonalObjectAttribute>(iLPersonalObjectAttributeList.size());

        // HashMap iteration order is unspecified, so the attribute order sent to create need not
        // match the order read from the secondary AIM.
        for (Map.Entry<String, Object> entry : iLPersonalObjectAttributeMap.entrySet()) {
            PersonalObjectAttribute personalObjectAttribute = new PersonalObjectAttribute();
            personalObjectAttribute.setName(entry.getKey());
            personalObjectAttribute.setValue(entry.getValue());

            personalObjectAttributeList.add(personalObjectAttribute);
        }

        // create user on primary AIM
        create(authId, authKey, personalObjectName, personalObjectAttributeList);

        // register user in IL on primary AIM
        iLRegister(authId, authKey, verifiedLF);
    }

    /**
     * This read user by dralenia code.
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param personalObjectName---name personal object
     * @param draleniaCode 			 --Code for search personal object
     * @return List<PersonalObjectAttribute>
     * @throws DraleniaClientException
     */
    public List<PersonalObjectAttribute> readUserByCode(String authId, String authKey,
                                                        String personalObjectName,
                                                        String draleniaCode)
            throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject(personalObjectName);
        // The code travels as an attribute named "draleniaCode" on an object carrying
        // personalObjectName. The same attribute name is used by registerCodeForUser.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaCode", draleniaCode));

        ExecutePersonalObjectResponse ret = callDPO(authId,
                authKey,
                MethodName.READ_USER_BY_CODE,
                personalObject);

        return SearchUtils.getPersonalObjectAttributes(ret);
    }

    /**
     * This register a code for user.
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param draleniaCode        	--Code for search personal object
     * @param draleniaLocalFactorApproved
     * 						   	 --  true - If the customer will pass the verification, after using this Code he'll be approved as trustworthy one
     * @throws DraleniaClientException
     */

    public void registerCodeForUser(String authId, String authKey,
                                    String draleniaCode, Boolean draleniaLocalFactorApproved)
            throws DraleniaClientException {

        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaCode", draleniaCode));
        // The flag goes through SearchUtils.getRealDraleniaLocalFactorApproved here and in
        // createForm. register and iLRegister send the Boolean as given, so the two paths need not
        // send the same value for the same input.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved",
                SearchUtils.getRealDraleniaLocalFactorApproved(draleniaLocalFactorApproved)));

        callDPO(authId, authKey, MethodName.REGISTER_CODE_FOR_USER, personalObject);
    }

    /**
     * This creates form.
     *
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @param draleniaLocalFactorApproved
     *                        -- true - personal factor verified, false - only finger print check
     * @return String -- form
     * @throws DraleniaClientException
     */
    public String createForm(String authId, String authKey, Boolean draleniaLocalFactorApproved)
            throws DraleniaClientException {

        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved",
                SearchUtils.getRealDraleniaLocalFactorApproved(draleniaLocalFactorApproved)));

        ExecutePersonalObjectResponse ret = callDPO(authId, authKey, MethodName.CREATE_FORM, personalObject);

        // Only the "draleniaForm" attribute of the response is returned as the form string.
        return SearchUtils.getStringPersonalObjectAttribute(ret, "draleniaForm");
    }

    /**
     * This checks if proofing is in progress. It can be used together with the deleteProofing() function
     *
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @return boolean -- Returns true if there is proofing in progress
     * @throws DraleniaClientException
     */
    public Boolean isProofingInProgress(String authId, String authKey)
            throws DraleniaClientException {
        ExecutePersonalObjectResponse ret = callDPO(authId, authKey,
                MethodName.IS_PROOFING_IN_PROGRESS);

        // The result is taken from the "proofingInProgress" attribute of the response.
        return SearchUtils.getBooleanPersonalObjectAttribute(ret, "proofingInProgress");
    }

    /**
     * Provides information is user was approved
     *
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @return boolean --Returns true if the user was approved.
     * @throws DraleniaClientException
     */
    public Boolean isApproved(String authId, String authKey)
            throws DraleniaClientException {
        ExecutePersonalObjectResponse ret = callDPO(authId, authKey,
                MethodName.IS_APPROVED);

        // The result is taken from the "approved" attribute of the response.
        return SearchUtils.getBooleanPersonalObjectAttribute(ret, "approved");
    }

    /**
     * Deletes existing proofing. It can be used together with the isProofingInProgress() function
     *
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @throws DraleniaClientException
     */
    public void deleteProofing(String authId, String authKey)
            throws DraleniaClientException {

        // The response is not read. Pair this with isProofingInProgress to check state first.
        callDPO(authId, authKey, MethodName.DELETE_PROOFING);
    }

    /**
     * Registers the user in AIM.
     *
     * @param authId------------id for authenticate in SDK
     * @param authKey-----------key for authenticate in SDK
     * @param draleniaUdi          -- UDI of the user in AIM
     * @param draleniaLocalFactorApproved
     *                        -- true - personal factor verified, false - only finger print check
     * @throws DraleniaClientException
     */
    public void register(String authId, String authKey, String draleniaUdi, Boolean draleniaLocalFactorApproved)
            throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
        // Sent unchanged, including null.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved",
                draleniaLocalFactorApproved));

        callDPO(authId, authKey, MethodName.REGISTER, personalObject);
    }

    /**
     * Read peig
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @return Peig
     * @throws DraleniaClientException
     */
    public Peig peigId(String authId, String authKey) throws DraleniaClientException {

        // Both peig reads use the personal object name "readPeigId". They differ only by
        // MethodName, so the name does not select the operation.
        ExecutePersonalObjectResponse ret = callDPO(authId,
                authKey,
                "readPeigId",
                MethodName.READ_PEIG_ID,
                AlgorithmName.PEIG_MGMT);

        // The whole attribute list of the response is turned into a single Peig. otherPeigsId uses
        // SearchUtils.getPeigs to get a list instead.
        return PeigUtils.getPeig(SearchUtils.getPersonalObjectAttributes(ret));
    }

    /**
     * Read other peig
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @return peig list
     * @throws DraleniaClientException
     */
    public List<Peig> otherPeigsId(String authId, String authKey) throws DraleniaClientException {
        ExecutePersonalObjectResponse ret = callDPO(authId,
                authKey,
                "readPeigId",
                MethodName.READ_OTHER_PEIGS_ID,
                AlgorithmName.PEIG_MGMT);

        return SearchUtils.getPeigs(ret);
    }

    /**
     * Deactivate the peig
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param peigIdName-----------peig id name
     * @param peigIdColor----------peig color name
     * @param peigIdType-----------peig type name
     * @throws DraleniaClientException
     */
    public void deactivatePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        // The peig is identified by name, color and type in this order. activatePeig and
        // removePeig pass the same three values in the same order.
        callDPO(authId, authKey, MethodName.DEACTIVATE_THE_PEIG, peigIdName, peigIdColor, peigIdType);
    }

    /**
     * Activate the peig
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param peigIdName-----------peig id name
     * @param peigIdColor----------peig color name
     * @param peigIdType-----------peig type name
     * @throws DraleniaClientException
     */
    public void activatePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        callDPO(authId, authKey, MethodName.ACTIVATE_THE_PEIG, peigIdName, peigIdColor, peigIdType);
    }

    /**
     * Remove the peig
     *
     * @param authId---------------id for authenticate in SDK
     * @param authKey--------------key for authenticate in SDK
     * @param peigIdName-----------peig id name
     * @param peigIdColor----------peig color name
     * @param peigIdType-----------peig type name
     * @throws DraleniaClientException
     */
    public void removePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        callDPO(authId, authKey, MethodName.REMOVE_THE_PEIG, peigIdName, peigIdColor, peigIdType);
    }

    /**
     * Register on IL
     * Method IL register in primary AIM
     *
     * @param authId-------------------id for authenticate in SDK
     * @param authKey------------------key for authenticate in SDK
     * @param draleniaLocalFactorApproved-Result if client was verified in secondary AIM with personal factor
     * @throws DraleniaClientException
     */
    private void iLRegister(String authId, String authKey, Boolean draleniaLocalFactorApproved) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        // Receives verifiedLF from createFromSecondary, i.e. the caller's own verification result,
        // not the flag read from the secondary AIM.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved",
                draleniaLocalFactorApproved));

        callDPO(authId, authKey, MethodName.IL_REGISTER, personalObject);
    }
}
