import com.dralenia.sdk.DraleniaAdvancedClient;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * A web application's use of the SDK: an authentication session, its QR code, its result,
 * personal attributes written and read back, and the end of the session. The AIM address
 * comes from DRALENIA.properties on the classpath.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        DraleniaAdvancedClient client = new DraleniaAdvancedClient();

        String redirectUrl = client.startAuthenticationSession("example");
        System.out.println("redirect URL: " + redirectUrl);
        Path qrCode = Path.of("target", "example-qr-code.png");
        Files.createDirectories(qrCode.getParent());
        // Null width and height fall back to the SDK's default picture size; the result is PNG
        // bytes.
        Files.write(qrCode, client.getQrCodePicture(redirectUrl, null, null));
        System.out.println("QR code written to " + qrCode);
        // The authId comes back URL-decoded, so it is the Base64 text that getStatus and getResult
        // expect.
        String authId = client.getAuthIdFromRedirectUrl(redirectUrl);
        System.out.println("status: " + client.getStatus(authId));

        // the user's PEIG opens the redirect URL; the AIM-proxy hands the authKey back to the host
        String answer;
        // The parameter is joined with '&' because every redirect URL built by the client already
        // carries a query string.
        try (InputStream in = new URL(redirectUrl + "&userDatabaseIndex=example-user").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Everything after the first '=' is taken as the authKey; an answer with no '=' is kept
        // whole.
        String authKey = answer.substring(answer.indexOf('=') + 1);
        System.out.println("status: " + client.getStatus(authId));
        System.out.println("result: " + client.getResult(authId, authKey));

        client.create(authId, authKey, "exampleAttributes", List.of(
                new PersonalObjectAttribute("email", "user@example.org"),
                new PersonalObjectAttribute("newsletter", Boolean.TRUE)));
        for (PersonalObjectAttribute attribute : client.read(authId, authKey, "exampleAttributes")) {
            System.out.println("read: " + attribute);
        }

        System.out.println("end: " + client.endAuthenticationSession(authId, authKey));
    }
}
