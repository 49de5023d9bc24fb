/*
 * Holds sample encoded PeigIdType strings in the "name=value" and "##" format that
 * PeigUtils.parsePeigIdType reads; getDummyPeig picks one at random. The constructor fills the
 * list, so each new instance holds the same entries in the same order. Entries cover Android
 * phones and a tablet, Windows and Mac desktops with and without USB, one unknown OS, and Apple
 * iPhone and iPad models. Every entry states os and usb explicitly.
 */
package com.dralenia.sdk.util.dummy;

import java.util.ArrayList;

public class DummyPeigTypes extends ArrayList<String> {

	/**
	 * Fixes the serialization version, since ArrayList is Serializable.
	 */
	private static final long serialVersionUID = -677069062684647193L;

	public DummyPeigTypes() {
		// For Android phones, manufacturer, model and product together make the picture key, e.g.
		// "samsung_GT-I9300_m0xx_phone".
		add("manufacturer=TCT##model=ALCATEL ONE TOUCH 6030X##product=ALCATEL_ONE_TOUCH_6030X##devicetype=phone##usb=no##os=android");
		add("manufacturer=HTC##model=HTC Desire C##product=htc_golfu##devicetype=phone##usb=no##os=android");
		// The buildversion value holds colons but no "=", so parsing keeps it whole; buildnumber
		// is stored as a string.
		add("manufacturer=HTC##model=HTC One##product=htc_europe##devicetype=phone##usb=no##os=android##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=LGE##model=LG-P710##product=vee7e_open_eu##devicetype=phone##usb=no##os=android");
		add("manufacturer=samsung##model=GT-I9300##product=m0xx##devicetype=phone##usb=no##os=android");
		add("manufacturer=samsung##model=GT-I8190N##product=goldennf##devicetype=phone##usb=no##os=android");
		add("manufacturer=samsung##model=GT-S7710##product=skomerxx##devicetype=phone##usb=no##os=android");
		add("manufacturer=Sony##model=C2105##product=C2105_1272-2769##devicetype=phone##usb=no##os=android##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Sony##model=ST27i##product=ST27i_1264-7424##devicetype=phone##usb=no##os=android");
		// The only tablet: its picture key is "Android_tablet" and its admin key uses "tablet".
		add("manufacturer=samsung##model=Galaxy##product=GT-I905##devicetype=tablet##usb=no##os=android");
		// Desktop entries carry no devicetype and an empty model, so parsing falls back to phone.
		// The usb flag picks "usb" or "hdd" for the style and admin picture, and the picture key
		// is "keyring".
		add("manufacturer=windows##model=##product=##usb=no##os=windows");
		add("manufacturer=windows##model=##product=##usb=yes##os=windows");
		add("manufacturer=mac##model=##product=##usb=no##os=osx##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=mac##model=##product=##usb=yes##os=osx");
		// The os=unknown entry gets the picture "unknown", no style, and an admin key starting
		// with "android_".
		add("manufacturer=noname##model=Unknown##product=Unknown##usb=no##os=unknown");
		// Apple entries omit devicetype, so tablet or phone depends on whether the model matches
		// an iPad mask. The picture key comes from the iOS masks and falls back to the IPHONE_5
		// type.
		add("manufacturer=Apple##model=iPhone 1G##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 3G##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 3GS##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPhone 4 (GSM)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 4 (CDMA)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 4S##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 5 (GSM)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 5 (CDMA)##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPhone 5C##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPhone 5S##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 2 (WiFi)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 2 (GSM)##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPad 2 (CDMA)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 3 (WiFi)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 3 (GSM)##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPad 3 (CDMA)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 4 (WiFi)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 4 (GSM)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad 4 (CDMA)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad Mini (WiFi)##product=iOS##usb=no##os=ios");
		add("manufacturer=Apple##model=iPad Mini (GSM)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad Mini (CDMA)##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPad Air (WiFi)##product=iOS##usb=no##os=ios");
		add("manufacturer=Apple##model=iPad Air (GSM)##product=iOS##usb=no##os=ios");	
		add("manufacturer=Apple##model=iPad Air (CDMA)##product=iOS##usb=no##os=ios##buildversion=3.DEV-SNAPSHOT.2016-03-25T07:55:29Z##buildnumber=123");
		add("manufacturer=Apple##model=iPad Mini Retina (WiFi)##product=iOS##usb=no##os=ios");
		add("manufacturer=Apple##model=iPad Mini Retina (CDMA)##product=iOS##usb=no##os=ios");
	}
}
