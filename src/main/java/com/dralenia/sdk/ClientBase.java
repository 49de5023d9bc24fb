/*
 * Wraps a held DraleniaClient so callers can pass Base64 strings instead of byte arrays. Each
 * server call follows the same path: decode the id and key with getBytes, call the client, compare
 * the returned AIM and auth statuses with the pair that operation expects, and throw
 * DraleniaClientException on any other pair. The result readers are layered: getVerificationResult
 * builds on getSecondaryLFResult, which builds on getResult, which may run getLFResult. The
 * remaining members build redirect URLs and QR code images, read the authId back out of such a
 * URL, and ask the AIM server over HTTP whether local factor proofing is required. The shared
 * state is the client and two URLs, all set through protected setters, and they must be set before
 * the methods that read them.
 */
package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.DraleniaStatusException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.AttributeSetName;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.LFStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.pojo.CloseSessionResponse;
import com.dralenia.sdk.pojo.ExecutePersonalObjectResponse;
import com.dralenia.sdk.pojo.GetPSLAttributesResponse;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.pojo.RequestOperationResponse;
import com.dralenia.sdk.util.Base64;
import com.dralenia.sdk.util.Constant;
import com.dralenia.sdk.util.SearchUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.beans.Introspector;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * None of the three fields is checked for null before use, so an instance is only usable once its
 * setters have been called.
 */
class ClientBase {

    // The reference to the simple draleniaClient
    private DraleniaClient simpleClient;
    // The dralenia implementation specific redirect url to start AIM proxy
    private String aimProxyUrl;
    // The dralenia implementation specific url passed as r3Url in the scheme redirect url
    private String r3Url;

    // getter and setter methods
    public DraleniaClient getSimpleClient() {
        return simpleClient;
    }

    /**
     * Must be set before any method that contacts the server, since each one calls a method on
     * getSimpleClient() without a null check.
     */
    protected void setSimpleClient(DraleniaClient simpleClient) {
        this.simpleClient = simpleClient;
    }

    public String getAimProxyUrl() {
        return aimProxyUrl;
    }

    /**
     * Read only by getRedirectUrl when useScheme is false; the value is appended as it is and
     * followed directly by '?'.
     */
    protected void setAimProxyUrl(String aimProxyUrl) {
        this.aimProxyUrl = aimProxyUrl;
    }

    public String getR3Url() {
        return r3Url;
    }

    /**
     * Read only by getRedirectUrl when useScheme is true, where it is URL-encoded, so a null value
     * makes URLEncoder.encode throw NullPointerException.
     */
    protected void setR3Url(String r3Url) {
        this.r3Url = r3Url;
    }

    public AIMStatus getStatus(String authId) throws DraleniaClientException {
        // Sends only the authId, with no key, and asks for the STATUS attribute set; apart from
        // AUTH_ERROR, which getSpecialResult turns into an exception, any AIM status is returned
        // as it is.
        return getSpecialResult(authId, AttributeSetName.STATUS).getStatusAIM();
    }

    public String getPeigReturnName(String authId) throws DraleniaClientException {
        // Uses the same keyless lookup as getStatus, but requests the PEIG_RETURN_NAME set.
        return getSpecialResult(authId, AttributeSetName.PEIG_RETURN_NAME).getPeigReturnName();
    }

    public GetPSLAttributesResponse getResult(String authId, String authKey) throws DraleniaClientException {
        // Passes true, so the personal-factor check in getLFResult runs after the status check.
        return getResult(authId, authKey, true);
    }

    public GetPSLAttributesResponse getResultNoLFCheck(String authId, String authKey) throws DraleniaClientException {
        // Skips getLFResult, so a failing UsePersonalFactor value does not throw here.
        return getResult(authId, authKey, false);
    }

