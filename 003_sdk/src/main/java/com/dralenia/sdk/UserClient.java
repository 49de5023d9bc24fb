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

class UserClient extends BasicOperation {

    
    /**
     * Reads values of the personal attributes of a personal object
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param personalObjectName name of personal object, for example bankPaymentAttr
     * @return list containing personal attributes
     * @throws DraleniaClientException
     */
    public List<PersonalObjectAttribute> read(String authId, String authKey, String personalObjectName) throws DraleniaClientException {
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, personalObjectName, MethodName.READ, AlgorithmName.USER_ATTR_SET);
        return SearchUtils.getPersonalObjectAttributes(response);
    }
    
    /**
     * Finds user events using search filter
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param searchFilter filter containing search params
     * @return result of search
     * @throws DraleniaClientException
     */
    public SearchResult readEvents(String authId, String authKey, SearchFilter searchFilter) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        SearchUtils.searchFilterToPersonalObject(searchFilter, personalObject);
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, MethodName.READ_EVENTS, personalObject);
        return SearchUtils.getReadEventsResult(response);
    }
    
    public void create(String authId, String authKey, String personalObjectName, List<PersonalObjectAttribute> personalObjectAttributeList) throws DraleniaClientException {
        callDPO(authId, authKey, personalObjectName, MethodName.WRITE, AlgorithmName.USER_ATTR_SET, personalObjectAttributeList);
    }

    /**
     * Creates personal object based on secondary AIM
     * 
     * @param secondaryAimUrl url of the secondary AIM
     * @param ilid identity link ID
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param verifiedLF was personal factor verified on primary AIM?
     * @param personalObjectName name of personal object, for example bankPaymentAttr
     * @throws DraleniaClientException
     */
    public void createFromSecondary(String secondaryAimUrl, byte[] ilid, String authId, String authKey, Boolean verifiedLF, String personalObjectName) throws DraleniaClientException {
        DraleniaAdvancedRemoteClient draleniaAdvancedRemoteClient = new DraleniaAdvancedRemoteClient(secondaryAimUrl);
        ILExecutePersonalObjectResponse response = draleniaAdvancedRemoteClient.identityLinkRead(ilid, personalObjectName);
        ILPersonalObject iLPersonalObject = response.getPersonalObject();
		if (iLPersonalObject != null) {
			List<ILPersonalObjectAttribute> iLPersonalObjectAttributeList = iLPersonalObject.getPersonalObjectAttributeList();
			if (iLPersonalObjectAttributeList != null) {
				if (!iLPersonalObjectAttributeList.isEmpty()) {
					Map<String, Object> iLPersonalObjectAttributeMap = new HashMap<String, Object>();
					for (ILPersonalObjectAttribute iLPersonalObjectAttribute : iLPersonalObjectAttributeList) {
						iLPersonalObjectAttributeMap.put(iLPersonalObjectAttribute.getName(),
								iLPersonalObjectAttribute.getValue());
					}
					Boolean draleniaApproved = (Boolean) iLPersonalObjectAttributeMap.get("draleniaApproved");
					if(!draleniaApproved) {
						throw new DraleniaClientException(ClientStatus.NOT_APPROVED_ON_SECONDARY_AIM);
					}
					Boolean draleniaLocalFactorApproved = (Boolean) iLPersonalObjectAttributeMap.get("draleniaLocalFactorApproved");
					if(!draleniaLocalFactorApproved && verifiedLF) {
						throw new DraleniaClientException(ClientStatus.PF_NOT_APPROVED_ON_SECONDARY_AIM_BUT_VERIFIED_ON_PRIMARY_AIM);
					}
					iLPersonalObjectAttributeMap.remove("draleniaApproved");
					iLPersonalObjectAttributeMap.remove("draleniaLocalFactorApproved");
					List<PersonalObjectAttribute> personalObjectAttributeList = new ArrayList<PersonalObjectAttribute>(iLPersonalObjectAttributeList.size());
					for(Map.Entry<String, Object> entry : iLPersonalObjectAttributeMap.entrySet()) {
						PersonalObjectAttribute personalObjectAttribute = new PersonalObjectAttribute();
						personalObjectAttribute.setName(entry.getKey());
						personalObjectAttribute.setValue(entry.getValue());
						personalObjectAttributeList.add(personalObjectAttribute);
					}
					create(authId, authKey, personalObjectName, personalObjectAttributeList);
					iLRegister(authId, authKey, verifiedLF);
				} else {
					// personal attributes list is empty
					throw new DraleniaClientException(ClientStatus.NO_PERSONAL_ATTRIBUTES_ON_SECONDARY_AIM);
				}
			} else {
				// personal attributes list is null
				throw new DraleniaClientException(ClientStatus.IL_PERSONAL_OBJECT_ATTRIBUTES_EMPTY);
			}
		} else {
			// iLPersonalObject is null
			throw new DraleniaClientException(ClientStatus.IL_PERSONAL_OBJECT_EMPTY);
		}
    }
	
	/**
     * Reads values of the personal attributes of a personal object using other user code
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param personalObjectName name of personal object, for example bankPaymentAttr
     * @param draleniaCode code which point at the user
     * @return list containing personal attributes
     * @throws DraleniaClientException
     */
    public List<PersonalObjectAttribute> readUserByCode(String authId, String authKey, String personalObjectName, String draleniaCode) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject(personalObjectName);
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaCode", draleniaCode));
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, MethodName.READ_USER_BY_CODE, personalObject);
        return SearchUtils.getPersonalObjectAttributes(response);
    }
    
    /**
     * Registers code to other user
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param draleniaCode code which point at the user
     * @param draleniaLocalFactorApproved was personal key verified and registered using smartphone
     * @throws DraleniaClientException
     */
    public void registerCodeForUser(String authId, String authKey, String draleniaCode, Boolean draleniaLocalFactorApproved) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaCode", draleniaCode));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved", SearchUtils.getRealDraleniaLocalFactorApproved(draleniaLocalFactorApproved)));
        callDPO(authId, authKey, MethodName.REGISTER_CODE_FOR_USER, personalObject);
    }

    /***
     * creates form with dralenia code for user
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param draleniaLocalFactorApproved was personal key verified and registered using smartphone
     * @return form
     * @throws DraleniaClientException
     */
    public String createForm(String authId, String authKey, Boolean draleniaLocalFactorApproved) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved", SearchUtils.getRealDraleniaLocalFactorApproved(draleniaLocalFactorApproved)));
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, MethodName.CREATE_FORM, personalObject);
        return SearchUtils.getStringPersonalObjectAttribute(response, "draleniaForm");
    }

    /**
     * checks if registration process is in progress
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @return true if proofing is in progress
     * @throws DraleniaClientException
     */
    public Boolean isProofingInProgress(String authId, String authKey) throws DraleniaClientException  {
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, MethodName.IS_PROOFING_IN_PROGRESS);
        return SearchUtils.getBooleanPersonalObjectAttribute(response, "proofingInProgress");
    }

    /**
     * checks if user is registered and registration is approved
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @return true if proofing is approved
     * @throws DraleniaClientException
     */
    public Boolean isApproved(String authId, String authKey) throws DraleniaClientException  {
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, MethodName.IS_APPROVED);
        return SearchUtils.getBooleanPersonalObjectAttribute(response, "approved");
    }

    /**
     * delete user proofing in dralenia
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @throws DraleniaClientException
     */
    public void deleteProofing(String authId, String authKey) throws DraleniaClientException  {
        callDPO(authId, authKey, MethodName.DELETE_PROOFING);
    }

    /**
     * register user
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @param draleniaUdi user id from third party application to link easily
     * @param draleniaLocalFactorApproved was local factor (personal factor) registered using smartphone
     * @throws DraleniaClientException
     */
    public void register(String authId, String authKey, String draleniaUdi, Boolean draleniaLocalFactorApproved) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaUdi", draleniaUdi));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved", draleniaLocalFactorApproved));
        callDPO(authId, authKey, MethodName.REGISTER, personalObject);
    }
    
    /**
     * gets user installed peig
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @return user's PEIG
     * @throws DraleniaClientException
     */
    public Peig peigId(String authId, String authKey) throws DraleniaClientException {
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, "readPeigId", MethodName.READ_PEIG_ID, AlgorithmName.PEIG_MGMT);
        return PeigUtils.getPeig(SearchUtils.getPersonalObjectAttributes(response));
    }
    
    /**
     * gets Id's of other PEIG's
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @return list of PEIG's
     * @throws DraleniaClientException
     */
    public List<Peig> otherPeigsId(String authId, String authKey) throws DraleniaClientException {
        ExecutePersonalObjectResponse response = callDPO(authId, authKey, "readPeigId", MethodName.READ_OTHER_PEIGS_ID, AlgorithmName.PEIG_MGMT);
        return SearchUtils.getPeigs(response);
    }
    
    /**
     * deactivates PEIG.
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @throws DraleniaClientException
     */
    public void deactivatePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        callDPO(authId, authKey, MethodName.DEACTIVATE_THE_PEIG, peigIdName, peigIdColor, peigIdType);
    }

    /**
     * activates PEIG
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @throws DraleniaClientException
     */
    public void activatePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        callDPO(authId, authKey, MethodName.ACTIVATE_THE_PEIG, peigIdName, peigIdColor, peigIdType);        
    }
    
    /**
     * removes PEIG.
     * 
     * 
     *
     * @param authId id which was given in subscription process on plan
     * @param authKey key which was given in subscription process on plan
     * @throws DraleniaClientException
     */
    public void removePeig(String authId, String authKey, String peigIdName, String peigIdColor, String peigIdType) throws DraleniaClientException {
        callDPO(authId, authKey, MethodName.REMOVE_THE_PEIG, peigIdName, peigIdColor, peigIdType);  
    }

    private void iLRegister(String authId, String authKey, Boolean draleniaLocalFactorApproved) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject();
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("draleniaLocalFactorApproved", draleniaLocalFactorApproved));
        callDPO(authId, authKey, MethodName.IL_REGISTER, personalObject);
    }
}
