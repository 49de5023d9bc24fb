/*
 * Drives the experimental client's PEIG operations against the shared StandInAim over HTTP. Each
 * test starts an operation, which yields a redirect URL; answered then plays the PEIG through
 * peigOpens, passing name/value answers that the AIM puts into the result, and returns the authId
 * and authKey for fetching it. The sent helper reads what the AIM recorded for the latest session,
 * so it must run right after the request it checks and before another session starts. Result
 * getters are checked both for the values they return and for the ClientStatus key they throw when
 * the PEIG's answer signals failure.
 */
package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.aim;
import static com.dralenia.sdk.StandInAimFixture.peigOpens;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aim.StandInAim;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.PLFOperation;
import com.dralenia.sdk.enums.SLFOperation;
import com.dralenia.sdk.enums.VerificationType;
import com.dralenia.sdk.exp.DraleniaAdvancedExperimentalClient;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.util.ExceptionUtils;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The PEIG operations (personal factor, local link, rooms, verification, messages, payments) against the stand-in AIM. */
class PeigOperationTest {

    /**
     * A new client for each test method, since JUnit creates a fresh test instance per method by
     * default.
     */
    private final DraleniaAdvancedExperimentalClient client = new DraleniaAdvancedExperimentalClient();

    /**
     * Makes sure the AIM is running, started once for the whole run, before any test sends a
     * request.
     */
    PeigOperationTest() throws DraleniaClientException {
        aim();
    }

    /** The PEIG answers the session of the redirect URL; gives {authId, authKey}. */
    private String[] answered(String redirectUrl, String... answers) throws Exception {
        // The authId is taken from the redirect URL itself, while the authKey is what the
        // AIM-proxy returns once the PEIG has opened that URL with the answers appended.
        return new String[] {client.getAuthIdFromRedirectUrl(redirectUrl), peigOpens(redirectUrl, answers)};
    }

    /**
     * Asserts the latest session was an exuse operation with the given method and personal-object
     * type, and returns that session so callers can check its parameters.
     */
    private static StandInAim.Session sent(String methodName, String typeName) {
        StandInAim.Session session = aim().lastSession();
        assertEquals("exuse", session.operationName);
        assertEquals(methodName, session.methodName);
        assertEquals(typeName, session.personalObject.typeName());
        return session;
    }

    @Test
    void personalFactor() throws Exception {
        // With the PEIG answering UsePersonalFactor=OK, getVerifiedLF reports true; the request
        // itself carried UsePersonalFactor=1.
        String[] verified = answered(client.initLF("shop"), "UsePersonalFactor", "OK");
        assertEquals(Map.of("UsePersonalFactor", "1"), sent("Init", "DRALENIA###PEIG-MGMT").methodParameters);
        assertEquals(Boolean.TRUE, client.getResult(verified[0], verified[1]).getVerifiedLF());

        // An ALF answer makes getResult throw an exception that ExceptionUtils.isAlf recognises,
        // while getResultNoLFCheck still hands back the raw attribute value.
        String[] locked = answered(client.verifyLF("shop"), "UsePersonalFactor", "ALF");
        assertEquals(Map.of("UsePersonalFactor", "1"), sent("VerifyLF", "DRALENIA###PEIG-MGMT").methodParameters);
        DraleniaClientException alf = assertThrows(DraleniaClientException.class, () -> client.getResult(locked[0], locked[1]));
        assertTrue(ExceptionUtils.isAlf(alf));
        assertEquals("ALF", client.getResultNoLFCheck(locked[0], locked[1]).getPersonalObject().getPersonalObjectAttributeList().get(0).getValue());

        // The scheme forms are only checked for reaching the AIM; VerifyLF as the last method
        // shows the second one was recorded.
        client.initLFByScheme("shop");
        client.verifyLFByScheme("shop");
        assertEquals("VerifyLF", aim().lastSession().methodName);
    }

