package com.dralenia.sdk;

import static com.dralenia.sdk.StandInAimFixture.activeSession;
import static com.dralenia.sdk.StandInAimFixture.aimObject;
import static com.dralenia.sdk.StandInAimFixture.aimWithTls;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aim.StandInAim;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.enums.AIMStatus;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The SDK's tomcat-native TLS transport (SenderHelper, TLSConnection) against the stand-in AIM on port 443. */
class HttpsTest {

    @Test
    void sessionStartsAndReportsItsStatusOverTls() throws Exception {
        // The listener has to be up before the client's first request; later calls return the same
        // running instance.
        aimWithTls();
        DraleniaAdvancedClient client = new DraleniaAdvancedClient("https://localhost");
        String redirectUrl = client.startAuthenticationSession("shop");
        // The redirect URL keeps the https host the client was built with, followed by the
        // AIM-proxy path.
        assertTrue(redirectUrl.startsWith("https://localhost/AIM-proxy/process?authId="), redirectUrl);
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        assertEquals(aimWithTls().lastSession().authId, authId);
        assertEquals(AIMStatus.START, client.getStatus(authId));

        // Content-Length counts the bytes of a request past ASCII
        String other = client.getAuthIdFromRedirectUrl(client.startAuthenticationSession("obchod Žluťoučký"));
        // The AIM got the name whole, accented letters included: "Žluťoučký" is 9 characters but
        // 13 UTF-8 bytes, so the whole name is 16 characters and 20 bytes.
        assertEquals("obchod Žluťoučký", aimWithTls().lastSession().peigReturnName);
        // A further request on the same client still gets its answer after the one with multi-byte
        // content.
        assertEquals(AIMStatus.START, client.getStatus(other));
    }

    @Test
    void answerLongerThanOneTlsRecordIsReadWhole() throws Exception {
        DraleniaAdvancedClient client = new DraleniaAdvancedClient("https://localhost");
        aimWithTls();
        String[] session = activeSession(client);
        // 40000 bytes is more than twice the 16384-byte plaintext limit of one TLS record, so the
        // answer spans at least three records and must be read until the whole body is in.
        byte[] image = new byte[40000];
        Arrays.fill(image, (byte) 7);
        aimWithTls().answer("ReadSecurityProfilePrioritiesImage", aimObject(null).binary("securityProfilePrioritiesImage", image));
        assertArrayEquals(image, client.readSecurityProfilePrioritiesImage(session[0], session[1]));
        // A further call after the long answer still returns ACTIVE, so the client is still usable
        // after the large read.
        assertEquals(AIMStatus.ACTIVE, client.getStatus(session[0]));
    }

    @Test
    void eachAimHostGetsItsOwnConnection() throws Exception {
        aimWithTls();
        StandInAim second = new StandInAim(18462);
        second.startTls("127.0.0.2", 443, Path.of("stubs", "aim"));
        try {
            DraleniaAdvancedClient firstClient = new DraleniaAdvancedClient("https://localhost");
            DraleniaAdvancedClient secondClient = new DraleniaAdvancedClient("https://127.0.0.2");
            String firstId = firstClient.getAuthIdFromRedirectUrl(firstClient.startAuthenticationSession("shop"));
            String secondId = secondClient.getAuthIdFromRedirectUrl(secondClient.startAuthenticationSession("shop"));
            // Each AIM recorded the session of the client aimed at its host, not the other
            // client's session.
            assertEquals(aimWithTls().lastSession().authId, firstId);
            assertEquals(second.lastSession().authId, secondId);
        } finally {
            // Stopped in finally so the second listener's ports are released even when an
            // assertion fails.
            second.stop();
        }
    }

    @Test
    void aimWhoseCertificateNamesAnotherHostIsRefused() throws Exception {
        aimWithTls();
        // the stand-in's certificate names localhost and 127.0.0.2, not 127.0.0.1
        DraleniaClientException otherHost = assertThrows(DraleniaClientException.class,
                () -> new DraleniaAdvancedClient("https://127.0.0.1").startAuthenticationSession("shop"));
        // The error message names the host whose certificate did not match.
        assertTrue(otherHost.getMessage().contains("127.0.0.1"), otherHost.getMessage());
    }

    @Test
    void refreshThreadIsADaemonAndEndsWhenInterrupted() throws Exception {
        aimWithTls();
        DraleniaAdvancedClient client = new DraleniaAdvancedClient("https://localhost");
        client.startAuthenticationSession("shop");
        // Refresh threads are picked out of all live threads by the simple class name
        // TLSConnection; the session start above must have created at least one.
        List<Thread> refreshThreads = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getSimpleName().equals("TLSConnection")).collect(Collectors.toList());
        assertFalse(refreshThreads.isEmpty());
        for (Thread thread : refreshThreads) {
            // A daemon thread does not keep the JVM running once the tests finish.
            assertTrue(thread.isDaemon());
            thread.interrupt();
            // Waits at most 5000 ms for the thread to react to the interrupt before checking that
            // it has ended.
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
        // With the refresh threads gone, new requests still go through and a fresh session starts.
        String authId = client.getAuthIdFromRedirectUrl(client.startAuthenticationSession("shop"));
        assertEquals(AIMStatus.START, client.getStatus(authId));
    }
}
