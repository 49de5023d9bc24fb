package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.AIM_URL;
import static com.dralenia.sdk.StandInAimFixture.activeSession;
import static com.dralenia.sdk.StandInAimFixture.aim;
import static com.dralenia.sdk.StandInAimFixture.aimObject;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import aim.StandInAim;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.ILPersonalObject;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.util.ExceptionUtils;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The user's own jobs (attributes, registration, identity link, PEIGs) through DraleniaAdvancedClient against the stand-in AIM. */
class UserJobsTest {

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets its own
     * client and no client state is shared between tests.
     */
    private final DraleniaAdvancedClient client = new DraleniaAdvancedClient();

    /**
     * The declared DraleniaClientException covers both the client built in the field initializer
     * and the aim() call, so either failing stops the test before it starts.
     */
    UserJobsTest() throws DraleniaClientException {
        aim();
    }

    @Test
    void userAttributesAndRegistration() throws Exception {
        // The two strings are passed together as the first two arguments of every session call
        // below and are never used apart.
        String[] session = activeSession(client);
        // Four kinds of value go in: a string, a Boolean, a byte array and a string with a line
        // break. The read below must give each back in the same order and with the same Java type.
        client.create(session[0], session[1], "bankAttr", List.of(new PersonalObjectAttribute("email", "a@b.c"),
                new PersonalObjectAttribute("vip", Boolean.TRUE), new PersonalObjectAttribute("photo", new byte[] {7, 8, 9}),
                new PersonalObjectAttribute("address", "Street 1\nCity")));
        List<PersonalObjectAttribute> read = client.read(session[0], session[1], "bankAttr");
        assertEquals("a@b.c", read.get(0).getValue());
        assertEquals(Boolean.TRUE, read.get(1).getValue());
        assertArrayEquals(new byte[] {7, 8, 9}, (byte[]) read.get(2).getValue());
        assertEquals("Street 1\nCity", read.get(3).getValue());

        aim().answer("ReadUserByCode", aimObject("bankAttr").string("email", "x@y.z"));
        assertEquals("x@y.z", client.readUserByCode(session[0], session[1], "bankAttr", "CODE-1").get(0).getValue());
        // The code argument travels in the request's draleniaCode attribute.
        assertEquals("CODE-1", aim().lastRequest("ReadUserByCode").value("draleniaCode"));
        // A null local-factor flag is sent as the string false, while Boolean.TRUE, as in
        // createForm and register below, is sent as true.
        client.registerCodeForUser(session[0], session[1], "CODE-2", null);
        assertEquals("false", aim().lastRequest("RegisterCodeForUser").value("draleniaLocalFactorApproved"));
        aim().answer("CreateForm", aimObject(null).string("draleniaForm", "FORM-1"));
        // createForm returns the draleniaForm attribute of the reply.
        assertEquals("FORM-1", client.createForm(session[0], session[1], Boolean.TRUE));
        assertEquals("true", aim().lastRequest("CreateForm").value("draleniaLocalFactorApproved"));
        aim().answer("IsProofingInProgress", aimObject(null).bool("proofingInProgress", true));
        assertEquals(Boolean.TRUE, client.isProofingInProgress(session[0], session[1]));
        aim().answer("IsApproved", aimObject(null).bool("approved", false));
        assertEquals(Boolean.FALSE, client.isApproved(session[0], session[1]));
        client.deleteProofing(session[0], session[1]);
        assertNull(aim().lastRequest("DeleteProofing").name());
        client.register(session[0], session[1], "udi-1", Boolean.TRUE);
        assertEquals("udi-1", aim().lastRequest("Register").value("draleniaUdi"));
        assertEquals("true", aim().lastRequest("Register").value("draleniaLocalFactorApproved"));

        client.endAuthenticationSession(session[0], session[1]);
        DraleniaClientException ended = assertThrows(DraleniaClientException.class, () -> client.read(session[0], session[1], "bankAttr"));
        assertEquals(AIMStatus.ERROR, ExceptionUtils.getStatusException(ended).getStatusAIM());
        assertEquals(AuthStatus.NER, ExceptionUtils.getStatusException(ended).getStatusAuth());
    }