    @Test
    void secondaryPersonalFactor() throws Exception {
        // The result carries the PEIG's UseSecondaryPersonalFactor answer as its first attribute.
        String[] passed = answered(client.verification(VerificationType.SECONDARY, "shop"), "UseSecondaryPersonalFactor", "OK");
        assertEquals("OK", client.getSecondaryLFResult(passed[0], passed[1]).getPersonalObject().getPersonalObjectAttributeList().get(0).getValue());
        // A session answered with only Return_Status and no secondary-factor answer is accepted,
        // so the call below must not throw.
        String[] none = answered(client.verification(VerificationType.SECONDARY, "shop"), "Return_Status", "AU");
        client.getSecondaryLFResult(none[0], none[1]);

        // KO makes the getter throw SECONDARY_PERSONAL_FACTOR_FAILED with the PEIG's value as the
        // first argument.
        String[] failed = answered(client.verification(VerificationType.SECONDARY, "shop"), "UseSecondaryPersonalFactor", "KO");
        DraleniaClientException e = assertThrows(DraleniaClientException.class, () -> client.getSecondaryLFResult(failed[0], failed[1]));
        assertEquals(ClientStatus.SECONDARY_PERSONAL_FACTOR_FAILED.getKey(), e.getKey());
        assertEquals("KO", e.getArguments()[0]);
    }

    @Test
    void localLinkRoomsAndVerificationSendTheirMethodAndParameters() throws Exception {
        // None of these sessions is opened by the PEIG; only the method name and parameters the
        // AIM received are checked.
        client.localLinkPrimary("a");
        assertEquals(Map.of("PrimaryReplica", "1"), sent("PeigLocalLink", "DRALENIA###PEIG-MGMT").methodParameters);
        client.localLinkSecondaryByScheme("a");
        assertEquals(Map.of("SecondaryReplica", "1"), sent("PeigLocalLink", "DRALENIA###PEIG-MGMT").methodParameters);
        client.localLinkConnection("a");
        // The connection call sends Connection=Usb rather than a flag set to 1.
        assertEquals(Map.of("Connection", "Usb"), sent("PeigLocalLink", "DRALENIA###PEIG-MGMT").methodParameters);
        client.meetingRoomCreate("a");
        // Creating a room sends no method parameters at all.
        assertTrue(sent("CreateRoomByStory", "DRALENIA###PEIG-MGMT").methodParameters.isEmpty());
        client.meetingRoomEnterByScheme("a");
        sent("EnterRoomByStory", "DRALENIA###PEIG-MGMT");

        // Each enum value adds one parameter set to 1 under PeigLocalLink: PRIMARY gives
        // PrimaryVerification, INIT gives InitPrimaryPersonalFactor, and USE for the secondary
        // factor gives UseSecondaryPersonalFactor.
        client.verificationWithPLFAndSLF(VerificationType.PRIMARY, PLFOperation.INIT, SLFOperation.USE, "a");
        assertEquals(Map.of("PrimaryVerification", "1", "InitPrimaryPersonalFactor", "1", "UseSecondaryPersonalFactor", "1"),
                sent("PeigLocalLink", "DRALENIA###PEIG-MGMT").methodParameters);
        client.verificationWithPLF(VerificationType.SECONDARY, PLFOperation.USE, "a");
        // Only the parameters are compared here; the method and type checks of sent are not
        // repeated.
        assertEquals(Map.of("SecondaryVerification", "1", "UsePrimaryPersonalFactor", "1"), aim().lastSession().methodParameters);
    }

    @Test
    void verificationResultPairsTheUdiOfTheLoggedInUser() throws Exception {
        // userDatabaseIndex and Return_Active_UDI agree at udi-5, so the result gives the paired
        // UDI, udi-9.
        String[] same = answered(client.verificationWithSLF(VerificationType.PRIMARY, SLFOperation.INIT, "a"),
                "userDatabaseIndex", "udi-5", "Return_Active_UDI", "udi-5", "Return_Paired_UDI", "udi-9");
        assertEquals("udi-9", client.getVerificationResult(same[0], same[1]).getPairedUdi());

        // Here the logged-in udi-5 and active udi-6 differ, and the getter throws
        // LOGGED_IN_AND_ACTIVE_UDI_DIFFERENT instead of returning udi-9.
        String[] other = answered(client.verification(VerificationType.PRIMARY, "a"),
                "userDatabaseIndex", "udi-5", "Return_Active_UDI", "udi-6", "Return_Paired_UDI", "udi-9");
        DraleniaClientException e = assertThrows(DraleniaClientException.class, () -> client.getVerificationResult(other[0], other[1]));
        assertEquals(ClientStatus.LOGGED_IN_AND_ACTIVE_UDI_DIFFERENT.getKey(), e.getKey());
    }

