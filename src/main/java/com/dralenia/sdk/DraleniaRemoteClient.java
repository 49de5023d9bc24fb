package com.dralenia.sdk;

import com.dralenia.sdk.sender.DraleniaRemoteMessageSender;
import com.dralenia.sdk.sender.simple.DraleniaSimpleXMLRemoteMessageSender;

/**
 * Standard ILE client implementation.
 * 
 * Delegates low-level operations to DraleniaSimpleXMLRemoteMessageSender instance.
 * use AbstractDraleniaRemoteClient with custom DraleniaRemoteMessageSender implementation if needed.
 *
 */
public class DraleniaRemoteClient extends AbstractDraleniaRemoteClient {
	
	/**
	 * Each client gets its own new DraleniaSimpleXMLRemoteMessageSender; the second constructor
	 * takes any DraleniaRemoteMessageSender for the same remote URL.
	 */
	public DraleniaRemoteClient(final String remoteAimUrl) {
		super(remoteAimUrl, new DraleniaSimpleXMLRemoteMessageSender());
	}

	public DraleniaRemoteClient(final String remoteAimUrl, final DraleniaRemoteMessageSender remoteMessageSender) {
		super(remoteAimUrl, remoteMessageSender);
	}
}
