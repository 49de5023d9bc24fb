/*
 * Drives the admin calls of DraleniaAdvancedClient against the AIM served by StandInAimFixture.
 * Each test primes aim() with an answer for one method, makes the call, then checks both the
 * mapped result and what lastRequest recorded for that method. An answer is set before its call,
 * since the call returns values taken from it. The session from activeSession supplies the first
 * two arguments of every call.
 */
package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.activeSession;
import static com.dralenia.sdk.StandInAimFixture.aim;
import static com.dralenia.sdk.StandInAimFixture.aimObject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import aim.StandInAim;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.pojo.Data;
import com.dralenia.sdk.pojo.Event;
import com.dralenia.sdk.pojo.EventStatistic;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.Role;
import com.dralenia.sdk.pojo.SearchFilter;
import com.dralenia.sdk.pojo.SearchResult;
import com.dralenia.sdk.pojo.Statistics;
import com.dralenia.sdk.pojo.UserProfile;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The administrators' jobs (registration, users, events, statistics, roles) through DraleniaAdvancedClient against the stand-in AIM. */
class AdminJobsTest {

    /**
     * JUnit creates a new instance per test method by default, so each test gets its own client
     * and its own session from the constructor.
     */
    private final DraleniaAdvancedClient client = new DraleniaAdvancedClient();
    private final String[] session;

    AdminJobsTest() throws Exception {
        session = activeSession(client);
    }

    /**
     * Builds a one-page search answer with fixed paging fields and the given rows as dependents.
     * recordsSum stays 2 whatever rows are passed, so tests that assert 2 check the parsing, not a
     * count of rows.
     */
    private static StandInAim.PersonalObject page(StandInAim.PersonalObject... rows) {
        StandInAim.PersonalObject page = aimObject(null).string("recordsSum", "2").string("pageNum", "1").string("recordsPerPage", "10")
                .string("pagesSum", "1").string("recordsFrom", "1").string("recordsTo", "2").string("sortColumn", "millis").bool("sortAsc", false);
        for (StandInAim.PersonalObject row : rows) {
            page.dependent(row);
        }
        return page;
    }

    /**
     * Gives every field a value that can be found again in the request, e.g. rowsPerPage 10
     * arrives as "10" and sortAsc false as "false".
     */
    private static SearchFilter filter() {
        SearchFilter filter = new SearchFilter();
        filter.setSearchCriteria("ann");
        filter.setPageNum(1);
        filter.setRowsPerPage(10);
        filter.setSortColumn("millis");
        filter.setSortAsc(Boolean.FALSE);
        return filter;
    }

    @Test
    void registrationAdmin() throws Exception {
        // createUser returns the draleniaGUID of this answer and sends the attribute list under
        // the object name users.
        aim().answer("CreateUser", aimObject(null).string("draleniaGUID", "guid-1"));
        assertEquals("guid-1", client.createUser(session[0], session[1], "users", List.of(new PersonalObjectAttribute("user_name", "Ann"))));
        assertEquals("users", aim().lastRequest("CreateUser").name());
        assertEquals("Ann", aim().lastRequest("CreateUser").value("user_name"));
        aim().answer("CreateCodeForUser", aimObject(null).string("draleniaCode", "code-1"));
        assertEquals("code-1", client.createCodeForUser(session[0], session[1], "guid-1"));
        assertEquals("guid-1", aim().lastRequest("CreateCodeForUser").value("draleniaGUID"));
        // readForm returns the answer's attributes as a list, the first holding Ann; the form id
        // travels as draleniaForm.
        aim().answer("ReadForm", aimObject("users").string("user_name", "Ann"));
        assertEquals("Ann", client.readForm(session[0], session[1], "users", "FORM-1").get(0).getValue());
        assertEquals("FORM-1", aim().lastRequest("ReadForm").value("draleniaForm"));
        // approveForm returns nothing here, so only the request is checked.
        client.approveForm(session[0], session[1], "FORM-1");
        assertEquals("FORM-1", aim().lastRequest("ApproveForm").value("draleniaForm"));
        // Boolean.FALSE reaches the AIM as the text false under draleniaLocalFactorApproved.
        client.registerUser(session[0], session[1], "udi-1", "guid-1", Boolean.FALSE);
        StandInAim.PersonalObject registered = aim().lastRequest("RegisterUser");
        assertEquals("udi-1", registered.value("draleniaUdi"));
        assertEquals("guid-1", registered.value("draleniaGUID"));
        assertEquals("false", registered.value("draleniaLocalFactorApproved"));
    }