    @Test
    void verifyMessage() throws Exception {
        String[] verified = answered(client.verifyMessage("Pay 10 EUR to Shop", "shop"), "Return_Status", "AU");
        // The message text reaches the AIM unchanged as PeigMessage.
        assertEquals(Map.of("PeigMessage", "Pay 10 EUR to Shop"), sent("VerifyMessage", "DRALENIA###PEIG-MGMT").methodParameters);
        GetPSLAttributesResponse result = client.getVerifyMessageResult(verified[0], verified[1]);
        assertEquals(verified[0], result.getAuthId());

        // The LF variant adds UsePersonalFactor=1 beside the message, and an NA status makes the
        // result getter throw.
        String[] refused = answered(client.verifyMessageWithLF("Pay 10 EUR to Shop", "shop"), "Return_Status", "NA");
        assertEquals(Map.of("PeigMessage", "Pay 10 EUR to Shop", "UsePersonalFactor", "1"), aim().lastSession().methodParameters);
        DraleniaClientException e = assertThrows(DraleniaClientException.class, () -> client.getVerifyMessageResult(refused[0], refused[1]));
        assertEquals(ClientStatus.MESSAGE_VERIFICATION_UNSUCCESSFUL.getKey(), e.getKey());
        // The scheme forms are only required not to throw.
        client.verifyMessageByScheme("m", "shop");
        client.verifyMessageWithLFByScheme("m", "shop");
    }

    @Test
    void payments() throws Exception {
        // Payments use a personal object named and typed payment instead of the management type;
        // the plain init sends no parameters.
        client.initPayment("shop");
        assertTrue(sent("Init", "payment").methodParameters.isEmpty());
        assertEquals("payment", aim().lastSession().personalObject.name());
        client.initPaymentWithLFByScheme("shop");
        assertEquals(Map.of("UsePersonalFactor", "1"), sent("Init", "payment").methodParameters);

        // ConfirmedByUser lets the result getter return normally, while RejectedByUser below makes
        // it throw TRANSACTION_CONFIRMATION_UNSUCCESSFUL.
        String[] confirmed = answered(client.confirmTransaction("100 EUR", "shop"), "Return_Status", "ConfirmedByUser");
        assertEquals(Map.of("PaymentMessage", "100 EUR"), sent("ConfirmTransaction", "payment").methodParameters);
        client.getConfirmTransactionResult(confirmed[0], confirmed[1]);
        String[] rejected = answered(client.confirmTransactionWithLF("100 EUR", "shop"), "Return_Status", "RejectedByUser");
        assertEquals(Map.of("PaymentMessage", "100 EUR", "UsePersonalFactor", "1"), aim().lastSession().methodParameters);
        DraleniaClientException e = assertThrows(DraleniaClientException.class, () -> client.getConfirmTransactionResult(rejected[0], rejected[1]));
        assertEquals(ClientStatus.TRANSACTION_CONFIRMATION_UNSUCCESSFUL.getKey(), e.getKey());

        client.identityLinkWithMessage("http://provider.example", "Link to Shop", "shop");
        StandInAim.Session link = aim().lastSession();
        assertEquals("link", link.operationName);
        assertEquals("VerifyMessage", link.methodName);
        assertEquals("http://provider.example/AIM/services/R3", link.aim2Name);
        assertEquals(Map.of("PeigMessage", "Link to Shop"), link.methodParameters);
        client.identityLinkWithInitLFByScheme("http://provider.example", "shop");
        assertEquals("Init", aim().lastSession().methodName);
        assertEquals(Map.of("UsePersonalFactor", "1"), aim().lastSession().methodParameters);
    }
}
