/*
 * Converts between the SDK's typed objects and the generic PersonalObject form, in which data
 * travels as named PersonalObjectAttribute values plus a list of DependentObject children. Reading
 * goes from the response through getPersonalObject, which throws when it is absent. Single results
 * come from the top-level attributes; lists come from one typed object per dependent object. For
 * lists, getSearchResult first copies paging fields and then lets the private SearchType pick the
 * builder. Writing runs the other way: the ...ToPersonalObject methods append attributes under the
 * names the private builders read, with numbers as strings and flags as Boolean objects. All
 * methods are static and keep no state between calls.
 */
package com.dralenia.sdk.util;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.Personalizable;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.pojo.ChangeEnforcementStatus;
import com.dralenia.sdk.pojo.Data;
import com.dralenia.sdk.pojo.DependentObject;
import com.dralenia.sdk.pojo.Event;
import com.dralenia.sdk.pojo.EventStatistic;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILProvider;
import com.dralenia.sdk.pojo.ILSecurityProfile;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.Proxy;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.pojo.SecurityProfile;
import com.dralenia.sdk.pojo.Statistics;
import com.dralenia.sdk.pojo.UserProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Easy getters for personal object attributes.
 */
public class SearchUtils
{
    /**
     * Easy way for getting peigs from response.
     *
     * @param response response.
     * @return list of peigs.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static List<Peig> getPeigs(Personalizable response) throws DraleniaClientException
    {
        // getPersonalObject throws PERSONAL_OBJECT_EMPTY before any list is touched, so the caller
        // gets a DraleniaClientException instead of an empty list when the response carries no
        // personal object.
        PersonalObject personalObject = getPersonalObject(response);
        List<Peig> peigs = new ArrayList<Peig>();
        List<DependentObject> dependentObjects = personalObject.getDependentObjectList();

        // One peig per dependent object, in list order; the top-level attributes of the personal
        // object are not read here.
        for (DependentObject dependentObject : dependentObjects)
        {
            List<PersonalObjectAttribute> personalObjectAttributes = dependentObject.getPersonalObjectAttributeList();

            // A dependent object without an attribute list is skipped instead of producing a peig,
            // so the result can be shorter than the dependent list: three dependents, one of them
            // with a null list, give two peigs.
            if (personalObjectAttributes != null)
            {
                peigs.add(PeigUtils.getPeig(personalObjectAttributes));
            }
        }

        return peigs;
    }

    /**
     * Easy way for getting random peigs.
     *
     * @return list of peigs.
     */
    public static List<Peig> getDummyPeigs()
    {
        // A new unseeded Random per call, so each call gives a different count and different
        // sample peigs.
        Random random = new Random();
        // nextInt(20) returns 0 to 19 inclusive, so the list may be empty and never holds 20 or
        // more peigs.
        int count = random.nextInt(20);
        List<Peig> peigs = new ArrayList<Peig>();

        for (int i = 0; i < count; i++)
        {
            peigs.add(PeigUtils.getDummyPeig());
        }

        return peigs;
    }