    /***
     * methods to process the response message
     ***/
    public GetPSLAttributesResponse getLFResult(GetPSLAttributesResponse response) throws DraleniaClientException {
        // The response must be non-null; a response without a personal object is returned
        // unchanged and is not marked as verified.
        PersonalObject personalObject = response.getPersonalObject();
        // check the result only if a personal object was returned
        if (personalObject != null) {
            List<PersonalObjectAttribute> personalObjectAttributes = personalObject.getPersonalObjectAttributeList();
            PersonalObjectAttribute personalFactor = null;
            // search for the needed parameters
            for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes) {
                if (personalObjectAttribute.getName().equals("UsePersonalFactor")) {
                    personalFactor = personalObjectAttribute;
                }
            }
            // if all mandatory parameters found then check them
            if (personalFactor != null && !personalFactor.getValue().equals("OK")) {
                LFStatus statusLF = LFStatus.valueOf(personalFactor.getValue().toString());
                throw new DraleniaClientException(
                        new DraleniaStatusException(AIMStatus.ACTIVE, AuthStatus.OK, statusLF));
            }
            // Set whenever a personal object is present and no failing factor was found, including
            // when the UsePersonalFactor attribute is absent.
            response.setVerifiedLF(Boolean.TRUE);
        }
        return response;
    }

    public GetPSLAttributesResponse getSecondaryLFResult(String authId, String authKey) throws DraleniaClientException {
        // Goes through getResult with the LF check, so a failing primary factor throws before the
        // secondary one is examined.
        GetPSLAttributesResponse response = getResult(authId, authKey);
        String useSecondaryPersonalFactor = null;
        try {
            // Any DraleniaClientException from the lookup leaves the value null, and a null value
            // passes the check below.
            useSecondaryPersonalFactor = SearchUtils.getStringPersonalObjectAttribute(response, "UseSecondaryPersonalFactor");
        } catch (DraleniaClientException e) {
            // if the attribute is missing then handle it as nothing was
            // returned
        }
        // if all mandatory parameters found then check them
        if (useSecondaryPersonalFactor != null && !useSecondaryPersonalFactor.equals("OK")) {
            throw new DraleniaClientException(ClientStatus.SECONDARY_PERSONAL_FACTOR_FAILED,
                    useSecondaryPersonalFactor);
        }
        return response;
    }

    public GetPSLAttributesResponse getVerifyMessageResult(String authId, String authKey) throws DraleniaClientException {
        GetPSLAttributesResponse response = getResult(authId, authKey);
        // Unlike the secondary factor lookup, a failed lookup here is not caught and propagates to
        // the caller.
        String messageVerificationStatus = SearchUtils.getStringPersonalObjectAttribute(response, "Return_Status");
        // "AU" is the only accepted status; every other value ends up in the exception.
        if (messageVerificationStatus.equals("AU")) {
            return response;
        } else {
            throw new DraleniaClientException(ClientStatus.MESSAGE_VERIFICATION_UNSUCCESSFUL, messageVerificationStatus);
        }
    }

    public GetPSLAttributesResponse getVerificationResult(String authId, String authKey) throws DraleniaClientException {

        // Primary and secondary factor checks have already passed once this returns.
        GetPSLAttributesResponse response = getSecondaryLFResult(authId, authKey);

        // Both lookups must succeed; activeUdi must also be non-null, because equals is called on
        // it.
        String activeUdi = SearchUtils.getStringPersonalObjectAttribute(response, "Return_Active_UDI");
        String pairedUdi = SearchUtils.getStringPersonalObjectAttribute(response, "Return_Paired_UDI");

        // handle the case when the logged in user and the active UDI differ
        if (activeUdi.equals(response.getUserDatabaseIndex())) {
            response.setPairedUdi(pairedUdi);
        } else {
            throw new DraleniaClientException(ClientStatus.LOGGED_IN_AND_ACTIVE_UDI_DIFFERENT);
        }

        return response;
    }

    public byte[] getQrCodePicture(String redirectUrl, Integer width, Integer height)
            throws DraleniaClientException {
        // A null width or height falls back to its Constant default, for example (url, null, 300)
        // gives the default width and a height of 300.
        Integer width0 = width;
        if (width0 == null) {
            width0 = Constant.QR_CODE_PICTURE_WIDTH_DEFAULT;
        }
        Integer height0 = height;
        if (height0 == null) {
            height0 = Constant.QR_CODE_PICTURE_HEIGHT_DEFAULT;
        }
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // ZXing encodes the URL text into a QR bit matrix, which is then written as an image
            // in Constant.PNG_IMAGE_FORMAT into memory.
            BitMatrix qrCodeBitMatrix = qrCodeWriter.encode(redirectUrl, BarcodeFormat.QR_CODE,
                    width0, height0);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(qrCodeBitMatrix, Constant.PNG_IMAGE_FORMAT, baos);
            return baos.toByteArray();
        } catch (WriterException | IOException ex) {
            // Encoding and stream failures are wrapped so callers only handle
            // DraleniaClientException.
            throw new DraleniaClientException(ex);
        }
    }

    public boolean isLFProofingRequired() throws DraleniaClientException {
        // the REST URL to check if the local factor proofing is required
        BufferedReader reader = null;
        StringBuilder response;
        String line;
        // prepare for getting the response message
        response = new StringBuilder();
        try {
            // send the request
            URL url = new URL(getSimpleClient().getAimUrl() + "/AIM/LFProofingRequired");
            URLConnection connection = url.openConnection();
            // get the response and store the response in string
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            // readLine strips line terminators and the lines are joined without separators, so a
            // body of "true\n" becomes "true".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException ex) {
            throw new DraleniaClientException(ex);
        } finally {
            // Closing is best effort: a failure during close is ignored, so it cannot hide the
            // result or an earlier exception.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
            }
        }
        // Boolean.valueOf returns true only for "true" in any letter case; an empty body, " true"
        // or any other text yields false.
        return Boolean.valueOf(response.toString());
    }

    public CloseSessionResponse endAuthenticationSession(String authId, String authKey)
            throws DraleniaClientException {
        byte[] authIdDecoded = getBytes(authId);
        byte[] authKeyDecoded = getBytes(authKey);
        CloseSessionResponse response = getSimpleClient().endAuthenticationSession(
                authIdDecoded, authKeyDecoded);
        AIMStatus statusAIM = response.getStatusAIM();
        AuthStatus statusAuth = response.getStatusAuth();
        // Closing counts as successful only when the server reports END together with OK.
        if (statusAIM != AIMStatus.END || statusAuth != AuthStatus.OK) {
            throw new DraleniaClientException(new DraleniaStatusException(statusAIM, statusAuth));
        }
        return response;
    }

    public String getAuthIdFromRedirectUrl(String redirectUrl) throws DraleniaClientException {
        // Expects authId to be followed by '&', as getRedirectUrl always produces. Example:
        // "x?authId=ab%3D&bindingId=c" gives "authId=ab%3D&bindingId=c", then "authId=ab%3D", then
        // "ab%3D", which decodes to "ab=". A missing "authId" or a missing '&' makes substring
        // throw StringIndexOutOfBoundsException.
        String toSearch = redirectUrl.substring(redirectUrl.indexOf("authId"));
        String authIdWithAmp = toSearch.substring(0, toSearch.indexOf('&'));
        // The '=' index is taken from toSearch but applied to authIdWithAmp; both begin with the
        // same characters, so the index is the same.
        String authIdEncoded = authIdWithAmp.substring(toSearch.indexOf("=") + 1);
        try {
            return URLDecoder.decode(authIdEncoded, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new DraleniaClientException(ex);
        }
    }

    // helper methods
    protected String getRequestOperationResult(RequestOperationResponse response, boolean useScheme) throws DraleniaClientException {
        AIMStatus statusAIM = response.getStatusAIM();
        AuthStatus statusAuth = response.getStatusAuth();
        // A new operation must come back as START with OK, whereas DPO calls and results expect
        // ACTIVE and closing expects END.
        if (statusAIM != AIMStatus.START || statusAuth != AuthStatus.OK) {
            throw new DraleniaClientException(new DraleniaStatusException(statusAIM, statusAuth));
        }
        try {
            return getRedirectUrl(response, useScheme);
        } catch (UnsupportedEncodingException ex) {
            throw new DraleniaClientException(ex);
        }
    }

    protected ExecutePersonalObjectResponse callDPO(String authId, String authKey, MethodName methodName) throws DraleniaClientException {
        // The cast picks the PersonalObject overload, because a bare null would match both this
        // overload and the List overload.
        return callDPO(authId, authKey, methodName, (PersonalObject) null);
    }

    protected ExecutePersonalObjectResponse callDPO(String authId, String authKey, String personalObjectName, MethodName methodName, AlgorithmName algorithmName) throws DraleniaClientException {
        // Without a name, algorithm or attribute list, the request is routed through the
        // six-argument builder.
        return callDPO(authId, authKey, personalObjectName, methodName, algorithmName, null);
    }

    protected ExecutePersonalObjectResponse callDPO(String authId, String authKey, MethodName methodName, List<PersonalObjectAttribute> personalObjectAttributes) throws DraleniaClientException {
        // Sends a personal object with a null name and a null algorithm that carries only the
        // given attributes.
        return callDPO(authId, authKey, null, methodName, null, personalObjectAttributes);
    }

    protected ExecutePersonalObjectResponse callDPO(String authId, String authKey, String personalObjectName, MethodName methodName, AlgorithmName algorithmName, List<PersonalObjectAttribute> personalObjectAttributes) throws DraleniaClientException {
        PersonalObject personalObject = new PersonalObject(personalObjectName, algorithmName);
        // When the list is null, the PersonalObject keeps whatever attribute list its constructor
        // set up.
        if (personalObjectAttributes != null) {
            personalObject.setPersonalObjectAttributeList(personalObjectAttributes);
        }
        return callDPO(authId, authKey, methodName, personalObject);
    }

    protected void callDPO(String authId, String authKey, MethodName method, String peigIdName,
            String peigIdColor, String peigIdType) throws DraleniaClientException {
        // The object name is the method's abbreviation with its first letter lowered, for example
        // "Xyz" becomes "xyz"; Introspector leaves it unchanged when the first two characters are
        // both upper case.
        PersonalObject personalObject = new PersonalObject(
                Introspector.decapitalize(method.getAbbr()), AlgorithmName.PEIG_MGMT);
        PersonalObjectAttribute personalObjectAttribute;
        // Empty strings are skipped, but null arguments throw NullPointerException because isEmpty
        // is called on them.
        if (!peigIdName.isEmpty()) {
            personalObjectAttribute = new PersonalObjectAttribute("PeigIdName", peigIdName);
            personalObject.addPersonalObjectAttribute(personalObjectAttribute);
        }
        if (!peigIdColor.isEmpty()) {
            personalObjectAttribute = new PersonalObjectAttribute("PeigIdColor", peigIdColor);
            personalObject.addPersonalObjectAttribute(personalObjectAttribute);
        }
        if (!peigIdType.isEmpty()) {
            personalObjectAttribute = new PersonalObjectAttribute("PeigIdType", peigIdType);
            personalObject.addPersonalObjectAttribute(personalObjectAttribute);
        }
        // The response is discarded, but a status other than ACTIVE with OK still throws from the
        // called overload.
        callDPO(authId, authKey, method, personalObject);
    }

    protected ExecutePersonalObjectResponse callDPO(String authId, String authKey, MethodName methodName, PersonalObject personalObject) throws DraleniaClientException {
        byte[] authIdDecoded = getBytes(authId);
        byte[] authKeyDecoded = getBytes(authKey);
        // All the callDPO overloads end here; a null authId or authKey reaches the client as a
        // null byte array.
        ExecutePersonalObjectResponse response = getSimpleClient().callDPO(
                authIdDecoded, authKeyDecoded, methodName, personalObject);
        AIMStatus statusAIM = response.getStatusAIM();
        AuthStatus statusAuth = response.getStatusAuth();
        if (statusAIM != AIMStatus.ACTIVE || statusAuth != AuthStatus.OK) {
            throw new DraleniaClientException(new DraleniaStatusException(statusAIM, statusAuth));
        }
        return response;
    }

    /**
     * Collects the full attribute set and checks statuses, then normalises the returned id and key
     * so the response can feed the next call.
     */
    private GetPSLAttributesResponse getResult(String authId, String authKey,
            boolean checkLF) throws DraleniaClientException {
        byte[] authIdDecoded = getBytes(authId);
        byte[] authKeyDecoded = getBytes(authKey);
        GetPSLAttributesResponse response = getSimpleClient().getResult(
                authIdDecoded, authKeyDecoded, AttributeSetName.ALL);
        AIMStatus statusAIM = response.getStatusAIM();
        AuthStatus statusAuth = response.getStatusAuth();
        // On AUTH_ERROR the ERROR set is fetched to get the detailed statuses; unless that second
        // response is ACTIVE with OK, the check below throws with them.
        if (statusAIM == AIMStatus.AUTH_ERROR) {
            response = getSimpleClient().getResult(authIdDecoded, authKeyDecoded, AttributeSetName.ERROR);
            statusAIM = response.getStatusAIM();
            statusAuth = response.getStatusAuth();
        }
        if (statusAIM != AIMStatus.ACTIVE || statusAuth != AuthStatus.OK) {
            throw new DraleniaClientException(new DraleniaStatusException(statusAIM, statusAuth));
        }
        // Stores the caller's original Base64 authId string, not a value re-encoded from the
        // server's bytes.
        response.setAuthId(authId);
        byte[] authKey2AsBytes = response.getAuthKey2();
        // When the server returns authKey2, its Base64 form replaces the caller's key on the
        // response; otherwise the key that was passed in is kept.
        if (authKey2AsBytes == null) {
            response.setAuthKey(authKey);
        } else {
            response.setAuthKey(Base64.encode(authKey2AsBytes));
        }
        if (checkLF) {
            return getLFResult(response);
        }
        return response;
    }

    private GetPSLAttributesResponse getSpecialResult(String authId, AttributeSetName operation)
            throws DraleniaClientException {
        byte[] authIdDecoded = getBytes(authId);
        // No key is sent; the requested attribute set alone decides what the server returns.
        GetPSLAttributesResponse response = getSimpleClient().getResult(
                authIdDecoded, null, operation);
        // Only AUTH_ERROR is rejected, and the ERROR set is fetched first so the exception carries
        // its statuses; this path always throws.
        if (response.getStatusAIM() == AIMStatus.AUTH_ERROR) {
            response = getSimpleClient().getResult(authIdDecoded, null, AttributeSetName.ERROR);
            throw new DraleniaClientException(new DraleniaStatusException(response.getStatusAIM(), response.getStatusAuth()));
        }
        return response;
    }
    
    private String getRedirectUrl(RequestOperationResponse response, boolean useScheme) throws UnsupportedEncodingException {
        StringBuilder redirectUrl = new StringBuilder();
        if(useScheme) {
            redirectUrl.append("dralenia://callback");
        }else {
            redirectUrl.append(getAimProxyUrl());
        }
        redirectUrl.append('?');
        redirectUrl.append("authId");
        redirectUrl.append("=");
        // Each value is encoded to Base64 and then URL-encoded, so '+', '/' and '=' become %2B,
        // %2F and %3D; getAuthIdFromRedirectUrl reverses only the URL encoding.
        redirectUrl.append(URLEncoder.encode(getAuthId(response), "UTF-8"));
        // The '&' after authId must stay, because getAuthIdFromRedirectUrl cuts the value off at
        // the first '&'.
        redirectUrl.append('&');
        redirectUrl.append("bindingId");
        redirectUrl.append("=");
        redirectUrl.append(URLEncoder.encode(getBindingId(response), "UTF-8"));
        redirectUrl.append('&');
        redirectUrl.append("bindingKey");
        redirectUrl.append("=");
        redirectUrl.append(URLEncoder.encode(getBindingKey(response), "UTF-8"));
        if(useScheme) {
            redirectUrl.append('&');
            redirectUrl.append("r3Url");
            redirectUrl.append("=");
            redirectUrl.append(URLEncoder.encode(getR3Url(), "UTF-8"));
        }
        return redirectUrl.toString();
    }

    private String getAuthId(RequestOperationResponse response) {
        // The raw id bytes from the response are Base64-encoded and converted to a String for the
        // URL; the two helpers below do the same for the binding id and binding key.
        return String.valueOf(Base64.encode(response.getAuthId()));
    }

    private String getBindingId(RequestOperationResponse response) {
        return String.valueOf(Base64.encode(response.getBindingId()));
    }

    private String getBindingKey(RequestOperationResponse response) {
        return String.valueOf(Base64.encode(response.getBindingKey()));
    }

    private byte[] getBytes(String base64Encoded) {
        byte[] value = null;
        // A null input gives null rather than an exception; otherwise the string must be valid
        // Base64 for Base64.decode.
        if (base64Encoded != null) {
            value = Base64.decode(base64Encoded);
        }
        return value;
    }

}
