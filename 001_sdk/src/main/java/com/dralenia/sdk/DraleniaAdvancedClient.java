package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;
import com.dralenia.sdk.common.Valuable;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.ClientStatus;
import com.dralenia.sdk.enums.MethodName;
import com.dralenia.sdk.enums.PLFOperation;
import com.dralenia.sdk.enums.SLFOperation;
import com.dralenia.sdk.enums.VerificationType;
import com.dralenia.sdk.pojo.MethodParameter;
import com.dralenia.sdk.pojo.PersonalObject;
import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.util.XMLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DraleniaAdvancedClient extends ILSecAdminClient {

    /**
     * Creates and initializes an DRALENIA+ Advanced Client with AIM URL loaded from <b>DRALENIA.properties</b> file.
     *
     * @throws DraleniaClientException if the constructor fails
     */
    public DraleniaAdvancedClient() throws DraleniaClientException {

        setSimpleClient(new DraleniaClient(checkAimUrl(null)));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }

    /**
     * Creates and initializes an DRALENIA+ Advanced Client with AIM URL.
     *
     * @param aimUrl AIM URL
     * @throws DraleniaClientException if the constructor fails
     */
    public DraleniaAdvancedClient(String aimUrl) throws DraleniaClientException {

        setSimpleClient(new DraleniaClient(checkAimUrl(aimUrl)));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }

    /**
     * Creates and initializes an DRALENIA+ Advanced Client with AIM URL and Message sender.
     *
     * @param aimUrl        AIM URL
     * @param messageSender Message sender
     * @throws DraleniaClientException if the constructor fails
     */
    public DraleniaAdvancedClient(String aimUrl, DraleniaMessageSender messageSender) throws DraleniaClientException {

        setSimpleClient(new DraleniaClient(checkAimUrl(aimUrl), messageSender));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }

    /**
     * Creates and initializes an DRALENIA+ Advanced Client with AIM URL, AIM-proxy URL and R3 URL.
     *
     * @param aimUrl      AIM URL
     * @param aimProxyUrl AIM-proxy URL
     * @param r3Url       R3 URL
     * @throws DraleniaClientException if the constructor fails
     */
    public DraleniaAdvancedClient(String aimUrl, String aimProxyUrl, String r3Url) throws DraleniaClientException {

        setSimpleClient(new DraleniaClient(checkAimUrl(aimUrl)));
        setAimProxyUrl(aimProxyUrl);
        setR3Url(r3Url);
    }

    /**
     * Creates and initializes an DRALENIA+ Advanced Client with AIM URL, AIM-proxy URL, R3 URL and Message sender.
     *
     * @param aimUrl        AIM URL
     * @param aimProxyUrl   AIM-proxy URL
     * @param r3Url         R3 URL
     * @param messageSender Message sender
     * @throws DraleniaClientException if the constructor fails
     */
    public DraleniaAdvancedClient(String aimUrl, String aimProxyUrl, String r3Url, DraleniaMessageSender messageSender) throws DraleniaClientException {

        setSimpleClient(new DraleniaClient(checkAimUrl(aimUrl), messageSender));
        setAimProxyUrl(aimProxyUrl);
        setR3Url(r3Url);
    }

    /**
     * Calls DRALENIA+ operation <b>INIT</b>.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String initLF(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.INIT, getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>INIT</b> and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String initLFByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.INIT, getPersonalFactorMethodParameter(), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-LF</b>.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verifyLF(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_LF, getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-LF</b> and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String verifyLFByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_LF, getPersonalFactorMethodParameter(), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> with Primary Replica.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String localLinkPrimary(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getPrimaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> with Primary Replica and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String localLinkPrimaryByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getPrimaryReplicaMethodParameter(), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> with Secondary Replica.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String localLinkSecondary(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getSecondaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> with Secondary Replica and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String localLinkSecondaryByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getSecondaryReplicaMethodParameter(), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> using USB Connection.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String localLinkConnection(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getConnectionUsbMethodParameter(),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>PEIG-LOCAL-LINK</b> using USB Connection and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String localLinkConnectionByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, getConnectionUsbMethodParameter(), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation for creating a meeting room using Story.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String meetingRoomCreate(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.CREATE_ROOM_BY_STORY, null, getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation for creating a meeting room using Story and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String meetingRoomCreateByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.CREATE_ROOM_BY_STORY, null, getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation for entering a meeting room using Story.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String meetingRoomEnter(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.ENTER_ROOM_BY_STORY, null, getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation for entering a meeting room using Story and verifies Service Scheme.
     *
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String meetingRoomEnterByScheme(String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.ENTER_ROOM_BY_STORY, null, getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-MESSAGE</b>.
     *
     * @param peigMessage    PEIG document
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verifyMessage(String peigMessage, String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_MESSAGE, getPeigMessageMethodParameter(peigMessage),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-MESSAGE</b> and verifies Service Scheme.
     *
     * @param peigMessage    PEIG document
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String verifyMessageByScheme(String peigMessage, String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_MESSAGE, getPeigMessageMethodParameter(peigMessage), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-MESSAGE</b> with Personal Factor.
     *
     * @param peigMessage    PEIG document
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verifyMessageWithLF(String peigMessage, String peigReturnName) throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_MESSAGE, getPeigMessageAndPersonalFactorMethodParameters(peigMessage),
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Calls DRALENIA+ operation <b>VERIFY-MESSAGE</b> with Personal Factor and verifies Service Scheme.
     *
     * @param peigMessage    PEIG document
     * @param peigReturnName The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails or the <b>Service Scheme</b> is different
     */
    public String verifyMessageWithLFByScheme(String peigMessage, String peigReturnName)
            throws DraleniaClientException {

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.VERIFY_MESSAGE, getPeigMessageAndPersonalFactorMethodParameters(peigMessage), getPeigMgmtPersonalObject(), peigReturnName), true);
    }

    /**
     * Executes verification in DRALENIA+ client.
     *
     * @param verificationType Verification entrance type
     * @param peigReturnName   The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verification(VerificationType verificationType, String peigReturnName) throws DraleniaClientException {

        return verificationWithPLFAndSLF(verificationType, null, null, peigReturnName);
    }

    /**
     * Executes verification in DRALENIA+ client with a PLF operation.
     *
     * @param verificationType Verification entrance type
     * @param plfOperation     DRALENIA+ PLF operation type
     * @param peigReturnName   The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verificationWithPLF(VerificationType verificationType, PLFOperation plfOperation,
                                      String peigReturnName) throws DraleniaClientException {

        return verificationWithPLFAndSLF(verificationType, plfOperation, null, peigReturnName);
    }

    /**
     * Executes verification in DRALENIA+ client with an SLF operation.
     *
     * @param verificationType Verification entrance type
     * @param slfOperation     DRALENIA+ SLF operation type
     * @param peigReturnName   The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verificationWithSLF(VerificationType verificationType, SLFOperation slfOperation,
                                      String peigReturnName) throws DraleniaClientException {

        return verificationWithPLFAndSLF(verificationType, null, slfOperation, peigReturnName);
    }

    /**
     * Executes verification in DRALENIA+ client with optional PLF and SLF operations. Null arguments are omitted.
     *
     * @param verificationType Verification entrance type
     * @param plfOperation     DRALENIA+ PLF operation type
     * @param slfOperation     DRALENIA+ SLF operation type
     * @param peigReturnName   The name of the returned PEIG given to request by the partner
     * @return Request Operation Result
     * @throws DraleniaClientException if the internal method fails
     */
    public String verificationWithPLFAndSLF(VerificationType verificationType, PLFOperation plfOperation,
                                            SLFOperation slfOperation, String peigReturnName) throws DraleniaClientException {

        final List<MethodParameter> methodParameters = new ArrayList<>();
        if (verificationType != null) {

            methodParameters.add(getMethodParameter(verificationType));
        }

        if (plfOperation != null) {

            methodParameters.add(getMethodParameter(plfOperation));
        }

        if (slfOperation != null) {

            methodParameters.add(getMethodParameter(slfOperation));
        }

        return getRequestOperationResult(getSimpleClient().callPPO(MethodName.PEIG_LOCAL_LINK, methodParameters,
                getPeigMgmtPersonalObject(), peigReturnName), false);
    }

    /**
     * Returns DRALENIA+ Method parameter with <b>Personal Factor</b> data.
     *
     * @return Method parameter with <b>Personal Factor</b> data
     */
    protected List<MethodParameter> getPersonalFactorMethodParameter() {

        List<MethodParameter> methodParameters = new ArrayList<>();
        methodParameters.add(new MethodParameter("UsePersonalFactor", "1"));
        return methodParameters;
    }

    /**
     * Returns DRALENIA+ <b>Personal Object</b> for PEIG management.
     *
     * @return Personal Object for PEIG management
     * @see AlgorithmName#PEIG_MGMT
     */
    private PersonalObject getPeigMgmtPersonalObject() {

        final PersonalObject personalObject = new PersonalObject();
        personalObject.setTypeName("DRALENIA###PEIG-MGMT");
        personalObject.setAlgorithmName(AlgorithmName.PEIG_MGMT);

        return personalObject;
    }

    private List<MethodParameter> getPrimaryReplicaMethodParameter() {

        List<MethodParameter> methodParameters = new ArrayList<>();
        methodParameters.add(new MethodParameter("PrimaryReplica", "1"));
        return methodParameters;
    }

    private List<MethodParameter> getSecondaryReplicaMethodParameter() {

        List<MethodParameter> methodParameters = new ArrayList<>();
        methodParameters.add(new MethodParameter("SecondaryReplica", "1"));
        return methodParameters;
    }

    private List<MethodParameter> getConnectionUsbMethodParameter() {

        List<MethodParameter> methodParameters = new ArrayList<>();
        methodParameters.add(new MethodParameter("Connection", "Usb"));
        return methodParameters;
    }

    private List<MethodParameter> getPeigMessageMethodParameter(String peigMessage) {

        List<MethodParameter> methodParameters = new ArrayList<>();
        methodParameters.add(new MethodParameter("PeigMessage", XMLUtils.escapeXml(peigMessage)));
        return methodParameters;
    }

    private List<MethodParameter> getPeigMessageAndPersonalFactorMethodParameters(String peigMessage) {

        List<MethodParameter> methodParameters = getPeigMessageMethodParameter(peigMessage);
        methodParameters.addAll(getPersonalFactorMethodParameter());

        return methodParameters;
    }

    private MethodParameter getMethodParameter(Valuable valuable) {

        return new MethodParameter(valuable.getValue(), "1");
    }

    /**
     * Returns the given AIM URL, or the <b>AIM_host</b> property from <b>DRALENIA.properties</b> if it is null.
     *
     * @param aimUrl AIM URL
     * @return AIM URL
     */
    private String checkAimUrl(String aimUrl) throws DraleniaClientException {

        if (aimUrl == null) {

            final InputStream input = DraleniaAdvancedClient.class.getClassLoader().getResourceAsStream(
                    "DRALENIA.properties");
            if (input != null) {

                final Properties properties = new Properties();
                try {

                    properties.load(input);
                } catch (IOException exception) {

                    throw new DraleniaClientException(exception);
                }

                final String newAimUrl = properties.getProperty("AIM_host");
                if (newAimUrl != null) {

                    return newAimUrl;
                } else {

                    throw new DraleniaClientException(ClientStatus.AIM_HOST_PROPERTY_NOT_FOUND);
                }
            } else {

                throw new DraleniaClientException(ClientStatus.DRALENIA_PROPERTIES_FILE_NOT_LOADED);
            }

        } else {

            return aimUrl;
        }
    }
}