    @Test
    void createFromSecondaryCopiesTheIdentityLink() throws Exception {
        String[] session = activeSession(client);
        // The identity-link record read from the other AIM: one user attribute plus the three
        // dralenia flags, which the copy must not carry over.
        aim().answer("ILread", aimObject("ilAttr").string("email", "il@b.c").bool("draleniaApproved", true)
                .bool("draleniaLocalFactorApproved", true).string("draleniaGUID", "guid-1"));
        client.createFromSecondary(AIM_URL, new byte[] {1, 2, 3}, session[0], session[1], Boolean.TRUE, "ilAttr");
        assertEquals("ilAttr", aim().lastRequest("ILread").name());
        // After ILread the client writes the copy with Write and registers it with ILRegister. The
        // Write object keeps the email but none of the three flags.
        StandInAim.PersonalObject written = aim().lastRequest("Write");
        assertEquals("ilAttr", written.name());
        assertEquals("il@b.c", written.value("email"));
        assertNull(written.value("draleniaApproved"));
        assertNull(written.value("draleniaLocalFactorApproved"));
        assertNull(written.value("draleniaGUID"));
        assertEquals("true", aim().lastRequest("ILRegister").value("draleniaLocalFactorApproved"));

        // Each of the next three answers replaces the ILread reply, one per rejected case. The
        // first is approved with the local factor not approved while the flag argument is TRUE.
        // The second is not approved at all. The third has no attributes. Each case is reported
        // with its own ClientStatus key.
        aim().answer("ILread", aimObject("ilAttr").bool("draleniaApproved", true).bool("draleniaLocalFactorApproved", false));
        DraleniaClientException lf = assertThrows(DraleniaClientException.class,
                () -> client.createFromSecondary(AIM_URL, new byte[] {1}, session[0], session[1], Boolean.TRUE, "ilAttr"));
        assertEquals(ClientStatus.PF_NOT_APPROVED_ON_SECONDARY_AIM_BUT_VERIFIED_ON_PRIMARY_AIM.getKey(), lf.getKey());
        aim().answer("ILread", aimObject("ilAttr").bool("draleniaApproved", false).bool("draleniaLocalFactorApproved", false));
        DraleniaClientException approved = assertThrows(DraleniaClientException.class,
                () -> client.createFromSecondary(AIM_URL, new byte[] {1}, session[0], session[1], Boolean.FALSE, "ilAttr"));
        assertEquals(ClientStatus.NOT_APPROVED_ON_SECONDARY_AIM.getKey(), approved.getKey());
        aim().answer("ILread", aimObject("ilAttr"));
        DraleniaClientException empty = assertThrows(DraleniaClientException.class,
                () -> client.createFromSecondary(AIM_URL, new byte[] {1}, session[0], session[1], Boolean.FALSE, "ilAttr"));
        assertEquals(ClientStatus.NO_PERSONAL_ATTRIBUTES_ON_SECONDARY_AIM.getKey(), empty.getKey());

        // a remote client built on the constructor without a message sender
        AbstractDraleniaRemoteClient ownClient = new AbstractDraleniaRemoteClient(AIM_URL + "/AIM/services/R7");
        assertEquals(AIMStatus.PASSIVE, ownClient.callRemoteDPO(new byte[] {1}, MethodName.IDENTITY_LINK_READ, new ILPersonalObject("ilAttr")).getStatusAIM());
        assertEquals("ilAttr", aim().lastRequest("ILread").name());
    }

    /**
     * Builds a PEIG record as the AIM lists it: active, named "device " plus the uid, with the
     * given colour code and the ##-separated key=value type string.
     */
    static StandInAim.PersonalObject peig(String uid, String colorCode, String peigIdType) {
        return aimObject(null).string("draleniaUid", uid).bool("PeigIsActive", true).string("PeigIdName", "device " + uid)
                .string("PeigIdColor", colorCode).string("PeigIdType", peigIdType);
    }

    @Test
    void ownPeigs() throws Exception {
        String[] session = activeSession(client);
        // peigId maps this record to a Peig. The expected picture drops the S of the model 5S, and
        // the colour code #ff0000 maps to red.
        aim().answer("ReadPeigId", peig("uid-1", "#ff0000", "manufacturer=Apple##model=iPhone 5S##product=iOS##usb=no##os=ios"));
        Peig own = client.peigId(session[0], session[1]);
        assertEquals("uid-1", own.getDraleniaUid());
        assertEquals("Apple_iPhone_5_iOS", own.getPeigTypePicture());
        assertEquals("red", own.getPeigRealColor());
        // The object the client sends is named readPeigId, with a lowercase first letter unlike
        // the method name.
        assertEquals("readPeigId", aim().lastRequest("ReadPeigId").name());

        // Other PEIGs come back as dependent objects of a single reply, and otherPeigsId keeps
        // their order.
        aim().answer("ReadOtherPeigsId", aimObject(null)
                .dependent(peig("uid-2", "#0000ff", "manufacturer=windows##model=##product=##usb=yes##os=windows"))
                .dependent(peig("uid-3", "#000000", "manufacturer=LGE##model=LG-P710##product=vee7e_open_eu##devicetype=phone##usb=no##os=android")));
        List<Peig> others = client.otherPeigsId(session[0], session[1]);
        assertEquals(2, others.size());
        assertEquals("windows_usb_blue", others.get(0).getPeigTypePictureAdmin());
        assertEquals("LGE_LG-P710_vee7e_open_eu_phone", others.get(1).getPeigTypePicture());

        // Empty strings are left out of the request: the empty type gives no PeigIdType attribute
        // here, and in the deactivate call below the empty name and colour give none either.
        client.activatePeig(session[0], session[1], "device uid-2", "#0000ff", "");
        StandInAim.PersonalObject activated = aim().lastRequest("ActivateThePeig");
        assertEquals("activateThePeig", activated.name());
        assertEquals("device uid-2", activated.value("PeigIdName"));
        assertEquals("#0000ff", activated.value("PeigIdColor"));
        assertNull(activated.value("PeigIdType"));
        client.deactivatePeig(session[0], session[1], "", "", "manufacturer=windows");
        assertEquals("manufacturer=windows", aim().lastRequest("DeactivateThePeig").value("PeigIdType"));
        assertNull(aim().lastRequest("DeactivateThePeig").value("PeigIdName"));
        client.removePeig(session[0], session[1], "device uid-3", "#000000", "");
        assertEquals("removeThePeig", aim().lastRequest("RemoveThePeig").name());
    }
}
