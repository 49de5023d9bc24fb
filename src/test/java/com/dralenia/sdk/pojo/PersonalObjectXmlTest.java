/*
 * Checks the SDK's XML mapping of personal objects and responses without a server. Objects written
 * with toXML are read back with fromXML. Hand-written AIM-style XML is read into PersonalObject
 * and GetPSLAttributesResponse. All XML goes through parse, which wraps it in a root declaring the
 * iface, xsi and xsd prefixes so that the prefixed names resolve. The last test covers how
 * AIMStatus names are matched.
 */
package com.dralenia.sdk.pojo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;
import com.dralenia.sdk.enums.AIMStatus;
import com.dralenia.sdk.enums.AlgorithmName;
import com.dralenia.sdk.enums.AuthStatus;
import com.dralenia.sdk.enums.OperationName;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class PersonalObjectXmlTest {

    /**
     * The root declares iface for attribute names and binds xsi and xsd to the 1999 schema
     * namespaces. VALUE below instead declares its own prefixes for the 2001 ones.
     */
    private static final String NAMESPACES = " xmlns:iface=\"http://iface.dralenia.com\""
            + " xmlns:xsi=\"http://www.w3.org/1999/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/1999/XMLSchema\"";

    /** The start of an attribute value as the AIM types it, up to the type's local name. */
    private static final String VALUE = "<attributeValue xmlns:s1=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:s2=\"http://www.w3.org/2001/XMLSchema\" s1:type=\"s2:";

    /** Parses XML as SenderHelper does and gives the first element inside the root. */
    static Node parse(String inner) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness binds each prefix to its namespace, so a prefixed attribute such as
        // iface:attributeName is found by namespace, not by prefix text.
        factory.setNamespaceAware(true);
        String xml = "<root" + NAMESPACES + ">" + inner + "</root>";
        Node root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        // Skips text nodes such as whitespace until the first element. inner must hold an element,
        // or the loop steps to null and throws NullPointerException.
        Node child = root.getFirstChild();
        while (child.getNodeType() != Node.ELEMENT_NODE) {
            child = child.getNextSibling();
        }
        return child;
    }

    @Test
    void personalObjectSurvivesToXmlThenFromXml() throws Exception {
        // The name and the email value hold &, <, > and double quotes, so the round trip passes
        // only if toXML escapes them and fromXML restores them.
        PersonalObject written = new PersonalObject("bank<Attr>", AlgorithmName.USER_ATTR_SET);
        written.setTypeName("DRALENIA###PEIG-MGMT");
        written.addPersonalObjectAttribute(new PersonalObjectAttribute("email", "a&b <c@d.e> \"q\""));
        written.addPersonalObjectAttribute(new PersonalObjectAttribute("approved", Boolean.TRUE));
        // 0xff is a negative byte in Java; together with 0 it checks that binary values survive
        // base64 both ways unchanged.
        written.addPersonalObjectAttribute(new PersonalObjectAttribute("photo", new byte[] {0, 1, (byte) 0xff, 42}));

        PersonalObject read = new PersonalObject();
        read.fromXML(parse(written.toXML()));

        assertEquals("bank<Attr>", read.getName());
        assertEquals("DRALENIA###PEIG-MGMT", read.getTypeName());
        assertEquals(AlgorithmName.USER_ATTR_SET, read.getAlgorithmName());
        List<PersonalObjectAttribute> attributes = read.getPersonalObjectAttributeList();
        assertEquals(3, attributes.size());
        assertEquals("email", attributes.get(0).getName());
        assertEquals("a&b <c@d.e> \"q\"", attributes.get(0).getValue());
        assertEquals(Boolean.TRUE, attributes.get(1).getValue());
        assertArrayEquals(new byte[] {0, 1, (byte) 0xff, 42}, (byte[]) attributes.get(2).getValue());
    }

    @Test
    void fromXmlReadsDependentObjectsAndBooleanSpellings() throws Exception {
        // Booleans are spelled 1 and FALSE here, so fromXML must read 1 as true and accept an
        // upper-case false. Each of the two dependentObject elements holds one attribute.
        String xml = "<personalObject><personalObjectName>users</personalObjectName>"
                + "<personalObjectAttribute iface:attributeName=\"active\">"
                + VALUE + "boolean\">1</attributeValue>"
                + "</personalObjectAttribute>"
                + "<dependentPersonalObjects>"
                + "<dependentObject><personalObjectAttribute iface:attributeName=\"roleId\">"
                + VALUE + "string\">admin</attributeValue>"
                + "</personalObjectAttribute></dependentObject>"
                + "<dependentObject><personalObjectAttribute iface:attributeName=\"roleValue\">"
                + VALUE + "boolean\">FALSE</attributeValue>"
                + "</personalObjectAttribute></dependentObject>"
                + "</dependentPersonalObjects></personalObject>";
        PersonalObject read = new PersonalObject();
        read.fromXML(parse(xml));

        assertEquals("users", read.getName());
        assertEquals(Boolean.TRUE, read.getPersonalObjectAttributeList().get(0).getValue());
        // Dependent objects come back in document order.
        List<DependentObject> dependents = read.getDependentObjectList();
        assertEquals(2, dependents.size());
        assertEquals("roleId", dependents.get(0).getPersonalObjectAttributeList().get(0).getName());
        assertEquals("admin", dependents.get(0).getPersonalObjectAttributeList().get(0).getValue());
        assertEquals(Boolean.FALSE, dependents.get(1).getPersonalObjectAttributeList().get(0).getValue());
    }

    @Test
    void getPslAttributesResponseReadsItsFields() throws Exception {
        // Non-numeric text checks the fallbacks: unlimited and infinity both become
        // Integer.MAX_VALUE, and soon becomes 0. The line break inside ILID is skipped, so both
        // base64 halves decode into the six expected bytes.
        String xml = "<iface:AIMgetPSLAttributesResponse>"
                + "<statusAIM>active</statusAIM><statusAuth>OK</statusAuth>"
                + "<operationName>open</operationName><userDatabaseIndex>udi-7</userDatabaseIndex>"
                + "<userId>AQID</userId><ILID>BAUG\nBwgJ</ILID><authKey2>Cgs=</authKey2>"
                + "<validityCount>unlimited</validityCount><validityTime>3600</validityTime>"
                + "<expirationCountdownUses>infinity</expirationCountdownUses><expirationCountdownTime>soon</expirationCountdownTime>"
                + "<peigReturnName>shop</peigReturnName>"
                + "<personalObject><personalObjectName>result</personalObjectName></personalObject>"
                + "</iface:AIMgetPSLAttributesResponse>";
        GetPSLAttributesResponse response = new GetPSLAttributesResponse();
        response.fromXML(parse(xml));

        // Lower-case active and open match the enum constants ACTIVE and OPEN.
        assertEquals(AIMStatus.ACTIVE, response.getStatusAIM());
        assertEquals(AuthStatus.OK, response.getStatusAuth());
        assertEquals(OperationName.OPEN, response.getOperationName());
        assertEquals("udi-7", response.getUserDatabaseIndex());
        assertArrayEquals(new byte[] {1, 2, 3}, response.getUserId());
        assertArrayEquals(new byte[] {4, 5, 6, 7, 8, 9}, response.getIlid());
        assertArrayEquals(new byte[] {10, 11}, response.getAuthKey2());
        assertEquals(Integer.MAX_VALUE, response.getValidityCount());
        assertEquals(3600L, response.getValidityTime());
        assertEquals(Integer.MAX_VALUE, response.getExpirationCountdownUses());
        assertEquals(0L, response.getExpirationCountdownTime());
        assertEquals("shop", response.getPeigReturnName());
        // The nested personalObject is read into a PersonalObject of its own.
        assertEquals("result", response.getPersonalObject().getName());
    }

    @Test
    void aimStatusFromString() {
        // Matching ignores case and accepts the hyphenated auth-ERROR and the short err. An
        // unknown name throws IllegalArgumentException, while null throws the SDK's
        // DraleniaClientRuntimeException instead.
        assertEquals(AIMStatus.ACTIVE, AIMStatus.fromString("ACTIVE"));
        assertEquals(AIMStatus.AUTH_ERROR, AIMStatus.fromString("auth-ERROR"));
        assertEquals(AIMStatus.ERROR, AIMStatus.fromString("err"));
        assertThrows(IllegalArgumentException.class, () -> AIMStatus.fromString("sleeping"));
        assertThrows(DraleniaClientRuntimeException.class, () -> AIMStatus.fromString(null));
    }
}
