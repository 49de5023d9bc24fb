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

/**
 * Klient s rozšířenými operacemi nad PEIG-MGMT (lokální faktor, lokální linkování,
 * místnosti, verifikace zpráv a verifikace).
 * <p/>
 * Jestliže není specifikováno předem k jakému AIM serveru se chceme
 * připojit, je k dispozici konstruktor bez parametrů, který hledá adresu serveru
 * v properties souboru 'DRALENIA.properties', klíč 'AIM_host'.
 */
public class DraleniaAdvancedClient extends ILSecAdminClient {

    /**
     * Vytvoří novou instanci třídy DraleniaAdvancedClient.
     *
     * It will look for a server address in DRALENIA.properties file (property 'AIM_host').
     *
     * @throws com.dralenia.sdk.common.DraleniaClientException Thrown when unable
     *         to find server address in DRALENIA.properties file
     */
    public DraleniaAdvancedClient() throws DraleniaClientException {
        super();
        // The simple client must be set before the two URLs, because both URLs are built from its
        // AIM URL. For an AIM URL X, the proxy URL becomes X/AIM-proxy/process and the R3 URL
        // becomes X/AIM/services/R3. The AIM URL is concatenated as is.
        setSimpleClient(new DraleniaClient(checkAimUrl(null)));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }



    /**
     * Create a new instance of class DraleniaAdvancedClient
     *
     * @param initAimUrl address of the AIM server; if null, it is read from DRALENIA.properties
     */
    public DraleniaAdvancedClient(final String initAimUrl) throws DraleniaClientException {
        super();
        // As in the no-argument constructor, the simple client comes first because both URLs
        // derive from its AIM URL. A null initAimUrl falls back to DRALENIA.properties.
        setSimpleClient(new DraleniaClient(checkAimUrl(initAimUrl)));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }



    /**
     * Create a new instance of class DraleniaAdvancedClient
     *
     * @param initAimUrl address of the AIM server; if null, it is read from DRALENIA.properties
     * @param messageSender MessageSender which will be used by the client
     */
    public DraleniaAdvancedClient(final String initAimUrl, DraleniaMessageSender messageSender) throws DraleniaClientException {
        super();
        // messageSender goes only to the simple client. The proxy and R3 URLs are derived from the
        // AIM URL exactly as in the constructors without a sender.
        setSimpleClient(new DraleniaClient(checkAimUrl(initAimUrl), messageSender));
        setAimProxyUrl(getSimpleClient().getAimUrl() + "/AIM-proxy/process");
        setR3Url(getSimpleClient().getAimUrl() + "/AIM/services/R3");
    }



    /**
     * Vytvoří novou instanci třídy DraleniaAdvancedClient.
     *
     * @param initAimUrl adresa AIM serveru; je-li null, načte se z DRALENIA.properties
     * @param initAimProxyUrl URL AIM-proxy služby
     * @param initR3Url URL R3 služby
     */
    public DraleniaAdvancedClient(final String initAimUrl, final String initAimProxyUrl, final String initR3Url) throws DraleniaClientException {
        super();
        // Only the AIM URL goes through checkAimUrl. The proxy and R3 URLs are stored as given,
        // are not derived from the AIM URL and are not checked for null here, so they may point to
        // a different host.
        setSimpleClient(new DraleniaClient(checkAimUrl(initAimUrl)));
        setAimProxyUrl(initAimProxyUrl);
        setR3Url(initR3Url);
    }



    public DraleniaAdvancedClient(final String initAimUrl, final String initAimProxyUrl, final String initR3Url, DraleniaMessageSender messageSender) throws DraleniaClientException {
        // Same as the three-URL constructor, with messageSender handed to the simple client. The
        // proxy and R3 URLs are stored as given.
        super();
        setSimpleClient(new DraleniaClient(checkAimUrl(initAimUrl), messageSender));
        setAimProxyUrl(initAimProxyUrl);
        setR3Url(initR3Url);
    }