    /**
     * Easy way for getting users result from response.
     *
     * @param response response.
     * @return search result with some users.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getSearchUsersResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Each public read...Result method only fixes the SearchType; parsing is shared in
        // getSearchResult, so a new kind of list needs an enum constant, a branch there and a
        // wrapper like this one.
        return getSearchResult(response, SearchType.USERS);
    }

    /**
     * Easy way for getting events result from response.
     *
     * @param response response.
     * @return search result with some events.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getReadEventsResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // EVENTS makes getSearchResult build each item with getEvent, which also fills a formatted
        // text form of the millis value.
        return getSearchResult(response, SearchType.EVENTS);
    }

    /**
     * Easy way for getting event statistic result from response.
     *
     * @param response response.
     * @return search result with some event statistics.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getReadEventStatisticsResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // EVENT_STATISTICS items carry start and end times both as raw millis strings and as
        // formatted text.
        return getSearchResult(response, SearchType.EVENT_STATISTICS);
    }

    /**
     * Easy way for getting statistics result from response.
     *
     * @param response response.
     * @return search result with some statistics.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getReadStatisticsResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // STATISTICS items get their date after the attribute loop, from the year and month
        // attributes via yearAndMonthToText.
        return getSearchResult(response, SearchType.STATISTICS);
    }

    /**
     * Easy way for getting security profiles result from response.
     *
     * @param response response.
     * @return search result with some security profiles.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getReadSecurityProfilesResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // SECURITY_PROFILES items are built by the private list overload of getSecurityProfile,
        // the same one getSecurityProfile(response) uses for a single profile.
        return getSearchResult(response, SearchType.SECURITY_PROFILES);
    }

    /**
     * Easy way for getting IL security profiles result from response.
     *
     * @param response response.
     * @return search result with some IL security profiles.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SearchResult getReadILSecurityProfilesResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // IL_SECURITY_PROFILES items read only the five names the IL builder knows; other
        // attributes in a dependent object are ignored.
        return getSearchResult(response, SearchType.IL_SECURITY_PROFILES);
    }

    /**
     * Easy way for getting IL providers result from response.
     *
     * @param response response.
     * @return list of IL providers.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static List<ILProvider> getReadAllILProvidersResult(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Unlike the read...Result methods, no paging fields are copied; the result is a bare list
        // with one provider per dependent object, in order.
        PersonalObject personalObject = getPersonalObject(response);
        List<ILProvider> iLProviders = new ArrayList<ILProvider>();
        List<DependentObject> dependentObjects = personalObject.getDependentObjectList();

        for (DependentObject dependentObject : dependentObjects)
        {
            // A fresh provider per dependent object, so a missing name or URL attribute leaves
            // that field unset instead of carrying over the previous provider's value.
            ILProvider iLProvider = new ILProvider();
            List<PersonalObjectAttribute> personalObjectAttributes = dependentObject.getPersonalObjectAttributeList();

            for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
            {
                String name = personalObjectAttribute.getName();
                Object value = personalObjectAttribute.getValue();

                // Names are matched exactly and case-sensitively, and values are cast to String,
                // so a non-string value throws ClassCastException; if a name appears twice in one
                // dependent object, the later value wins.
                if (name.equals("iLProviderName"))
                {
                    iLProvider.setName((String)value);
                }
                else if (name.equals("iLProviderUrl"))
                {
                    iLProvider.setUrl((String)value);
                }
            }

            iLProviders.add(iLProvider);
        }

        return iLProviders;
    }

    /**
     * Easy way for getting user profile from response.
     *
     * @param response response.
     * @return user profile.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static UserProfile getUserProfile(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Reads the top-level attribute list, not dependent objects; getPersonalObjectAttributes
        // throws when either the personal object or its attribute list is null.
        return getUserProfile(getPersonalObjectAttributes(response));
    }

    /**
     * Easy way for getting change enforcement status from response.
     *
     * @param response response.
     * @return change enforcement status.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static ChangeEnforcementStatus getChangeEnforcementStatus(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Fields start at ChangeEnforcementStatus's defaults, so any of the six names absent from
        // the response leaves its field untouched; names other than these six are ignored.
        ChangeEnforcementStatus status = new ChangeEnforcementStatus();

        for (PersonalObjectAttribute personalObjectAttribute : getPersonalObjectAttributes(response))
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("totalUsers"))
            {
                // Counts arrive as decimal strings; a non-numeric string makes Integer.valueOf
                // throw NumberFormatException, which is not caught here and reaches the caller.
                status.setTotalUsers(Integer.valueOf((String)value));
            }
            else if (name.equals("totalIdentities"))
            {
                status.setTotalIdentities(Integer.valueOf((String)value));
            }
            else if (name.equals("identitiesToChange"))
            {
                status.setIdentitiesToChange(Integer.valueOf((String)value));
            }
            else if (name.equals("enforceChangeRunning"))
            {
                // Flags are expected as Boolean objects, not text, so a value sent as the string
                // "true" would fail this cast with ClassCastException.
                status.setEnforceChangeRunning((Boolean)value);
            }
            else if (name.equals("updateStatusRunning"))
            {
                status.setUpdateStatusRunning((Boolean)value);
            }
            else if (name.equals("firstRun"))
            {
                status.setFirstRun((Boolean)value);
            }
        }

        return status;
    }

    /**
     * Easy way for getting security profile from response.
     *
     * @param response response.
     * @return security profile.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static SecurityProfile getSecurityProfile(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Delegates to the private list overload, which parses the same attribute names that
        // securityProfileToPersonalObject writes.
        return getSecurityProfile(getPersonalObjectAttributes(response));
    }

    /**
     * Easy way for getting security profile templates from response.
     *
     * @param response response.
     * @return security profile templates.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static List<String> getSecurityProfileTemplates(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Every top-level attribute value is taken as a template name regardless of its attribute
        // name, in list order.
        return getSecurityProfileTemplates(getPersonalObjectAttributes(response));
    }

    /**
     * Easy way for getting IL security profile from response.
     *
     * @param response response.
     * @return IL security profile.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static ILSecurityProfile getILSecurityProfile(ExecutePersonalObjectResponse response) throws DraleniaClientException
    {
        // Single-profile counterpart of getReadILSecurityProfilesResult, reading the top-level
        // attributes instead of dependent objects.
        return getILSecurityProfile(getPersonalObjectAttributes(response));
    }

    /**
     * Easy way for getting personal object from response.
     *
     * @param response response.
     * @return personal object.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static PersonalObject getPersonalObject(Personalizable response) throws DraleniaClientException
    {
        // Every reading method in this class passes through here, so this is the one place where a
        // response without a personal object becomes a client exception.
        PersonalObject personalObject = response.getPersonalObject();

        if (personalObject != null)
        {
            return personalObject;
        }
        else
        {
            throw new DraleniaClientException(ClientStatus.PERSONAL_OBJECT_EMPTY);
        }
    }

    /**
     * Easy way for getting personal object attributes from response.
     *
     * @param response response.
     * @return personal object attributes.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static List<PersonalObjectAttribute> getPersonalObjectAttributes(Personalizable response) throws DraleniaClientException
    {
        PersonalObject personalObject = getPersonalObject(response);

        // An empty list passes this check and is returned as is; only a null list raises
        // PERSONAL_OBJECT_ATTRIBUTES_EMPTY.
        List<PersonalObjectAttribute> personalObjectAttributes = personalObject.getPersonalObjectAttributeList();

        if (personalObjectAttributes != null)
        {
            return personalObjectAttributes;
        }
        else
        {
            throw new DraleniaClientException(ClientStatus.PERSONAL_OBJECT_ATTRIBUTES_EMPTY);
        }
    }

    /**
     * Easy way for getting byte array value of personal object attribute.
     *
     * @param response response.
     * @param name attribute name.
     * @return byte array value of personal object attribute.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static byte[] getByteArrayPersonalObjectAttribute(Personalizable response, String name) throws DraleniaClientException
    {
        // A plain cast on the first attribute with this name: a value of another type throws
        // ClassCastException, and a present attribute whose value is null comes back as null
        // instead of raising an exception.
        return (byte[])getPersonalObjectAttribute(response, name);
    }

    /**
     * Easy way for getting boolean value of personal object attribute.
     *
     * @param response response.
     * @param name attribute name.
     * @return boolean value of personal object attribute.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static Boolean getBooleanPersonalObjectAttribute(Personalizable response, String name) throws DraleniaClientException
    {
        // A missing attribute raises PERSONAL_OBJECT_ATTRIBUTE_NOT_FOUND, but a null value is
        // returned as a null Boolean, which throws NullPointerException if the caller unboxes it
        // to boolean.
        return (Boolean)getPersonalObjectAttribute(response, name);
    }

    /**
     * Easy way for getting string value of personal object attribute.
     *
     * @param response response.
     * @param name attribute name.
     * @return string value of personal object attribute.
     * @throws DraleniaClientException if some required value is missing.
     */
    public static String getStringPersonalObjectAttribute(Personalizable response, String name) throws DraleniaClientException
    {
        return (String)getPersonalObjectAttribute(response, name);
    }

