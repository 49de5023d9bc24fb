package com.dralenia.sdk;

/**
 * Client level of the IL security profiles and IL providers: their calls go through
 * getSimpleClient().callDPO, read with the IL methods of SearchUtils.
 */
class ILSecAdminClient extends SecAdminClient
{
}
