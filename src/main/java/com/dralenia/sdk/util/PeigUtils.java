/*
 * Turns a list of named attributes into a Peig display object, and can also build a random sample
 * one. getPeig copies the attributes into a map and reads a few known names. It passes the encoded
 * PeigIdType string to parsePeigIdType, which returns a PeigType whose device type and OS are
 * filled in even when the string omits them. The picture, style and admin-picture helpers then
 * derive lowercase label strings from that PeigType, and the admin picture also uses the resolved
 * color. getDummyPeig sends a randomly built attribute list through the same getPeig path.
 */
package com.dralenia.sdk.util;

import com.dralenia.sdk.enums.Color;
import com.dralenia.sdk.enums.DeviceType;
import com.dralenia.sdk.enums.IOSMaskType;
import com.dralenia.sdk.enums.OSType;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PeigType;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.util.dummy.DummyPeigTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PeigUtils {
	
	private PeigUtils() {}
	
	/**
	 * Builds a Peig from attributes keyed by name; when a name repeats, the later value wins
	 * because the map put overwrites it. Values must have the types cast below (String or
	 * Boolean), and PeigIdType must be present because parsing splits it directly.
	 */
	public static Peig getPeig(List<PersonalObjectAttribute> personalObjectAttributes) {
		
		Map<String, Object> attributesMap = new HashMap<String, Object>();
		
		for (PersonalObjectAttribute personalObjectAttribute : personalObjectAttributes) {
			attributesMap.put(personalObjectAttribute.getName(), personalObjectAttribute.getValue());
		}
		
		Peig peig = new Peig();
		
		// Names absent from the list give null here; for example, getDummyPeig never supplies
		// draleniaUid.
		String draleniaUid = (String) attributesMap.get("draleniaUid");
		peig.setDraleniaUid(draleniaUid);
		
		Boolean peigIsActive = (Boolean) attributesMap.get("PeigIsActive");
		peig.setPeigIsActive(peigIsActive);
		
		String peigIdName = (String) attributesMap.get("PeigIdName");
		peig.setPeigIdName(peigIdName);
		
		String peigIdColor = (String) attributesMap.get("PeigIdColor");
		peig.setPeigIdColor(peigIdColor);
		
		String peigIdType = (String) attributesMap.get("PeigIdType");
		peig.setPeigIdType(peigIdType);
		
		PeigType peigType = parsePeigIdType(peigIdType);
		peig.setPeigType(peigType);
		
		String peigTypePicture = getPeigTypePicture(peigType);
		peig.setPeigTypePicture(peigTypePicture);
		
		String peigTypeStyle = getPeigTypeStyle(peigType);
		peig.setPeigTypeStyle(peigTypeStyle);
		
		// parsePeigIdType always fills in a device type, so this is non-null. Only tablets set
		// PeigDeviceType and phones leave it unset, while the color field gets the name either
		// way, e.g. "phone".
		DeviceType deviceType = peigType.getDeviceType();
		if (deviceType.equals(DeviceType.TABLET)) {
			peig.setPeigDeviceType(deviceType.name().toLowerCase());
		}
		peig.setPeigDeviceTypeColor(deviceType.name().toLowerCase());
		
		// An absent or empty PeigIdColor, or one that yields no Color, falls back to "gray".
		Color peigRealColor = getPeigRealColor(peigIdColor);
		if (peigRealColor != null) {
			peig.setPeigRealColor(peigRealColor.name().toLowerCase());
		} else {
			peig.setPeigRealColor(Color.GRAY.name().toLowerCase());			
		}
		
		// Reads back the color string just stored, so this step must follow the color choice
		// above.
		String peigTypePictureAdmin = getPeigTypePictureAdmin(peigType, peig.getPeigRealColor());
		peig.setPeigTypePictureAdmin(peigTypePictureAdmin);
		
		return peig;
	}
	
	/**
	 * Builds a random sample: one DummyPeigTypes entry becomes PeigIdType and its parsed model
	 * becomes the name, plus a random active flag and the code of a random Color. The entry is
	 * parsed here and then again inside getPeig.
	 */
	public static Peig getDummyPeig() {
		
		List<PersonalObjectAttribute> personalObjectAttributes = new ArrayList<PersonalObjectAttribute>();

		Random random = new Random();
		
		List<String> peigTypes = new DummyPeigTypes();
		String peigIdType = peigTypes.get(random.nextInt(peigTypes.size()));
		
		PeigType peigType = parsePeigIdType(peigIdType);
		
		PersonalObjectAttribute personalObjectAttribute = new PersonalObjectAttribute("PeigIsActive", random.nextBoolean());
		personalObjectAttributes.add(personalObjectAttribute);
		
		// Desktop entries encode an empty model, which parsing skips, so their name is null.
		personalObjectAttribute = new PersonalObjectAttribute("PeigIdName", peigType.getModel());
		personalObjectAttributes.add(personalObjectAttribute);
		
		Color[] colors = Color.values();
		personalObjectAttribute = new PersonalObjectAttribute("PeigIdColor", colors[random.nextInt(colors.length)].getCode());
		personalObjectAttributes.add(personalObjectAttribute);
		
		personalObjectAttribute = new PersonalObjectAttribute("PeigIdType", peigIdType);
		personalObjectAttributes.add(personalObjectAttribute);
		
		return getPeig(personalObjectAttributes);
	}
	
	/**
	 * For iOS the model is tested against the masks in order with String.matches, which must match
	 * the whole model. The first hit wins, and no hit falls back to the IPHONE_5 type.
	 */
	private static String getPeigTypePicture(PeigType peigType) {
		
		if (peigType.getOSType().equals(OSType.IOS)) {
			
			if (peigType.getModel().matches(IOSMaskType.IPHONE_4.getMask())) {
				return IOSMaskType.IPHONE_4.getType();
			} else if (peigType.getModel().matches(IOSMaskType.IPHONE_5.getMask())) {
				return IOSMaskType.IPHONE_5.getType();
			} else if (peigType.getModel().matches(IOSMaskType.IPAD.getMask())) {
				return IOSMaskType.IPAD.getType();
			} else if (peigType.getModel().matches(IOSMaskType.IPAD_MINI.getMask())) {
				return IOSMaskType.IPAD_MINI.getType();
			} else {
				return IOSMaskType.IPHONE_5.getType();
			}
			
		} else if (peigType.getOSType().equals(OSType.ANDROID)) {
			
			// An Android phone joins manufacturer, model with spaces turned into underscores, and
			// product; e.g. HTC, "HTC Desire C", htc_golfu gives
			// "HTC_HTC_Desire_C_htc_golfu_phone". Other Android device types give e.g.
			// "Android_tablet".
			StringBuilder sb = new StringBuilder();
			if (peigType.getDeviceType().equals(DeviceType.PHONE)) {
				sb.append(peigType.getManufacturer());
				sb.append('_');
				sb.append(peigType.getModel().replace(' ', '_'));
				sb.append('_');
				sb.append(peigType.getProduct());
			} else {
				sb.append("Android");
			}
			sb.append('_');
			sb.append(peigType.getDeviceType().name().toLowerCase());
			
			return sb.toString();
			
		} else if (peigType.getOSType().equals(OSType.WINDOWS) || peigType.getOSType().equals(OSType.OSX)) {
			return "keyring";
		} else {
			// Reached for UNKNOWN, e.g. the "os=unknown" sample.
			return "unknown";
		}
	}
	
	/**
	 * Builds "os_kind_color": UNKNOWN is shown as android, desktops use usb or hdd as the kind,
	 * and all others use the device type. E.g. a USB Windows type with gray gives
	 * "windows_usb_gray".
	 */
	private static String getPeigTypePictureAdmin(PeigType peigType, String color) {
		StringBuilder sb = new StringBuilder();
		
		if (peigType.getOSType().equals(OSType.UNKNOWN)) {
			sb.append(OSType.ANDROID.name().toLowerCase());
		} else {
			sb.append(peigType.getOSType().name().toLowerCase());
		}
		sb.append('_');
		
		if (peigType.getOSType().equals(OSType.WINDOWS) || peigType.getOSType().equals(OSType.OSX)) {
			if (peigType.isUsb()) {
				sb.append("usb");
			} else {
				sb.append("hdd");
			}
		} else {
			sb.append(peigType.getDeviceType().name().toLowerCase());
		}
		sb.append('_');
		
		sb.append(color);

		return sb.toString();
	}
	
	private static String getPeigTypeStyle(PeigType peigType) {
		if (peigType.getOSType().equals(OSType.IOS)) {
			return "phone-apple";
		} else if (peigType.getOSType().equals(OSType.WINDOWS) || peigType.getOSType().equals(OSType.OSX)) {
			if (peigType.isUsb()) {
				return "usb";
			} else {
				return "hdd";
			}
		}
		
		// Android and UNKNOWN types reach here, so those Peigs carry no style.
		return null;
	}
	
	private static Color getPeigRealColor(String peigIdColor) {
		// Null or empty codes skip the lookup and yield null; any other code is resolved by
		// Color.fromCode.
		if (peigIdColor == null || peigIdColor.isEmpty()) {
			return null;
		} else {
			return Color.fromCode(peigIdColor);
		}
	}
	
	/**
	 * Parses "name=value" pairs joined by "##". A pair needs a non-empty value: "model=" splits
	 * into one part and is skipped, so that field stays null. Only the text between the first and
	 * any second "=" is kept, and unknown names are ignored. Values for devicetype and os must
	 * name enum constants once uppercased, or valueOf throws.
	 */
	private static PeigType parsePeigIdType(String peigIdType) {
		
		PeigType peigType = new PeigType();
		
		String[] nameValuePairs = peigIdType.split("##");
		for (int i = 0; i < nameValuePairs.length; i++) {
			
			String[] nameAndValue = nameValuePairs[i].split("=");
			if (nameAndValue.length > 1) {
				String name = nameAndValue[0];
				String value = nameAndValue[1];
				
				if (name.equals("manufacturer")) {
					peigType.setManufacturer(value);
				} else if (name.equals("model")) {
					peigType.setModel(value);
				} else if (name.equals("product")) {
					peigType.setProduct(value);
				} else if (name.equals("devicetype")) {
					peigType.setDeviceType(DeviceType.valueOf(value.toUpperCase()));
				} else if (name.equals("usb")) {
					// Any value other than "yes" leaves usb at the PeigType default.
					if (value.equals("yes")) {
						peigType.setUsb(true);
					}
				} else if (name.equals("os")) {
					peigType.setOSType(OSType.valueOf(value.toUpperCase()));
				} else if (name.equals("buildversion")) {
					peigType.setBuildVersion(value);
				} else if (name.equals("buildnumber")) {
					peigType.setBuildNumber(value);
				}
			}
		}
		
		// doplnime hodnotu typu zariadenia (phone, tablet)
		if (peigType.getDeviceType() == null) {
			// Runs before the OS step. A model matching an iPad mask makes the type a tablet;
			// anything else, including a null model, makes it a phone.
			if (peigType.getModel() != null && 
				(peigType.getModel().matches(IOSMaskType.IPAD.getMask()) || 
				peigType.getModel().matches(IOSMaskType.IPAD_MINI.getMask()))) {
				peigType.setDeviceType(DeviceType.TABLET);
			} else {
				peigType.setDeviceType(DeviceType.PHONE);
			}
		}

		// doplnime hodnotu systemu
		String macOSType = "mac";
		// Needs a non-null manufacturer, and also a model when the manufacturer does not decide.
		// Windows is matched ignoring case and "mac" exactly; iOS-mask models then get IOS, and
		// everything else gets ANDROID.
		if (peigType.getOSType() == null) {
			if (peigType.getManufacturer().equalsIgnoreCase(OSType.WINDOWS.name())) {
				peigType.setOSType(OSType.WINDOWS);
			} else if (peigType.getManufacturer().equals(macOSType)) {
				peigType.setOSType(OSType.OSX);
			} else if (
				peigType.getModel().matches(IOSMaskType.IPHONE_4.getMask()) ||
				peigType.getModel().matches(IOSMaskType.IPHONE_5.getMask()) ||
				peigType.getModel().matches(IOSMaskType.IPAD.getMask()) ||
				peigType.getModel().matches(IOSMaskType.IPAD_MINI.getMask())) {
				peigType.setOSType(OSType.IOS);
			} else {
				peigType.setOSType(OSType.ANDROID);
			}	
		}
		
		return peigType;
	}

}