    @Test
    void userAdmin() throws Exception {
        // There is one row, but the paging fields still say two records; the row's draleniaUdi
        // must end up in the UserProfile's proxy.
        aim().answer("SearchUsers", page(aimObject(null).string("user_name", "Ann").string("draleniaUdi", "udi-1")));
        SearchResult users = client.searchUsers(session[0], session[1], "users", filter());
        assertEquals(2, users.getRecordsSum());
        assertEquals("udi-1", ((UserProfile) users.getObjects().get(0)).getProxy().getDraleniaUdi());
        StandInAim.PersonalObject search = aim().lastRequest("SearchUsers");
        assertEquals("users", search.name());
        assertEquals("ann", search.value("searchCriteria"));
        assertEquals("10", search.value("rowsPerPage"));
        assertEquals("false", search.value("sortAsc"));

        // #ffff00 is Color.YELLOW's code, so with os=osx and usb=yes the admin picture name is
        // expected as osx_usb_yellow.
        aim().answer("ReadUserPeigs", aimObject(null).dependent(UserJobsTest.peig("uid-4", "#ffff00", "manufacturer=mac##model=##product=##usb=yes##os=osx")));
        List<Peig> peigs = client.readUserPeigs(session[0], session[1], "udi-1");
        assertEquals("osx_usb_yellow", peigs.get(0).getPeigTypePictureAdmin());
        assertEquals("udi-1", aim().lastRequest("ReadUserPeigs").value("draleniaUdi"));
        // Activate, deactivate and remove each send only the peig's uid as draleniaUid.
        client.activateUserPeig(session[0], session[1], "uid-4");
        assertEquals("uid-4", aim().lastRequest("ActivateUserPeig").value("draleniaUid"));
        client.deactivateUserPeig(session[0], session[1], "uid-4");
        assertEquals("uid-4", aim().lastRequest("DeactivateUserPeig").value("draleniaUid"));
        client.removeUserPeig(session[0], session[1], "uid-4");
        assertEquals("uid-4", aim().lastRequest("RemoveUserPeig").value("draleniaUid"));

        // The answer carries user_name, but readUserDetails is expected to file it under name in
        // Data and to put proofingType in the proxy.
        aim().answer("ReadUserDetails", aimObject("users").string("user_name", "Ann").string("draleniaUdi", "udi-1")
                .string("proofingType", "FORM"));
        UserProfile details = client.readUserDetails(session[0], session[1], "users", "udi-1");
        assertEquals(List.of("Ann"), details.getData().getAttributes().get("name"));
        assertEquals("FORM", details.getProxy().getProofingType());
        // Works on the live map from getAttributes; updateUser then maps name back to user_name,
        // so Anna goes out as user_name.
        details.getData().getAttributes().clear();
        details.getData().addAttribute("name", "Anna");
        client.updateUser(session[0], session[1], "users", details);
        assertEquals("udi-1", aim().lastRequest("UpdateUser").value("draleniaUdi"));
        assertEquals("Anna", aim().lastRequest("UpdateUser").value("user_name"));
        // Null data gives DATA_EMPTY; the profile below has empty but non-null Data and no proxy,
        // and gives PROXY_EMPTY.
        details.setData(null);
        DraleniaClientException noData = assertThrows(DraleniaClientException.class, () -> client.updateUser(session[0], session[1], "users", details));
        assertEquals(ClientStatus.DATA_EMPTY.getKey(), noData.getKey());
        UserProfile noProxy = new UserProfile();
        noProxy.setData(new Data());
        DraleniaClientException proxy = assertThrows(DraleniaClientException.class, () -> client.updateUser(session[0], session[1], "users", noProxy));
        assertEquals(ClientStatus.PROXY_EMPTY.getKey(), proxy.getKey());

        client.deleteUser(session[0], session[1], "udi-1");
        assertEquals("udi-1", aim().lastRequest("DeleteUser").value("draleniaUdi"));
        // reactivateUser returns the draleniaCode from the answer.
        aim().answer("ReactivateUser", aimObject(null).string("draleniaCode", "code-2"));
        assertEquals("code-2", client.reactivateUser(session[0], session[1], "udi-1"));
    }