    /**
     * Easy way for search filter to personal object.
     *
     * @param searchFilter search filter.
     * @param personalObject personal object.
     */
    public static void searchFilterToPersonalObject(SearchFilter searchFilter, PersonalObject personalObject)
    {
        // Attributes are appended, not replaced, so calling this twice on one personal object
        // leaves every name in it twice.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("searchCriteria", searchFilter.getSearchCriteria()));
        // Paging numbers are sent in their decimal string form, the same form
        // personalObjectToSearchResult parses back with Integer.valueOf.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("pageNum", String.valueOf(searchFilter.getPageNum())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("rowsPerPage", String.valueOf(searchFilter.getRowsPerPage())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("sortColumn", searchFilter.getSortColumn()));
        // sortAsc is passed as its own object rather than as a string, matching the Boolean cast
        // personalObjectToSearchResult applies on the way back.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("sortAsc", searchFilter.getSortAsc()));
    }

    /**
     * Easy way for data to personal object.
     *
     * @param data data.
     * @param personalObject personal object.
     */
    public static void dataToPersonalObject(Data data, PersonalObject personalObject)
    {
        // A key may hold several values, and each value becomes its own attribute: a key "email"
        // with two values adds two attributes both named "user_email", and a key with an empty
        // list adds nothing.
        for (Map.Entry<String, List<Object>> dataAttribute : data.getAttributes().entrySet())
        {
            String key = dataAttribute.getKey();
            List<Object> values = dataAttribute.getValue();

            for (Object value : values)
            {
                PersonalObjectAttribute personalObjectAttribute = new PersonalObjectAttribute();
                // The "user_" prefix is what the private getUserProfile strips to put the value
                // back into Data under its plain key.
                personalObjectAttribute.setName("user_" + key);
                personalObjectAttribute.setValue(value);
                personalObject.addPersonalObjectAttribute(personalObjectAttribute);
            }
        }
    }

