/*
 * Checks the security administration calls of the advanced client against the shared StandInAim.
 * The constructor opens an admin session through activeSession, and every call passes that
 * session's authId and authKey. For reads, a test first queues the AIM's answer under the method
 * name with aim().answer and then checks how the client maps string, boolean and binary attributes
 * into typed objects. For writes, it reads back with lastRequest the request the AIM last received
 * for that method and checks each attribute sent. The IL profile and provider calls go through the
 * simple client's callDPO with decoded keys and the SearchUtils converters.
 */
package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.activeSession;
import static com.dralenia.sdk.StandInAimFixture.aim;
import static com.dralenia.sdk.StandInAimFixture.aimObject;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aim.StandInAim;

import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ChangeEnforcementStatus;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.ILProvider;
import com.dralenia.sdk.pojo.ILSecurityProfile;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SecurityProfile;
import com.dralenia.sdk.util.Base64;
import com.dralenia.sdk.util.SearchUtils;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The security administrators' jobs (identity change, security profiles, IL profiles and providers) against the stand-in AIM. */
class SecurityJobsTest {

    private final DraleniaAdvancedClient client = new DraleniaAdvancedClient();
    private final String[] session;

    /**
     * Each test instance opens its own admin session, so no test relies on another test's session.
     */
    SecurityJobsTest() throws Exception {
        session = activeSession(client);
    }

    /**
     * Answers carry every value as a string except directInit, a boolean attribute; validityTime
     * "60000" comes back as 60000L in the tests below.
     */
    private static StandInAim.PersonalObject profile(String name) {
        return aimObject(null).string("profileName", name).string("profileTemplate", "default").string("validityTime", "60000")
                .string("priority", "1").bool("directInit", true).string("identificatorLength", "32").string("hashAlgorithm", "SHA-256");
    }

    @Test
    void identityChangeEnforcement() throws Exception {
        client.enforceChange(session[0], session[1]);
        // The AIM keeps the last request for each method, so a non-null entry shows EnforceChange
        // reached it.
        assertNotNull(aim().lastRequest("EnforceChange"));
        // The answer must be queued before the call; the counts arrive as strings and come back as
        // ints, such as totalUsers "10" as 10.
        aim().answer("UpdateStatus", aimObject(null).string("totalUsers", "10").string("totalIdentities", "12")
                .string("identitiesToChange", "3").bool("enforceChangeRunning", true).bool("updateStatusRunning", false).bool("firstRun", false));
        ChangeEnforcementStatus status = client.updateStatus(session[0], session[1]);
        assertEquals(10, status.getTotalUsers());
        assertEquals(12, status.getTotalIdentities());
        assertEquals(3, status.getIdentitiesToChange());
        assertTrue(status.isEnforceChangeRunning());
        assertFalse(status.isFirstRun());
    }