    /**
     * Metoda umožní inicializaci lokálního faktoru.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String initLF(final String interfaceName) throws DraleniaClientException {
        // Each operation has a ByScheme twin that sends the identical request. The twins differ
        // only in the last argument to getRequestOperationResult: false here, true in the ByScheme
        // variant.
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.INIT,
                getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní inicializaci lokálního faktoru (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String initLFByScheme(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.INIT,
                getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Verifikuje lokální faktor.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyLF(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_LF,
                getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Verifikuje lokální faktor (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyLFByScheme(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_LF,
                getPersonalFactorMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní lokálně linknout primární repliku.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkPrimary(final String interfaceName) throws DraleniaClientException {
        // Primary, secondary and USB local links all use PEIG_LOCAL_LINK. They differ only in the
        // single flag parameter that is sent.
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getPrimaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní lokálně linknout primární repliku (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkPrimaryByScheme(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getPrimaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní lokálně linknout sekundární repliku.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkSecondary(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getSecondaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní lokálně linknout sekundární repliku (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkSecondaryByScheme(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getSecondaryReplicaMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní lokální linkování přes USB.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkConnection(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getConnectionUsbMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Lokální linkování přes USB (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String localLinkConnectionByScheme(final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                getConnectionUsbMethodParameter(),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda vytvoří novou místnost.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String meetingRoomCreate(String interfaceName) throws DraleniaClientException {
        // No method parameters are sent for room creation; null is passed instead of an empty
        // list.
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.CREATE_ROOM_BY_STORY,
                null,
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda vytvoří novou místnost (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String meetingRoomCreateByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.CREATE_ROOM_BY_STORY,
                null,
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní vstup do místnosti.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String meetingRoomEnter(String interfaceName) throws DraleniaClientException {
        // As with room creation, entering a room sends no method parameters; null is passed.
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.ENTER_ROOM_BY_STORY,
                null,
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní vstup do místnosti (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String meetingRoomEnterByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.ENTER_ROOM_BY_STORY,
                null,
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní verifikaci stringové zprávy.
     *
     * @param peigMessage string k verifikaci
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyMessage(final String peigMessage, final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_MESSAGE,
                getPeigMessageMethodParameter(peigMessage),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní verifikaci stringové zprávy (varianta se schématem).
     *
     * @param peigMessage string k verifikaci
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyMessageByScheme(final String peigMessage, final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_MESSAGE,
                getPeigMessageMethodParameter(peigMessage),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní verifikaci stringové zprávy s lokálním faktorem.
     *
     * @param peigMessage string k verifikaci
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyMessageWithLF(final String peigMessage, final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_MESSAGE,
                getPeigMessageAndPersonalFactorMethodParameters(peigMessage),
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Metoda umožní verifikaci stringové zprávy s lokálním faktorem (varianta se schématem).
     *
     * @param peigMessage string k verifikaci
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verifyMessageWithLFByScheme(final String peigMessage, final String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.VERIFY_MESSAGE,
                getPeigMessageAndPersonalFactorMethodParameters(peigMessage),
                getPeigMgmtPersonalObject(),
                interfaceName), true);
    }



    /**
     * Metoda umožní verifikační proces.
     *
     * @param verificationType typ verifikace
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verification(VerificationType verificationType, String interfaceName) throws DraleniaClientException {
        // Delegates with both operations set to null, so only the verification type parameter is
        // sent, or no parameter at all when verificationType is null.
        return verificationWithPLFAndSLF(verificationType, null, null, interfaceName);
    }



    /**
     * Metoda umožní verifikační proces s operací PLF.
     *
     * @param verificationType typ verifikace
     * @param plfOperation operace PLF
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verificationWithPLF(VerificationType verificationType, PLFOperation plfOperation, String interfaceName) throws DraleniaClientException {
        return verificationWithPLFAndSLF(verificationType, plfOperation, null, interfaceName);
    }



    /**
     * Metoda umožní verifikační proces s operací SLF.
     *
     * @param verificationType typ verifikace
     * @param slfOperation operace SLF
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verificationWithSLF(VerificationType verificationType, SLFOperation slfOperation, String interfaceName) throws DraleniaClientException {
        return verificationWithPLFAndSLF(verificationType, null, slfOperation, interfaceName);
    }



    /**
     * Metoda umožní verifikační proces s operacemi PLF a SLF; parametry s hodnotou null se vynechají.
     *
     * @param verificationType typ verifikace
     * @param plfOperation operace PLF
     * @param slfOperation operace SLF
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String verificationWithPLFAndSLF(VerificationType verificationType, PLFOperation plfOperation, SLFOperation slfOperation, String interfaceName) throws DraleniaClientException {
        // Parameters are added in a fixed order: verification type, then PLF, then SLF. Each one
        // is skipped when it is null. If all three are null, an empty list is sent rather than
        // null.
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        if(verificationType != null) {
            methodParameters.add(getMethodParameter(verificationType));
        }
        if(plfOperation != null) {
            methodParameters.add(getMethodParameter(plfOperation));
        }
        if(slfOperation != null) {
            methodParameters.add(getMethodParameter(slfOperation));
        }
        // Every verification variant is sent under MethodName.PEIG_LOCAL_LINK, the same method
        // name the local link calls use. Only the parameter list tells the two kinds of request
        // apart.
        return getRequestOperationResult(getSimpleClient().callPPO(
                MethodName.PEIG_LOCAL_LINK,
                methodParameters,
                getPeigMgmtPersonalObject(),
                interfaceName), false);
    }



    /**
     * Sestaví a vrátí metodický parametr obsahující osobní faktor.
     *
     * @return seznam s parametrem osobního faktoru.
     */
    protected List<MethodParameter> getPersonalFactorMethodParameter() {
        // A new list is built on every call, so a caller may append to it without affecting other
        // requests.
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        methodParameters.add(new MethodParameter("UsePersonalFactor", "1"));

        return methodParameters;
    }



