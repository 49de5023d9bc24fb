package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.aimWithTls;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralenia.sdk.enums.AIMStatus;

import org.junit.jupiter.api.Test;

/** The SDK's tomcat-native TLS transport (SenderHelper, TLSConnection) against the stand-in AIM on port 443. */
class HttpsTest {

    @Test
    void sessionStartsAndReportsItsStatusOverTls() throws Exception {
        aimWithTls();
        DraleniaAdvancedClient client = new DraleniaAdvancedClient("https://localhost");
        String redirectUrl = client.startAuthenticationSession("shop");
        assertTrue(redirectUrl.startsWith("https://localhost/AIM-proxy/process?authId="), redirectUrl);
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        assertEquals(aimWithTls().lastSession().authId, authId);
        assertEquals(AIMStatus.START, client.getStatus(authId));
    }
}
