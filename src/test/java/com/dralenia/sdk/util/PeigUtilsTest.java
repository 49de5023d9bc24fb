/*
 * Checks how PeigUtils.getPeig derives the display fields of a Peig from PEIG attributes. The
 * ##-separated key=value type string gives the OS, device type, picture and style names. The hex
 * colour code gives a colour name, which ends the admin picture name. It also checks that the
 * random demo PEIGs are drawn from DummyPeigTypes.
 */
package com.dralenia.sdk.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralenia.sdk.enums.Color;
import com.dralenia.sdk.enums.OSType;
import com.dralenia.sdk.pojo.Peig;
import com.dralenia.sdk.pojo.PersonalObjectAttribute;
import com.dralenia.sdk.util.dummy.DummyPeigTypes;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PeigUtilsTest {

    /**
     * Builds the attribute list an AIM PEIG record carries and lets getPeig map it; only the
     * colour code and the type string vary between cases.
     */
    private static Peig peig(String colorCode, String peigIdType) {
        List<PersonalObjectAttribute> attributes = new ArrayList<PersonalObjectAttribute>();
        attributes.add(new PersonalObjectAttribute("draleniaUid", "uid-1"));
        attributes.add(new PersonalObjectAttribute("PeigIsActive", Boolean.TRUE));
        attributes.add(new PersonalObjectAttribute("PeigIdName", "my device"));
        attributes.add(new PersonalObjectAttribute("PeigIdColor", colorCode));
        attributes.add(new PersonalObjectAttribute("PeigIdType", peigIdType));
        return PeigUtils.getPeig(attributes);
    }

    @Test
    void iosPeigGetsApplePictureAndStyle() {
        Peig iphone = peig("#ff0000", "manufacturer=Apple##model=iPhone 5S##product=iOS##usb=no##os=ios");
        assertEquals("uid-1", iphone.getDraleniaUid());
        assertEquals(Boolean.TRUE, iphone.getPeigIsActive());
        // For iOS the picture joins manufacturer, model and product with underscores, and the S of
        // 5S is dropped. The device type stays null even though its colour field is phone.
        assertEquals("Apple_iPhone_5_iOS", iphone.getPeigTypePicture());
        assertEquals("phone-apple", iphone.getPeigTypeStyle());
        assertNull(iphone.getPeigDeviceType());
        assertEquals("phone", iphone.getPeigDeviceTypeColor());
        assertEquals("red", iphone.getPeigRealColor());
        // The admin picture is os_devicetype_colour, here ios, phone and red.
        assertEquals("ios_phone_red", iphone.getPeigTypePictureAdmin());

        // no os and no devicetype: both are found from the model
        Peig ipad = peig("#0000ff", "manufacturer=Apple##model=iPad Mini (WiFi)##product=iOS");
        assertEquals(OSType.IOS, ipad.getPeigType().getOSType());
        // The bracketed (WiFi) part of the model is left out of the picture, and Mini stays.
        assertEquals("Apple_iPad_Mini_iOS", ipad.getPeigTypePicture());
        assertEquals("tablet", ipad.getPeigDeviceType());
        assertEquals("ios_tablet_blue", ipad.getPeigTypePictureAdmin());
    }

    @Test
    void androidPeigPictureNamesTheDevice() {
        Peig phone = peig("#008000", "manufacturer=HTC##model=HTC One##product=htc_europe##devicetype=phone##usb=no##os=android##buildversion=3.1##buildnumber=123");
        // An Android picture joins manufacturer, model, product and device type, with the space in
        // HTC One becoming an underscore. Android gets no style. buildversion and buildnumber are
        // read from their own keys.
        assertEquals("HTC_HTC_One_htc_europe_phone", phone.getPeigTypePicture());
        assertNull(phone.getPeigTypeStyle());
        assertEquals("android_phone_green", phone.getPeigTypePictureAdmin());
        assertEquals("3.1", phone.getPeigType().getBuildVersion());
        assertEquals("123", phone.getPeigType().getBuildNumber());

        Peig tablet = peig("#008000", "manufacturer=samsung##model=Galaxy##product=GT-I905##devicetype=tablet##usb=no##os=android");
        // This samsung tablet gets the generic Android_tablet picture instead of a name built from
        // its fields.
        assertEquals("Android_tablet", tablet.getPeigTypePicture());
    }

    @Test
    void computerPeigsAreKeyringsAndUnknownColourIsGray() {
        // usb=yes makes a computer PEIG a keyring with style usb. #123456 is not a known colour
        // code and maps to gray.
        Peig usb = peig("#123456", "manufacturer=windows##model=##product=##usb=yes##os=windows");
        assertEquals("keyring", usb.getPeigTypePicture());
        assertEquals("usb", usb.getPeigTypeStyle());
        assertEquals("gray", usb.getPeigRealColor());
        assertEquals("windows_usb_gray", usb.getPeigTypePictureAdmin());

        // With no os key, manufacturer mac gives OSX and style hdd; the empty colour code also
        // maps to gray.
        Peig mac = peig("", "manufacturer=mac##model=##product=");
        assertEquals(OSType.OSX, mac.getPeigType().getOSType());
        assertEquals("hdd", mac.getPeigTypeStyle());
        assertEquals("osx_hdd_gray", mac.getPeigTypePictureAdmin());

        // An unknown OS with a null colour code gets the picture unknown, while its admin picture
        // falls back to android and phone.
        Peig unknown = peig(null, "manufacturer=noname##model=Unknown##product=Unknown##usb=no##os=unknown");
        assertEquals("unknown", unknown.getPeigTypePicture());
        assertEquals("android_phone_gray", unknown.getPeigTypePictureAdmin());
    }

    @Test
    void dummyPeigsAreBuiltFromTheDemoTypes() {
        List<String> demoTypes = new DummyPeigTypes();
        List<String> colours = new ArrayList<String>();
        for (Color color : Color.values()) {
            colours.add(color.name().toLowerCase());
        }
        // getDummyPeig is random, so it is drawn 100 times. Each draw must use a demo type, be
        // named after its model, and have a colour from Color in lower case that also ends its
        // admin picture.
        for (int i = 0; i < 100; i++) {
            Peig peig = PeigUtils.getDummyPeig();
            assertTrue(demoTypes.contains(peig.getPeigIdType()), peig.getPeigIdType());
            assertEquals(peig.getPeigType().getModel(), peig.getPeigIdName());
            assertTrue(colours.contains(peig.getPeigRealColor()), peig.getPeigRealColor());
            assertTrue(peig.getPeigTypePictureAdmin().endsWith("_" + peig.getPeigRealColor()));
        }
        // getDummyPeigs gives fewer than 20 PEIGs, and each one is of a demo type.
        List<Peig> peigs = SearchUtils.getDummyPeigs();
        assertTrue(peigs.size() < 20);
        for (Peig peig : peigs) {
            assertTrue(demoTypes.contains(peig.getPeigIdType()));
        }
    }
}
