/*
 * Exercises the session lifecycle of the advanced client over plain HTTP against the shared
 * StandInAim at AIM_URL. A test starts a session to get a redirect URL, takes the authId out of
 * it, lets peigOpens act as the PEIG to obtain the authKey, and then checks status, result and end
 * against what the AIM recorded. The other tests cover scheme URLs, failures with a wrong key, the
 * remaining operation names, the QR code picture and the LF proofing flag, which is AIM state and
 * so is reset after use.
 */
package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.AIM_URL;
import static com.dralenia.sdk.StandInAimFixture.aim;
import static com.dralenia.sdk.StandInAimFixture.peigOpens;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.DraleniaStatusException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.OperationName;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.util.ExceptionUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The session jobs of DraleniaAdvancedClient against the stand-in AIM, over HTTP. */
class SessionTest {

    private final DraleniaAdvancedClient client = new DraleniaAdvancedClient();

    SessionTest() throws DraleniaClientException {
        aim();
    }

    @Test
    void authenticationSessionFromStartToEnd() throws Exception {
        String redirectUrl = client.startAuthenticationSession("shop");
        assertTrue(redirectUrl.startsWith(AIM_URL + "/AIM-proxy/process?authId="), redirectUrl);
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        assertEquals(aim().lastSession().authId, authId);
        // A session stays in START until the PEIG opens it.
        assertEquals(AIMStatus.START, client.getStatus(authId));
        assertEquals("shop", client.getPeigReturnName(authId));

        // Opening with udi-1 and Return_Status AU moves the session to ACTIVE, and the result then
        // carries both values.
        String authKey = peigOpens(redirectUrl, "userDatabaseIndex", "udi-1", "Return_Status", "AU");
        assertEquals(AIMStatus.ACTIVE, client.getStatus(authId));
        GetPSLAttributesResponse result = client.getResult(authId, authKey);
        assertEquals(OperationName.OPEN, result.getOperationName());
        assertEquals("udi-1", result.getUserDatabaseIndex());
        assertEquals("shop", result.getPeigReturnName());
        assertEquals("AU", result.getPersonalObject().getPersonalObjectAttributeList().get(0).getValue());
        assertEquals(authId, result.getAuthId());
        assertEquals(authKey, result.getAuthKey());

        // Ending makes the status END, and the result can no longer be read.
        assertEquals(AIMStatus.END, client.endAuthenticationSession(authId, authKey).getStatusAIM());
        assertEquals(AIMStatus.END, client.getStatus(authId));
        assertThrows(DraleniaClientException.class, () -> client.getResult(authId, authKey));

        // a client of its own, built on the constructor without a message sender
        AbstractDraleniaClient ownClient = new AbstractDraleniaClient(AIM_URL) { };
        // This client's start returns a response object carrying the AIM status, where the
        // advanced client returns the redirect URL.
        assertEquals(AIMStatus.START, ownClient.startAuthenticationSession("shop").getStatusAIM());
    }

    @Test
    void schemeUrlCarriesTheR3Url() throws Exception {
        String redirectUrl = client.startAuthenticationSessionByScheme("shop");
        assertTrue(redirectUrl.startsWith("dralenia://callback?authId="), redirectUrl);
        assertTrue(redirectUrl.endsWith("&r3Url=" + URLEncoder.encode(AIM_URL + "/AIM/services/R3", "UTF-8")), redirectUrl);
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        String authKey = peigOpens(redirectUrl);
        assertEquals(AIMStatus.ACTIVE, client.getResult(authId, authKey).getStatusAIM());
    }