    /**
     * Easy way for security profile to personal object.
     *
     * @param securityProfile security profile.
     * @param personalObject personal object.
     */
    public static void securityProfileToPersonalObject(SecurityProfile securityProfile, PersonalObject personalObject)
    {
        // Name and template are always written, even when their values are null.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", securityProfile.getProfileName()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileTemplate", securityProfile.getProfileTemplate()));

        // The four validity and countdown numbers are optional: when null they are left out
        // entirely, so the reading side's Long.valueOf and Integer.valueOf never receive them.
        if (securityProfile.getValidityTime() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("validityTime", String.valueOf(securityProfile.getValidityTime())));
        }

        if (securityProfile.getValidityCount() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("validityCount", String.valueOf(securityProfile.getValidityCount())));
        }

        if (securityProfile.getExpirationCountdownTime() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("expirationCountdownTime", String.valueOf(securityProfile.getExpirationCountdownTime())));
        }

        if (securityProfile.getExpirationCountdownUses() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("expirationCountdownUses", String.valueOf(securityProfile.getExpirationCountdownUses())));
        }

        // Boolean flags are passed as objects, matching the (Boolean) casts in the private
        // getSecurityProfile.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("automaticIdentityChangeInExpirationCountdownTime", securityProfile.getAutomaticIdentityChangeInExpirationCountdownTime()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("automaticIdentityChangeInExpirationCountdownUses", securityProfile.getAutomaticIdentityChangeInExpirationCountdownUses()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("directInit", securityProfile.getDirectInit()));
        // The remaining numeric fields are always written through String.valueOf, and the private
        // getSecurityProfile parses each back under the same name with Integer.valueOf.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("identificatorLength", String.valueOf(securityProfile.getIdentificatorLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("verificationMethod", securityProfile.getVerificationMethod()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("hashAlgorithm", securityProfile.getHashAlgorithm()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("asymmetricKeyAlgorithm", securityProfile.getAsymmetricKeyAlgorithm()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("asymmetricKeyLength", String.valueOf(securityProfile.getAsymmetricKeyLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("signatureAlgorithm", securityProfile.getSignatureAlgorithm()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("cipherTransformation", securityProfile.getCipherTransformation()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("randomStringLength", String.valueOf(securityProfile.getRandomStringLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("keyAgreementProtocol", securityProfile.getKeyAgreementProtocol()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("authenticationKeyLength", String.valueOf(securityProfile.getAuthenticationKeyLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("replicationKeyLength", String.valueOf(securityProfile.getReplicationKeyLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("initKeyAgreementAlgorithm", securityProfile.getInitKeyAgreementAlgorithm()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("sessionCipherTransformation", securityProfile.getSessionCipherTransformation()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("symmetricKeyLength", String.valueOf(securityProfile.getSymmetricKeyLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("hmacAlgorithm", securityProfile.getHmacAlgorithm()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("eCGenParameterSpec", securityProfile.getECGenParameterSpec()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("secondAuthenticationKeyLength", String.valueOf(securityProfile.getSecondAuthenticationKeyLength())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("signatureEncoding", securityProfile.getSignatureEncoding()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("failureCountPeig", String.valueOf(securityProfile.getFailureCountPeig())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("failureCountAim", String.valueOf(securityProfile.getFailureCountAim())));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("vectorLength", String.valueOf(securityProfile.getVectorLength())));
    }

    /**
     * Easy way for IL security profile to personal object.
     *
     * @param iLSecurityProfile IL security profile.
     * @param personalObject personal object.
     */
    public static void iLSecurityProfileToPersonalObject(ILSecurityProfile iLSecurityProfile, PersonalObject personalObject)
    {
        // Same shape as securityProfileToPersonalObject, limited to the five fields the IL builder
        // reads; validity time and count are again omitted when null.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileName", iLSecurityProfile.getProfileName()));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("profileTemplate", iLSecurityProfile.getProfileTemplate()));

        if (iLSecurityProfile.getValidityTime() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("validityTime", String.valueOf(iLSecurityProfile.getValidityTime())));
        }

        if (iLSecurityProfile.getValidityCount() != null)
        {
            personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("validityCount", String.valueOf(iLSecurityProfile.getValidityCount())));
        }

        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("identificatorLength", String.valueOf(iLSecurityProfile.getIdentificatorLength())));
    }

    /**
     * Easy way for adapt local factor.
     *
     * @param draleniaLocalFactorApproved local factor.
     * @return "false" if {@code draleniaLocalFactorApproved} is {@code null} otherwise there is real value of local factor.
     */
    public static Boolean getRealDraleniaLocalFactorApproved(Boolean draleniaLocalFactorApproved)
    {
        // Null means no value was received and is reported as FALSE; a non-null value, true or
        // false, is returned unchanged.
        Boolean realDraleniaLocalFactorApproved = Boolean.FALSE;

        if (draleniaLocalFactorApproved != null)
        {
            realDraleniaLocalFactorApproved = draleniaLocalFactorApproved;
        }

        return realDraleniaLocalFactorApproved;
    }

    /**
     * Copies paging and sorting metadata from the top-level attributes into searchResult; other
     * names are ignored, and a field whose name is absent keeps SearchResult's default.
     */
    private static void personalObjectToSearchResult(PersonalObject personalObject, SearchResult searchResult)
    {
        List<PersonalObjectAttribute> personalObjectAttributes = personalObject.getPersonalObjectAttributeList();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("recordsSum"))
            {
                // Numeric paging values arrive as strings: "3" becomes 3, while a non-numeric
                // value throws NumberFormatException out of the calling read...Result method.
                searchResult.setRecordsSum(Integer.valueOf((String)value));
            }
            else if (name.equals("pageNum"))
            {
                searchResult.setPageNum(Integer.valueOf((String)value));
            }
            else if (name.equals("recordsPerPage"))
            {
                searchResult.setRecordsPerPage(Integer.valueOf((String)value));
            }
            else if (name.equals("pagesSum"))
            {
                searchResult.setPagesSum(Integer.valueOf((String)value));
            }
            else if (name.equals("recordsFrom"))
            {
                searchResult.setRecordsFrom(Integer.valueOf((String)value));
            }
            else if (name.equals("recordsTo"))
            {
                searchResult.setRecordsTo(Integer.valueOf((String)value));
            }
            else if (name.equals("sortColumn"))
            {
                searchResult.setSortColumn((String)value);
            }
            else if (name.equals("sortAsc"))
            {
                // Unlike the numbers, sortAsc arrives as a Boolean object and is cast directly.
                searchResult.setSortAsc((Boolean)value);
            }
        }
    }

    /**
     * A linear scan over the top-level attributes; with duplicate names the first match wins. The
     * thrown status carries the name, and a missing attribute is kept distinct from a present one
     * whose value is null.
     */
    private static Object getPersonalObjectAttribute(Personalizable response, String name) throws DraleniaClientException
    {
        for (PersonalObjectAttribute personalObjectAttribute : getPersonalObjectAttributes(response))
        {
            if (personalObjectAttribute.getName().equals(name))
            {
                return personalObjectAttribute.getValue();
            }
        }

        throw new DraleniaClientException(ClientStatus.PERSONAL_OBJECT_ATTRIBUTE_NOT_FOUND, name);
    }

    /**
     * Builds one page of results: paging fields from the top-level attributes first, then one item
     * per dependent object in the same order, converted by the builder that searchType selects.
     */
    private static SearchResult getSearchResult(ExecutePersonalObjectResponse response, SearchType searchType) throws DraleniaClientException
    {
        PersonalObject personalObject = getPersonalObject(response);
        SearchResult searchResult = new SearchResult();
        // Reads the top-level personal object, not the dependents, because only that level carries
        // recordsSum, pageNum and the other paging fields.
        personalObjectToSearchResult(personalObject, searchResult);
        List<DependentObject> dependentObjects = personalObject.getDependentObjectList();

        for (DependentObject dependentObject : dependentObjects)
        {
            List<PersonalObjectAttribute> personalObjectAttributes = dependentObject.getPersonalObjectAttributeList();

            // The type is fixed for the whole call, so every item in one result is the same kind
            // of object; a type without a branch here would add no items while still returning the
            // paging fields.
            if (searchType.equals(SearchType.USERS))
            {
                searchResult.addObject(getUserProfile(personalObjectAttributes));
            }
            else if (searchType.equals(SearchType.EVENTS))
            {
                searchResult.addObject(getEvent(personalObjectAttributes));
            }
            else if (searchType.equals(SearchType.EVENT_STATISTICS))
            {
                searchResult.addObject(getEventStatistic(personalObjectAttributes));
            }
            else if (searchType.equals(SearchType.STATISTICS))
            {
                searchResult.addObject(getStatistics(personalObjectAttributes));
            }
            else if (searchType.equals(SearchType.SECURITY_PROFILES))
            {
                searchResult.addObject(getSecurityProfile(personalObjectAttributes));
            }
            else if (searchType.equals(SearchType.IL_SECURITY_PROFILES))
            {
                searchResult.addObject(getILSecurityProfile(personalObjectAttributes));
            }
        }

        return searchResult;
    }

    /**
     * Splits a flat attribute list in two: names with the "user_" prefix go into Data, and six
     * fixed names (draleniaUserProxyId, draleniaUdi, draleniaApproved,
     * draleniaLocalFactorApproved, proofingStatus, proofingType) go into Proxy.
     */
    private static UserProfile getUserProfile(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        UserProfile userProfile = new UserProfile();
        Data data = new Data();
        Proxy proxy = new Proxy();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.startsWith("user_"))
            {
                // Stripping the prefix turns "user_email" into "email"; addAttribute is called
                // once per attribute, so repeated names reach Data as separate calls in list
                // order.
                name = name.substring("user_".length());
                data.addAttribute(name, value);
            }
            else if (name.equals("draleniaUserProxyId"))
            {
                proxy.setDraleniaUserProxyId((String)value);
            }
            else if (name.equals("draleniaUdi"))
            {
                proxy.setDraleniaUdi((String)value);
            }
            else if (name.equals("draleniaApproved"))
            {
                proxy.setDraleniaApproved((String)value);
                // The approval time arrives as a millis string; the raw string is always kept, and
                // its text form is null when the string is not a number.
                proxy.setDraleniaApprovedAsText(millisToText(proxy.getDraleniaApproved()));
            }
            else if (name.equals("draleniaLocalFactorApproved"))
            {
                // Stored as received, possibly null; getRealDraleniaLocalFactorApproved is the
                // public helper that maps null to false.
                proxy.setDraleniaLocalFactorApproved((Boolean)value);
            }
            else if (name.equals("proofingStatus"))
            {
                proxy.setProofingStatus((String)value);
            }
            else if (name.equals("proofingType"))
            {
                proxy.setProofingType((String)value);
            }
        }

        userProfile.setData(data);
        userProfile.setProxy(proxy);
        return userProfile;
    }

    /**
     * Every Event value is read as a String, and only millis gets a second, formatted form.
     */
    private static Event getEvent(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        Event event = new Event();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("millis"))
            {
                event.setMillis((String)value);
                // Formats the value just stored, so the text always matches the raw millis kept on
                // the event.
                event.setMillisAsText(millisToText(event.getMillis()));
            }
            else if (name.equals("eventType"))
            {
                event.setEventType((String)value);
            }
            else if (name.equals("operation"))
            {
                event.setOperation((String)value);
            }
            else if (name.equals("method"))
            {
                event.setMethod((String)value);
            }
            else if (name.equals("category"))
            {
                event.setCategory((String)value);
            }
            else if (name.equals("sessionStatus"))
            {
                event.setSessionStatus((String)value);
            }
            else if (name.equals("authStatus"))
            {
                event.setAuthStatus((String)value);
            }
            else if (name.equals("lfStatus"))
            {
                event.setLfStatus((String)value);
            }
        }

        return event;
    }

    /**
     * Start and end times each keep the raw millis string plus a formatted form; usesCount stays a
     * string.
     */
    private static EventStatistic getEventStatistic(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        EventStatistic eventStatistic = new EventStatistic();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("startTime"))
            {
                eventStatistic.setStartTime((String)value);
                eventStatistic.setStartTimeAsText(millisToText(eventStatistic.getStartTime()));
            }
            else if (name.equals("endTime"))
            {
                eventStatistic.setEndTime((String)value);
                eventStatistic.setEndTimeAsText(millisToText(eventStatistic.getEndTime()));
            }
            else if (name.equals("usesCount"))
            {
                eventStatistic.setUsesCount((String)value);
            }
        }

        return eventStatistic;
    }

    private static Statistics getStatistics(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        Statistics statistics = new Statistics();
        // Year and month are collected first and combined after the loop, because they may appear
        // in any order in the list.
        String year = null;
        String month = null;

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("year"))
            {
                year = (String)value;
            }
            else if (name.equals("month"))
            {
                month = (String)value;
            }
            else if (name.equals("total"))
            {
                // The counters are stored as strings and nothing here parses them, so non-numeric
                // values pass through without error.
                statistics.setTotal((String)value);
            }
            else if (name.equals("authentication"))
            {
                statistics.setAuthentication((String)value);
            }
            else if (name.equals("transaction"))
            {
                statistics.setTransaction((String)value);
            }
            else if (name.equals("other"))
            {
                statistics.setOther((String)value);
            }
            else if (name.equals("lf"))
            {
                statistics.setLf((String)value);
            }
            else if (name.equals("lfKeyboard"))
            {
                statistics.setLfKeyboard((String)value);
            }
            else if (name.equals("lfBt"))
            {
                statistics.setLfBt((String)value);
            }
            else if (name.equals("lfNfc"))
            {
                statistics.setLfNfc((String)value);
            }
            else if (name.equals("lfTouch"))
            {
                statistics.setLfTouch((String)value);
            }
            else if (name.equals("android"))
            {
                statistics.setAndroid((String)value);
            }
            else if (name.equals("ios"))
            {
                statistics.setIOS((String)value);
            }
            else if (name.equals("windows"))
            {
                statistics.setWindows((String)value);
            }
            else if (name.equals("mac"))
            {
                statistics.setMac((String)value);
            }
            else if (name.equals("usb"))
            {
                statistics.setUsb((String)value);
            }
        }

        // Runs once after all attributes are seen: a year with no month gives the year text
        // unchanged, and no year gives null whatever the month.
        statistics.setDate(yearAndMonthToText(year, month));
        return statistics;
    }

    /**
     * Mirror of securityProfileToPersonalObject: numbers arrive as strings and are parsed, flags
     * arrive as Boolean objects, and a non-numeric value throws NumberFormatException to the
     * caller.
     */
    private static SecurityProfile getSecurityProfile(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        SecurityProfile securityProfile = new SecurityProfile();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("profileName"))
            {
                securityProfile.setProfileName((String)value);
            }
            else if (name.equals("profileTemplate"))
            {
                securityProfile.setProfileTemplate((String)value);
            }
            else if (name.equals("validityTime"))
            {
                // Validity time and expiration countdown time are parsed as Long; all other
                // numeric fields use Integer.
                securityProfile.setValidityTime(Long.valueOf((String)value));
            }
            else if (name.equals("validityCount"))
            {
                securityProfile.setValidityCount(Integer.valueOf((String)value));
            }
            else if (name.equals("expirationCountdownTime"))
            {
                securityProfile.setExpirationCountdownTime(Long.valueOf((String)value));
            }
            else if (name.equals("expirationCountdownUses"))
            {
                securityProfile.setExpirationCountdownUses(Integer.valueOf((String)value));
            }
            else if (name.equals("priority"))
            {
                securityProfile.setPriority(Integer.valueOf((String)value));
            }
            else if (name.equals("automaticIdentityChangeInExpirationCountdownTime"))
            {
                securityProfile.setAutomaticIdentityChangeInExpirationCountdownTime((Boolean)value);
            }
            else if (name.equals("automaticIdentityChangeInExpirationCountdownUses"))
            {
                securityProfile.setAutomaticIdentityChangeInExpirationCountdownUses((Boolean)value);
            }
            else if (name.equals("directInit"))
            {
                securityProfile.setDirectInit((Boolean)value);
            }
            else if (name.equals("identificatorLength"))
            {
                securityProfile.setIdentificatorLength(Integer.valueOf((String)value));
            }
            else if (name.equals("verificationMethod"))
            {
                securityProfile.setVerificationMethod((String)value);
            }
            else if (name.equals("hashAlgorithm"))
            {
                securityProfile.setHashAlgorithm((String)value);
            }
            else if (name.equals("asymmetricKeyAlgorithm"))
            {
                securityProfile.setAsymmetricKeyAlgorithm((String)value);
            }
            else if (name.equals("asymmetricKeyLength"))
            {
                securityProfile.setAsymmetricKeyLength(Integer.valueOf((String)value));
            }
            else if (name.equals("signatureAlgorithm"))
            {
                securityProfile.setSignatureAlgorithm((String)value);
            }
            else if (name.equals("cipherTransformation"))
            {
                securityProfile.setCipherTransformation((String)value);
            }
            else if (name.equals("randomStringLength"))
            {
                securityProfile.setRandomStringLength(Integer.valueOf((String)value));
            }
            else if (name.equals("keyAgreementProtocol"))
            {
                securityProfile.setKeyAgreementProtocol((String)value);
            }
            else if (name.equals("authenticationKeyLength"))
            {
                securityProfile.setAuthenticationKeyLength(Integer.valueOf((String)value));
            }
            else if (name.equals("replicationKeyLength"))
            {
                securityProfile.setReplicationKeyLength(Integer.valueOf((String)value));
            }
            else if (name.equals("initKeyAgreementAlgorithm"))
            {
                securityProfile.setInitKeyAgreementAlgorithm((String)value);
            }
            else if (name.equals("sessionCipherTransformation"))
            {
                securityProfile.setSessionCipherTransformation((String)value);
            }
            else if (name.equals("symmetricKeyLength"))
            {
                securityProfile.setSymmetricKeyLength(Integer.valueOf((String)value));
            }
            else if (name.equals("hmacAlgorithm"))
            {
                securityProfile.setHmacAlgorithm((String)value);
            }
            else if (name.equals("eCGenParameterSpec"))
            {
                securityProfile.setECGenParameterSpec((String)value);
            }
            else if (name.equals("secondAuthenticationKeyLength"))
            {
                securityProfile.setSecondAuthenticationKeyLength(Integer.valueOf((String)value));
            }
            else if (name.equals("signatureEncoding"))
            {
                securityProfile.setSignatureEncoding((String)value);
            }
            else if (name.equals("failureCountPeig"))
            {
                securityProfile.setFailureCountPeig(Integer.valueOf((String)value));
            }
            else if (name.equals("failureCountAim"))
            {
                securityProfile.setFailureCountAim(Integer.valueOf((String)value));
            }
            else if (name.equals("vectorLength"))
            {
                securityProfile.setVectorLength(Integer.valueOf((String)value));
            }
        }

        return securityProfile;
    }

    /**
     * Reads only profileName, profileTemplate, validityTime, validityCount and
     * identificatorLength; other names are ignored, and absent ones leave their fields at the
     * defaults.
     */
    private static ILSecurityProfile getILSecurityProfile(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        ILSecurityProfile iLSecurityProfile = new ILSecurityProfile();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            String name = personalObjectAttribute.getName();
            Object value = personalObjectAttribute.getValue();

            if (name.equals("profileName"))
            {
                iLSecurityProfile.setProfileName((String)value);
            }
            else if (name.equals("profileTemplate"))
            {
                iLSecurityProfile.setProfileTemplate((String)value);
            }
            else if (name.equals("validityTime"))
            {
                iLSecurityProfile.setValidityTime(Long.valueOf((String)value));
            }
            else if (name.equals("validityCount"))
            {
                iLSecurityProfile.setValidityCount(Integer.valueOf((String)value));
            }
            else if (name.equals("identificatorLength"))
            {
                iLSecurityProfile.setIdentificatorLength(Integer.valueOf((String)value));
            }
        }

        return iLSecurityProfile;
    }

    /**
     * The attribute name is not checked, so every attribute in the list counts as one template; an
     * empty list gives an empty result.
     */
    private static List<String> getSecurityProfileTemplates(List<PersonalObjectAttribute> personalObjectAttributes)
    {
        List<String> securityProfileTemplates = new ArrayList<String>();

        for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes)
        {
            Object value = personalObjectAttribute.getValue();
            securityProfileTemplates.add((String)value);
        }

        return securityProfileTemplates;
    }

    /**
     * Turns an epoch-millis string into "dd.MM.yyyy HH:mm" text in the JVM's default time zone. A
     * null or non-numeric input makes Long.valueOf throw NumberFormatException, which is caught,
     * so the method returns null instead of failing the whole parse.
     */
    private static String millisToText(String millis)
    {
        String text = null;

        try
        {
            long millisAsLong = Long.valueOf(millis);
            // A new SimpleDateFormat per call, because that class is not thread-safe and these
            // static methods may run on several threads at once.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            // format receives the autoboxed Long, which DateFormat accepts as a Number holding
            // milliseconds.
            text = format.format(millisAsLong);
        }
        catch (NumberFormatException e)
        {
            // not a number, text stays null
        }

        return text;
    }

    /**
     * Returns null without a year and the year string unchanged without a month. When both are
     * given it returns "yyyy/MM" text, and a non-numeric year or month also gives null.
     */
    private static String yearAndMonthToText(String year, String month)
    {
        String text = null;

        if (year != null)
        {
            if (month != null)
            {
                try
                {
                    // Starts from the current time; only year and month reach the output, so the
                    // time of day carried over does not matter.
                    Calendar calendar = Calendar.getInstance();
                    // first day of month, so that a short month does not roll over into the next one
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.YEAR, Integer.valueOf(year));
                    // Calendar months are zero-based, so the attribute is taken as one-based: "2"
                    // sets MONTH to 1 and formats as "02". The calendar is lenient by default, so
                    // "13" rolls into the first month of the next year instead of failing.
                    calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
                    text = format.format(calendar.getTimeInMillis());
                }
                catch (NumberFormatException e)
                {
                    // not a number, text stays null
                }
            }
            else
            {
                text = year;
            }
        }

        return text;
    }

    /**
     * Selects which private builder getSearchResult applies to each dependent object; being
     * private, its values are chosen only by the public read...Result wrappers.
     */
    private enum SearchType
    {
        USERS, EVENTS, EVENT_STATISTICS, STATISTICS, SECURITY_PROFILES, IL_SECURITY_PROFILES
    }
}