    @Test
    void eventsAndStatistics() throws Exception {
        // One event row answers three methods, so each call's mapping can be checked on a
        // different field of the same row.
        StandInAim.PersonalObject events = page(aimObject(null).string("millis", "1700000000000").string("eventType", "AUTH")
                .string("operation", "open").string("method", "Read").string("category", "USER").string("sessionStatus", "end")
                .string("authStatus", "OK").string("lfStatus", "OK"));
        aim().answer("ReadEvents", events);
        aim().answer("ReadAllEvents", events);
        aim().answer("ReadUserEvents", events);
        // Rows come back as Object and are cast to Event; a wrong row type fails here with
        // ClassCastException.
        Event own = (Event) client.readEvents(session[0], session[1], filter()).getObjects().get(0);
        assertEquals("open", own.getOperation());
        assertEquals("end", own.getSessionStatus());
        assertEquals("ann", aim().lastRequest("ReadEvents").value("searchCriteria"));
        assertEquals("AUTH", ((Event) client.readAllEvents(session[0], session[1], filter()).getObjects().get(0)).getEventType());
        assertEquals("USER", ((Event) client.readUserEvents(session[0], session[1], filter()).getObjects().get(0)).getCategory());

        // endTime x cannot be read as a time, and getEndTimeAsText is expected to give null rather
        // than throw.
        aim().answer("ReadEventStatistics", page(aimObject(null).string("startTime", "1700000000000").string("endTime", "x").string("usesCount", "7")));
        EventStatistic statistic = (EventStatistic) client.readEventStatistics(session[0], session[1], filter()).getObjects().get(0);
        assertEquals("7", statistic.getUsesCount());
        assertNull(statistic.getEndTimeAsText());
        // year 2025 and month 12 are expected to be joined into the date 2025/12.
        aim().answer("ReadStatistics", page(aimObject(null).string("year", "2025").string("month", "12").string("android", "5")));
        Statistics statistics = (Statistics) client.readStatistics(session[0], session[1], filter()).getObjects().get(0);
        assertEquals("2025/12", statistics.getDate());
        assertEquals("5", statistics.getAndroid());
    }

    @Test
    void roles() throws Exception {
        // Two roles in order; the roleValue booleans must come back as Boolean.TRUE and
        // Boolean.FALSE in the same order.
        aim().answer("ReadUserRoles", aimObject(null).dependent(aimObject(null).string("roleId", "admin").bool("roleValue", true))
                .dependent(aimObject(null).string("roleId", "auditor").bool("roleValue", false)));
        List<Role> roles = client.readUserRoles(session[0], session[1], "udi-1");
        assertEquals(2, roles.size());
        assertEquals("admin", roles.get(0).getId());
        assertEquals(Boolean.TRUE, roles.get(0).getValue());
        assertEquals(Boolean.FALSE, roles.get(1).getValue());
        assertEquals("udi-1", aim().lastRequest("ReadUserRoles").value("draleniaUdi"));
        client.addUserRole(session[0], session[1], "udi-1", "auditor");
        assertEquals("auditor", aim().lastRequest("AddUserRole").value("roleId"));
        // Adding sends the roleId; removing is checked to send both roleId and draleniaUdi.
        client.removeUserRole(session[0], session[1], "udi-1", "admin");
        assertEquals("admin", aim().lastRequest("RemoveUserRole").value("roleId"));
        assertEquals("udi-1", aim().lastRequest("RemoveUserRole").value("draleniaUdi"));
    }
}
