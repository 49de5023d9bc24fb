/*
 * Lists the same sample devices as DummyPeigTypes in the same "##"-joined format, but no entry has
 * os or usb, and only the Android ones have devicetype. When parsed by PeigUtils.parsePeigIdType,
 * they rely on its fallbacks: manufacturer "windows" gives WINDOWS, "mac" gives OSX, models
 * matching an iOS mask give IOS, and anything else gives ANDROID. With no usb pair, usb stays at
 * the PeigType default.
 */
package com.dralenia.sdk.util.dummy;

import java.util.ArrayList;

public class DummyPeigTypesComp extends ArrayList<String> {
	
	/**
	 * Fixes the serialization version, since ArrayList is Serializable.
	 */
	private static final long serialVersionUID = -7899478112849300797L;

	public DummyPeigTypesComp() {
		add("manufacturer=TCT##model=ALCATEL ONE TOUCH 6030X##product=ALCATEL_ONE_TOUCH_6030X##devicetype=phone");
		add("manufacturer=HTC##model=HTC Desire C##product=htc_golfu##devicetype=phone");
		add("manufacturer=HTC##model=HTC One##product=htc_europe##devicetype=phone");
		add("manufacturer=LGE##model=LG-P710##product=vee7e_open_eu##devicetype=phone");
		add("manufacturer=samsung##model=GT-I9300##product=m0xx##devicetype=phone");
		add("manufacturer=samsung##model=GT-I8190N##product=goldennf##devicetype=phone");
		add("manufacturer=samsung##model=GT-S7710##product=skomerxx##devicetype=phone");
		add("manufacturer=Sony##model=C2105##product=C2105_1272-2769##devicetype=phone");
		add("manufacturer=Sony##model=ST27i##product=ST27i_1264-7424##devicetype=phone");
		// devicetype is kept, so this stays a tablet even though its OS is inferred.
		add("manufacturer=samsung##model=Galaxy##product=GT-I905##devicetype=tablet");
		// The two windows entries are identical, as are the two mac entries; with an empty model,
		// each falls back to phone.
		add("manufacturer=windows##model=##product=");
		add("manufacturer=windows##model=##product=");
		add("manufacturer=mac##model=##product=");
		add("manufacturer=mac##model=##product=");
		// Without an os pair this entry is not UNKNOWN; it resolves to ANDROID unless its model
		// matches an iOS mask.
		add("manufacturer=noname##model=Unknown##product=Unknown");
		// Here an Apple model that matches no iOS mask resolves to ANDROID, because nothing states
		// the OS.
		add("manufacturer=Apple##model=iPhone 1G##product=iOS");	
		add("manufacturer=Apple##model=iPhone 3G##product=iOS");	
		add("manufacturer=Apple##model=iPhone 3GS##product=iOS");	
		add("manufacturer=Apple##model=iPhone 4 (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPhone 4 (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPhone 4S##product=iOS");	
		add("manufacturer=Apple##model=iPhone 5 (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPhone 5 (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPhone 5C##product=iOS");	
		add("manufacturer=Apple##model=iPhone 5S##product=iOS");	
		add("manufacturer=Apple##model=iPad##product=iOS");	
		add("manufacturer=Apple##model=iPad 2 (WiFi)##product=iOS");	
		add("manufacturer=Apple##model=iPad 2 (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPad 2 (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPad 3 (WiFi)##product=iOS");	
		add("manufacturer=Apple##model=iPad 3 (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPad 3 (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPad 4 (WiFi)##product=iOS");	
		add("manufacturer=Apple##model=iPad 4 (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPad 4 (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPad Mini (WiFi)##product=iOS");
		add("manufacturer=Apple##model=iPad Mini (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPad Mini (CDMA)##product=iOS");
		add("manufacturer=Apple##model=iPad Air (WiFi)##product=iOS");
		add("manufacturer=Apple##model=iPad Air (GSM)##product=iOS");	
		add("manufacturer=Apple##model=iPad Air (CDMA)##product=iOS");	
		add("manufacturer=Apple##model=iPad Mini Retina (WiFi)##product=iOS");
		add("manufacturer=Apple##model=iPad Mini Retina (CDMA)##product=iOS");
	}

}
