/*
 * Checks how SearchUtils turns an ExecutePersonalObjectResponse into a SearchResult. The paging
 * attributes of the response's personal object fill the result's counters. Each dependent object
 * becomes one row of the kind being read: UserProfile, Event, Statistics or SecurityProfile. Rows
 * are built from name-value pairs by dependent and wrapped with fixed paging values by response.
 * The last test also checks that what securityProfileToPersonalObject writes, the security profile
 * reader reads back.
 */
package com.dralenia.sdk.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralenia.sdk.pojo.DependentObject;
import com.dralenia.sdk.pojo.Event;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.pojo.SecurityProfile;
import com.dralenia.sdk.pojo.Statistics;
import com.dralenia.sdk.pojo.UserProfile;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SearchUtilsTest {

    /**
     * Takes names and values in turn. An odd count throws ArrayIndexOutOfBoundsException, and a
     * repeated name is added as a separate attribute.
     */
    private static DependentObject dependent(Object... nameValues) {
        DependentObject dependentObject = new DependentObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            dependentObject.addPersonalObjectAttribute(new PersonalObjectAttribute((String) nameValues[i], nameValues[i + 1]));
        }
        return dependentObject;
    }

    private static ExecutePersonalObjectResponse response(DependentObject... dependents) {
        PersonalObject personalObject = new PersonalObject();
        // Paging values are strings such as "42", so the reader must parse them into numbers;
        // sortAsc alone is a Boolean.
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("recordsSum", "42"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("pageNum", "2"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("recordsPerPage", "10"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("pagesSum", "5"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("recordsFrom", "11"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("recordsTo", "20"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("sortColumn", "email"));
        personalObject.addPersonalObjectAttribute(new PersonalObjectAttribute("sortAsc", Boolean.FALSE));
        for (DependentObject dependent : dependents) {
            personalObject.addDependentObject(dependent);
        }
        ExecutePersonalObjectResponse response = new ExecutePersonalObjectResponse();
        response.setPersonalObject(personalObject);
        return response;
    }

    @Test
    void searchUsersResultHasPagingAndUsers() throws Exception {
        // user_email appears twice and must end up as one list, and draleniaApproved holds text
        // that is not a date.
        SearchResult result = SearchUtils.getSearchUsersResult(response(dependent(
                "user_email", "a@b.c", "user_email", "d@e.f", "user_name", "Ann",
                "draleniaUserProxyId", "p-1", "draleniaUdi", "udi-1", "draleniaApproved", "not a date",
                "draleniaLocalFactorApproved", Boolean.TRUE, "proofingStatus", "DONE", "proofingType", "FORM")));

        assertEquals(42, result.getRecordsSum());
        assertEquals(2, result.getPageNum());
        assertEquals(10, result.getRecordsPerPage());
        assertEquals(5, result.getPagesSum());
        assertEquals(11, result.getRecordsFrom());
        assertEquals(20, result.getRecordsTo());
        assertEquals("email", result.getSortColumn());
        assertEquals(Boolean.FALSE, result.getSortAsc());
        UserProfile user = (UserProfile) result.getObjects().get(0);
        // The user_ prefix is stripped, and both emails are kept under email in the order given.
        assertEquals(Arrays.asList("a@b.c", "d@e.f"), user.getData().getAttributes().get("email"));
        assertEquals(Arrays.asList("Ann"), user.getData().getAttributes().get("name"));
        assertEquals("udi-1", user.getProxy().getDraleniaUdi());
        assertEquals("p-1", user.getProxy().getDraleniaUserProxyId());
        // A draleniaApproved that cannot be parsed gives null text rather than an error.
        assertNull(user.getProxy().getDraleniaApprovedAsText());
        assertEquals(Boolean.TRUE, user.getProxy().getDraleniaLocalFactorApproved());
        assertEquals("DONE", user.getProxy().getProofingStatus());
    }

    @Test
    void eventsAndStatisticsFormatTheirDates() throws Exception {
        SearchResult events = SearchUtils.getReadEventsResult(response(
                dependent("millis", "1700000000000", "eventType", "AUTH", "lfStatus", "OK"),
                dependent("millis", "yesterday")));
        Event event = (Event) events.getObjects().get(0);
        // 1700000000000 ms is 14 November 2023 at 22:13:20 UTC, so the text shows the 14th or the
        // 15th depending on the JVM's default time zone. The format is day.month.year
        // hours:minutes.
        assertTrue(event.getMillisAsText().matches("1[45]\\.11\\.2023 \\d\\d:\\d\\d"), event.getMillisAsText());
        assertEquals("AUTH", event.getEventType());
        assertEquals("OK", event.getLfStatus());
        // A millis value that is not a number gives null text.
        assertNull(((Event) events.getObjects().get(1)).getMillisAsText());

        SearchResult statistics = SearchUtils.getReadStatisticsResult(response(
                dependent("year", "2024", "month", "2", "total", "9", "ios", "4", "usb", "1"),
                dependent("year", "2023"),
                dependent("year", "2023", "month", "June")));
        Statistics february = (Statistics) statistics.getObjects().get(0);
        // Year 2024 and month 2 give 2024/02, with the month padded to two digits.
        assertEquals("2024/02", february.getDate());
        assertEquals("9", february.getTotal());
        assertEquals("4", february.getIOS());
        assertEquals("1", february.getUsb());
        // A year alone gives just the year, while a month that is not a number, such as June,
        // gives no date at all.
        assertEquals("2023", ((Statistics) statistics.getObjects().get(1)).getDate());
        assertNull(((Statistics) statistics.getObjects().get(2)).getDate());
    }

    @Test
    void securityProfileSurvivesToPersonalObjectAndBack() throws Exception {
        SecurityProfile profile = new SecurityProfile();
        profile.setProfileName("strong");
        profile.setProfileTemplate("default");
        profile.setValidityTime(86400000L);
        profile.setDirectInit(Boolean.TRUE);
        profile.setAutomaticIdentityChangeInExpirationCountdownTime(Boolean.FALSE);
        profile.setAutomaticIdentityChangeInExpirationCountdownUses(Boolean.TRUE);
        profile.setIdentificatorLength(32);
        profile.setAsymmetricKeyLength(2048);
        profile.setRandomStringLength(64);
        profile.setAuthenticationKeyLength(256);
        profile.setReplicationKeyLength(256);
        profile.setSymmetricKeyLength(128);
        profile.setSecondAuthenticationKeyLength(256);
        profile.setFailureCountPeig(3);
        profile.setFailureCountAim(5);
        profile.setECGenParameterSpec("secp256r1");
        profile.setVectorLength(16);

        PersonalObject personalObject = new PersonalObject();
        // The profile is written into an empty personal object. Its attributes are then moved to a
        // dependent object, because the reader takes each security profile from a dependent.
        SearchUtils.securityProfileToPersonalObject(profile, personalObject);
        DependentObject dependent = new DependentObject();
        dependent.setPersonalObjectAttributeList(personalObject.getPersonalObjectAttributeList());
        // priority is added as the string 3 and must be read back as the number 3.
        dependent.addPersonalObjectAttribute(new PersonalObjectAttribute("priority", "3"));

        SecurityProfile read = (SecurityProfile) SearchUtils.getReadSecurityProfilesResult(response(dependent)).getObjects().get(0);
        assertEquals("strong", read.getProfileName());
        assertEquals("default", read.getProfileTemplate());
        assertEquals(86400000L, read.getValidityTime());
        // validityCount was never set and stays null after the round trip.
        assertNull(read.getValidityCount());
        assertEquals(Boolean.TRUE, read.getDirectInit());
        assertEquals(Boolean.FALSE, read.getAutomaticIdentityChangeInExpirationCountdownTime());
        assertEquals(Boolean.TRUE, read.getAutomaticIdentityChangeInExpirationCountdownUses());
        assertEquals(32, read.getIdentificatorLength());
        assertEquals(2048, read.getAsymmetricKeyLength());
        assertEquals("secp256r1", read.getECGenParameterSpec());
        assertEquals(5, read.getFailureCountAim());
        assertEquals(16, read.getVectorLength());
        assertEquals(3, read.getPriority());
    }
}
