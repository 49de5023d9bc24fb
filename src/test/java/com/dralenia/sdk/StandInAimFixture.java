package com.dralenia.sdk;

import aim.StandInAim;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * The stand-in AIM of the tests, started once on the port that the test DRALENIA.properties names,
 * and the user's PEIG, which opens a redirect URL.
 */
final class StandInAimFixture {

    /**
     * Must match the port passed to StandInAim at the lazy start below.
     */
    static final String AIM_URL = "http://localhost:18461";

    private static StandInAim aim;
    private static boolean tls;

    private StandInAimFixture() {
    }

    static synchronized StandInAim aim() {
        if (aim == null) {
            try {
                aim = new StandInAim(18461);
            } catch (IOException e) {
                // Wrapped so that aim() can be called from code that declares no checked
                // exceptions.
                throw new UncheckedIOException(e);
            }
        }
        return aim;
    }

    /** The stand-in with its TLS listener on port 443, where the SDK's TLS transport connects. */
    static synchronized StandInAim aimWithTls() throws Exception {
        // The tls flag makes sure port 443 is bound only once per JVM.
        if (!tls) {
            aim().startTls("127.0.0.1", 443, Path.of("stubs", "aim"));
            tls = true;
        }
        // aim() above has already set the field, so this returns a non-null value.
        return aim;
    }

    /**
     * Opens the redirect URL as the user's PEIG (a dralenia://callback URL at the stand-in's AIM-proxy),
     * with its answers (name, value, ...) added to the query.
     *
     * @return the authKey that the AIM-proxy gives back
     */
    static String peigOpens(String redirectUrl, String... answers) throws IOException {
        aim();
        StringBuilder url = new StringBuilder(AIM_URL + "/AIM-proxy/process");
        url.append(redirectUrl.substring(redirectUrl.indexOf('?')));
        // Answers come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < answers.length; i += 2) {
            url.append('&').append(answers[i]).append('=').append(URLEncoder.encode(answers[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The body starts with "authKey=", and the rest of it is the key.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).substring("authKey=".length());
        }
    }

    /** A personal object as the stand-in AIM answers it. */
    static StandInAim.PersonalObject aimObject(String name) {
        return new StandInAim.PersonalObject(name);
    }

    /** A client with an active session at the stand-in: {client's authId, authKey}. */
    static String[] activeSession(DraleniaAdvancedClient client, String... answers) throws Exception {
        aim();
        String redirectUrl = client.startAuthenticationSession("admin");
        // The authId is read from the URL before the PEIG opens it.
        return new String[] {client.getAuthIdFromRedirectUrl(redirectUrl), peigOpens(redirectUrl, answers)};
    }
}