    // Osobní objekt typu PEIG-MGMT
    protected PersonalObject getPeigMgmtPersonalObject() {
        // A new object is created on every call, pairing the PEIG-MGMT type name with the
        // PEIG_MGMT algorithm. Every operation in this class sends one of these objects.
        PersonalObject personalObject = new PersonalObject();
        personalObject.setTypeName("DRALENIA###PEIG-MGMT");
        personalObject.setAlgorithmName(AlgorithmName.PEIG_MGMT);
        return personalObject;
    }



    private List<MethodParameter> getPrimaryReplicaMethodParameter() {
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        methodParameters.add(new MethodParameter("PrimaryReplica", "1"));

        return methodParameters;
    }



    private List<MethodParameter> getSecondaryReplicaMethodParameter() {
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        methodParameters.add(new MethodParameter("SecondaryReplica", "1"));

        return methodParameters;
    }



    private List<MethodParameter> getConnectionUsbMethodParameter() {
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        methodParameters.add(new MethodParameter("Connection", "Usb"));

        return methodParameters;
    }



    private List<MethodParameter> getPeigMessageMethodParameter(final String peigMessage) {
        List<MethodParameter> methodParameters = new ArrayList<MethodParameter>();
        // The message passes through XMLUtils.escapeXml before it is stored. It is the only
        // caller-supplied value placed in a method parameter in this class; all other parameter
        // values are constants.
        methodParameters.add(new MethodParameter("PeigMessage", XMLUtils.escapeXml(peigMessage)));
        return methodParameters;
    }



    private List<MethodParameter> getPeigMessageAndPersonalFactorMethodParameters(final String peigMessage) {
        // getPeigMessageMethodParameter returns a newly built ArrayList, so appending to it is
        // allowed. In the result, the PeigMessage parameter always comes first and
        // UsePersonalFactor follows it.
        List<MethodParameter> methodParameters = getPeigMessageMethodParameter(peigMessage);
        methodParameters.addAll(getPersonalFactorMethodParameter());
        return methodParameters;
    }



    private MethodParameter getMethodParameter(Valuable valuable) {
        // The enum's value becomes the parameter name and "1" is the parameter value. A null
        // valuable would throw NullPointerException here, so callers filter out nulls before
        // calling.
        return new MethodParameter(valuable.getValue(), "1");
    }



    private String checkAimUrl(String initAimUrl) throws DraleniaClientException {
        if(initAimUrl == null) {
            // When initAimUrl is null, the AIM address is read from DRALENIA.properties, looked up
            // on the class path through this class's class loader, under the key AIM_host. A
            // missing file raises DRALENIA_PROPERTIES_FILE_NOT_LOADED, a file without the key
            // raises AIM_HOST_PROPERTY_NOT_FOUND, and an IOException while reading is wrapped in
            // DraleniaClientException. A non-null initAimUrl is returned exactly as given, with no
            // check of its form.
            InputStream resourceAsStream = DraleniaAdvancedClient.class.getClassLoader().getResourceAsStream("DRALENIA.properties");
            if(resourceAsStream != null) {
                Properties prop = new Properties();
                // This try-with-resources form reuses the existing, effectively final stream
                // variable. The stream is closed whether load returns or throws, so the property
                // lookup below runs only after the stream is released.
                try (resourceAsStream) {
                    prop.load(resourceAsStream);
                } catch(IOException e) {
                    throw new DraleniaClientException(e);
                }
                initAimUrl = prop.getProperty("AIM_host");
                if(initAimUrl == null) {
                    throw new DraleniaClientException(ClientStatus.AIM_HOST_PROPERTY_NOT_FOUND);
                }
            } else {
                throw new DraleniaClientException(ClientStatus.DRALENIA_PROPERTIES_FILE_NOT_LOADED);
            }
        }
        return initAimUrl;
    }

}