    @Test
    void securityProfiles() throws Exception {
        aim().answer("ReadSecurityProfiles", aimObject(null).string("recordsSum", "1").dependent(profile("strong")));
        // The profile is the dependent object of the answer, with recordsSum as the count; the
        // listed entry has to be cast to SecurityProfile.
        SecurityProfile listed = (SecurityProfile) client.readSecurityProfiles(session[0], session[1], new SearchFilter()).getObjects().get(0);
        assertEquals("strong", listed.getProfileName());
        assertEquals(60000L, listed.getValidityTime());
        // A fresh SearchFilter asks for page 0.
        assertEquals("0", aim().lastRequest("ReadSecurityProfiles").value("pageNum"));
        aim().answer("ReadSecurityProfileDetails", profile("strong"));
        assertEquals("SHA-256", client.readSecurityProfileDetails(session[0], session[1], "strong").getHashAlgorithm());
        assertEquals("strong", aim().lastRequest("ReadSecurityProfileDetails").value("profileName"));
        aim().answer("ReadSecurityProfileTemplate", profile("default"));
        assertEquals(Boolean.TRUE, client.readSecurityProfileTemplate(session[0], session[1], "default").getDirectInit());
        assertEquals("default", aim().lastRequest("ReadSecurityProfileTemplate").value("profileTemplate"));
        // Templates come as numbered attributes and are returned as a list in that order.
        aim().answer("ReadSecurityProfileTemplates", aimObject(null).string("template1", "default").string("template2", "strict"));
        assertEquals(List.of("default", "strict"), client.readSecurityProfileTemplates(session[0], session[1]));

        // A profile read from the AIM is reused as the body of the writes below, changed one field
        // at a time.
        SecurityProfile profile = client.readSecurityProfileDetails(session[0], session[1], "strong");
        profile.setValidityCount(5);
        client.createSecurityProfile(session[0], session[1], profile);
        StandInAim.PersonalObject created = aim().lastRequest("CreateSecurityProfile");
        assertEquals("strong", created.value("profileName"));
        assertEquals("60000", created.value("validityTime"));
        assertEquals("5", created.value("validityCount"));
        // The AIM finds no value for expirationCountdownTime, which was never set on the profile.
        assertNull(created.value("expirationCountdownTime"));
        // The boolean reaches the AIM in its string form, true.
        assertEquals("true", created.value("directInit"));
        profile.setHashAlgorithm("SHA-512");
        client.updateSecurityProfile(session[0], session[1], profile);
        assertEquals("SHA-512", aim().lastRequest("UpdateSecurityProfile").value("hashAlgorithm"));
        client.updateSecurityProfilePriority(session[0], session[1], "strong", 2);
        assertEquals("2", aim().lastRequest("UpdateSecurityProfilePriority").value("priority"));
        // A null priority also leaves the AIM with no priority value.
        client.updateSecurityProfilePriority(session[0], session[1], "strong", null);
        assertNull(aim().lastRequest("UpdateSecurityProfilePriority").value("priority"));

        aim().answer("SecurityProfileExists", aimObject(null).bool("securityProfileExists", true));
        assertEquals(Boolean.TRUE, client.securityProfileExists(session[0], session[1], "strong"));
        client.deleteSecurityProfile(session[0], session[1], "strong");
        assertEquals("strong", aim().lastRequest("DeleteSecurityProfile").value("profileName"));
        // Binary answers come back byte for byte.
        aim().answer("ReadSecurityProfilePrioritiesImage", aimObject(null).binary("securityProfilePrioritiesImage", new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, client.readSecurityProfilePrioritiesImage(session[0], session[1]));
    }

    @Test
    void ilSecurityProfilesAndProviders() throws Exception {
        // callDPO takes the raw bytes of the Base64 authId and authKey that the advanced client's
        // calls take as strings.
        byte[] authId = Base64.decode(session[0]);
        byte[] authKey = Base64.decode(session[1]);
        aim().answer("ReadILSecurityProfiles", aimObject(null).string("recordsSum", "1")
                .dependent(aimObject(null).string("profileName", "il").string("validityCount", "9").string("identificatorLength", "16")));
        // The request object is empty; SearchUtils turns the answer's dependent object into an
        // ILSecurityProfile, with validityCount "9" read as 9.
        ExecutePersonalObjectResponse listed = client.getSimpleClient().callDPO(authId, authKey, MethodName.READ_IL_SECURITY_PROFILES, new PersonalObject());
        ILSecurityProfile read = (ILSecurityProfile) SearchUtils.getReadILSecurityProfilesResult(listed).getObjects().get(0);
        assertEquals("il", read.getProfileName());
        assertEquals(9, read.getValidityCount());

        ILSecurityProfile profile = new ILSecurityProfile();
        profile.setProfileName("ilNew");
        profile.setProfileTemplate("default");
        profile.setValidityTime(1000L);
        profile.setIdentificatorLength(24);
        PersonalObject personalObject = new PersonalObject("ilSecurityProfile");
        // Fills the personal object named ilSecurityProfile from the profile before callDPO sends
        // it.
        SearchUtils.iLSecurityProfileToPersonalObject(profile, personalObject);
        ExecutePersonalObjectResponse created = client.getSimpleClient().callDPO(authId, authKey, MethodName.CREATE_IL_SECURITY_PROFILE, personalObject);
        // The profile read from the create answer keeps the values set above, and validityCount,
        // never set, stays null.
        ILSecurityProfile kept = SearchUtils.getILSecurityProfile(created);
        assertEquals("ilNew", kept.getProfileName());
        assertEquals(1000L, kept.getValidityTime());
        assertNull(kept.getValidityCount());
        assertEquals(24, kept.getIdentificatorLength());

        // Two provider objects are queued as dependents; the list keeps their order, bank first
        // and shop second.
        aim().answer("ReadAllILProviders", aimObject(null)
                .dependent(aimObject(null).string("iLProviderName", "bank").string("iLProviderUrl", "http://bank.example"))
                .dependent(aimObject(null).string("iLProviderName", "shop").string("iLProviderUrl", "http://shop.example")));
        List<ILProvider> providers = SearchUtils.getReadAllILProvidersResult(
                client.getSimpleClient().callDPO(authId, authKey, MethodName.READ_ALL_IL_PROVIDERS, null));
        assertEquals(2, providers.size());
        assertEquals("shop", providers.get(1).getName());
        assertEquals("http://bank.example", providers.get(0).getUrl());
    }
}
