package com.dralenia.sdk;

import com.dralenia.sdk.common.DraleniaClientException;

class BasicOperation extends ClientBase {

    /**
     * Start an authentication session.
     *
     * @param interfaceName return name for PEIG
     * @return information about operation result
     */
    public String startAuthenticationSession(String interfaceName) throws DraleniaClientException {
        // The returned URL is what the PEIG has to open; its authId parameter identifies the
        // session for later calls.
        return getRequestOperationResult(getSimpleClient().startAuthenticationSession(interfaceName), false);
    }



    /**
     * Start an authentication session (scheme variant).
     *
     * @param interfaceName return name for PEIG
     * @return information about operation result
     */
    public String startAuthenticationSessionByScheme(String interfaceName) throws DraleniaClientException {
        // This needs setR3Url to have been called, since the scheme URL embeds that value.
        return getRequestOperationResult(getSimpleClient().startAuthenticationSession(interfaceName), true);
    }



    /**
     * Metoda umožní inicializaci autentizace.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String init(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().init(interfaceName), false);
    }



    /**
     * Metoda umožní inicializaci autentizace (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String initByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().init(interfaceName), true);
    }



    /**
     * Metoda umožní reinicializaci autentizace.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String reinit(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().reinit(interfaceName), false);
    }



    /**
     * Metoda umožní reinicializaci autentizace (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String reinitByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().reinit(interfaceName), true);
    }



    /**
     * Metoda umožní změnu autentizačních dat.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String change(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().change(interfaceName), false);
    }



    /**
     * Metoda umožní změnu autentizačních dat (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String changeByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().change(interfaceName), true);
    }



    /**
     * Metoda provede operaci rechange.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String rechange(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().rechange(interfaceName), false);
    }



    /**
     * Metoda provede operaci rechange (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String rechangeByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().rechange(interfaceName), true);
    }



    /**
     * Metoda umožní smazání autentizačních dat.
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String delete(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().delete(interfaceName), false);
    }



    /**
     * Metoda umožní smazání autentizačních dat (varianta se schématem).
     *
     * @param interfaceName návratové jméno pro PEIG
     * @return information about operation result
     */
    public String deleteByScheme(String interfaceName) throws DraleniaClientException {
        return getRequestOperationResult(getSimpleClient().delete(interfaceName), true);
    }



    /**
     * Metoda vytvoří identity link k poskytovateli.
     *
     * @param ilProviderUrl adresa poskytovatele identity linku (doplní se o cestu k R3 službě)
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String identityLink(String ilProviderUrl, String interfaceName) throws DraleniaClientException {
        // The R3 path is appended as is, so the provider URL should not end in '/'. For example,
        // "base" becomes "base/AIM/services/R3".
        String ilProviderR3Url = ilProviderUrl + "/AIM/services/R3";
        return getRequestOperationResult(getSimpleClient().identityLink(ilProviderR3Url, interfaceName), false);
    }



    /**
     * Metoda vytvoří identity link k poskytovateli (varianta se schématem).
     *
     * @param ilProviderUrl adresa poskytovatele identity linku (doplní se o cestu k R3 službě)
     * @param interfaceName návratové jméno pro PEIG
     * @return informace o výsledku operace
     */
    public String identityLinkByScheme(String ilProviderUrl, String interfaceName) throws DraleniaClientException {
        // This builds the same R3 URL as identityLink; only the redirect form differs.
        String ilProviderR3Url = ilProviderUrl + "/AIM/services/R3";
        return getRequestOperationResult(getSimpleClient().identityLink(ilProviderR3Url, interfaceName), true);
    }

}
