package com.dralenia.sdk;

import com.dralenia.sdk.sender.DraleniaMessageSender;
import com.dralenia.sdk.sender.simple.DraleniaSimpleXMLMessageSender;

/**
 * Standard AIM client implementation.
 * 
 * Delegates low-level operations to DraleniaSimpleXMLMessageSender instance.
 * use AbstractDraleniaClient with custom DraleniaMessageSender implementation if needed.
 *
 */
public class DraleniaClient extends AbstractDraleniaClient {

  /**
   * Each client gets its own new DraleniaSimpleXMLMessageSender; use the other constructor to
   * supply a different transport.
   */
  public DraleniaClient(final String aimUrl) {
    super(aimUrl, new DraleniaSimpleXMLMessageSender());
  }

	public DraleniaClient(final String aimUrl, final DraleniaMessageSender messageSender) {
		super(aimUrl, messageSender);
	}
}