    @Test
    void wrongAuthKeyOrUnknownSessionFails() throws Exception {
        String redirectUrl = client.startAuthenticationSession("shop");
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        peigOpens(redirectUrl);
        // A fixed key used in place of the authKey that peigOpens returned.
        String wrongKey = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";

        DraleniaClientException result = assertThrows(DraleniaClientException.class, () -> client.getResult(authId, wrongKey));
        // The status exception inside the client exception carries AIM status ERROR and auth
        // status NER.
        DraleniaStatusException status = ExceptionUtils.getStatusException(result);
        assertEquals(AIMStatus.ERROR, status.getStatusAIM());
        assertEquals(AuthStatus.NER, status.getStatusAuth());
        DraleniaClientException end = assertThrows(DraleniaClientException.class, () -> client.endAuthenticationSession(authId, wrongKey));
        assertEquals(AIMStatus.ERROR, ExceptionUtils.getStatusException(end).getStatusAIM());
        // The key passed as an authId names no session the AIM started, and the call fails with
        // ERROR.
        DraleniaClientException unknown = assertThrows(DraleniaClientException.class, () -> client.getStatus(wrongKey));
        assertEquals(AIMStatus.ERROR, ExceptionUtils.getStatusException(unknown).getStatusAIM());
        // The failed calls leave the real session ACTIVE.
        assertEquals(AIMStatus.ACTIVE, client.getStatus(authId));
    }

    @Test
    void otherBasicOperationsReachTheAimWithTheirNames() throws Exception {
        String[] operations = {"init", "reinit", "change", "rechange", "delete"};
        String[] urls = {client.init("a"), client.reinit("a"), client.change("a"), client.rechange("a"), client.delete("a")};
        String[] schemeUrls = {client.initByScheme("a"), client.reinitByScheme("a"), client.changeByScheme("a"),
            client.rechangeByScheme("a"), client.deleteByScheme("a")};
        // The three arrays line up by index, so urls[i] was made by the operation named
        // operations[i].
        for (int i = 0; i < operations.length; i++) {
            String authKey = peigOpens(urls[i]);
            assertEquals(OperationName.fromString(operations[i]), client.getResult(client.getAuthIdFromRedirectUrl(urls[i]), authKey).getOperationName());
            // Scheme URLs are only checked for their prefix.
            assertTrue(schemeUrls[i].startsWith("dralenia://callback?"));
        }

        String linkUrl = client.identityLink("http://provider.example", "a");
        assertEquals("link", aim().lastSession().operationName);
        // The provider URL gets /AIM/services/R3 appended as aim2Name.
        assertEquals("http://provider.example/AIM/services/R3", aim().lastSession().aim2Name);
        assertEquals(OperationName.LINK, client.getResult(client.getAuthIdFromRedirectUrl(linkUrl), peigOpens(linkUrl)).getOperationName());
        client.identityLinkByScheme("http://provider.example", "a");
        assertEquals("http://provider.example/AIM/services/R3", aim().lastSession().aim2Name);
    }

    private static String decode(BufferedImage qrCode) throws Exception {
        // ZXing reads the QR code from the image, with HybridBinarizer turning it into black and
        // white, and returns its text; decode throws when no code is found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(qrCode)))).getText();
    }

    @Test
    void qrCodePictureDecodesBackToTheUrl() throws Exception {
        String redirectUrl = client.startAuthenticationSession("shop");
        // With width and height both null the picture is 300 by 300 pixels.
        BufferedImage standard = ImageIO.read(new ByteArrayInputStream(client.getQrCodePicture(redirectUrl, null, null)));
        assertEquals(300, standard.getWidth());
        assertEquals(300, standard.getHeight());
        assertEquals(redirectUrl, decode(standard));

        byte[] png = client.getQrCodePicture(redirectUrl, 400, 450);
        // The first four bytes match the start of the PNG signature, so the picture is a PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        BufferedImage asked = ImageIO.read(new ByteArrayInputStream(png));
        // Width 400 and height 450 are kept apart, so the picture need not be square.
        assertEquals(400, asked.getWidth());
        assertEquals(450, asked.getHeight());
        assertEquals(redirectUrl, decode(asked));
    }

    @Test
    void lfProofingRequiredFollowsTheAim() throws Exception {
        // The flag is set on the AIM, and the client reflects each change.
        aim().setLfProofingRequired(false);
        assertFalse(client.isLFProofingRequired());
        aim().setLfProofingRequired(true);
        try {
            assertTrue(client.isLFProofingRequired());
        } finally {
            // Reset in finally because every test class shares the same AIM.
            aim().setLfProofingRequired(false);
        }
    }
}
