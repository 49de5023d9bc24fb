/*
 * A stand-in for the Dralenia AIM server, which cannot be had here. It is not the AIM
 * server: it keeps sessions in memory and answers the SOAP calls of the SDK as the SDK
 * parses them, so that the SDK's own clients can be run and tested on this machine.
 *
 * Run: java stubs/aim/StandInAim.java PORT [TLS_PORT]
 * (TLS_PORT serves the same calls over TLS on 127.0.0.1 with stubs/aim/localhost.crt, for
 * the SDK's tomcat-native transport, which always connects to port 443.)
 */
package aim;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StandInAim {

    private static final String XML_HEAD = "<?xml version='1.0' encoding='UTF-8'?>";
    private static final String ENVELOPE_START = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><SOAP-ENV:Body>";
    private static final String ENVELOPE_END = "</SOAP-ENV:Body></SOAP-ENV:Envelope>";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, PersonalObject> answers = new ConcurrentHashMap<>();
    private final Map<String, PersonalObject> kept = new ConcurrentHashMap<>();
    private final Map<String, PersonalObject> lastRequests = new ConcurrentHashMap<>();
    private final HttpServer server;
    private volatile Session lastSession;
    private volatile boolean lfProofingRequired;
    private ServerSocket tlsServer;

    /** A session opened by AIMrequestOperation. */
    public static final class Session {
        public final String authId;
        public final String bindingId;
        public final String bindingKey;
        public final String authKey;
        public final String operationName;
        public final String methodName;
        public final Map<String, String> methodParameters;
        public final PersonalObject personalObject;
        public final String aim2Name;
        public final String peigReturnName;
        public final PersonalObject result = new PersonalObject("result");
        volatile String status = "start";
        volatile String userDatabaseIndex;

        Session(StandInAim aim, Element request) {
            authId = aim.randomBase64();
            bindingId = aim.randomBase64();
            bindingKey = aim.randomBase64();
            authKey = aim.randomBase64();
            operationName = text(request, "operationName");
            methodName = text(request, "methodName");
            methodParameters = new LinkedHashMap<>();
            for (Element parameter : children(request, "methodParameter")) {
                methodParameters.put(text(parameter, "parameterName"), text(parameter, "parameterValue"));
            }
            Element object = child(request, "personalObject");
            personalObject = object == null ? null : PersonalObject.fromXml(object);
            aim2Name = text(request, "AIM2name");
            peigReturnName = text(request, "peigReturnName");
        }
    }

    /** A personal object with typed attributes and dependent objects, as the AIM writes it. */
    public static final class PersonalObject {
        private final String name;
        private String typeName;
        private final Map<String, String[]> attributes = new LinkedHashMap<>();
        private final List<PersonalObject> dependents = new ArrayList<>();

        public PersonalObject(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }

        public String typeName() {
            return typeName;
        }

        /** The text of an attribute's value (base64 for binary values), or null. */
        public String value(String attributeName) {
            String[] typeAndText = attributes.get(attributeName);
            return typeAndText == null ? null : typeAndText[1];
        }

        public PersonalObject string(String attributeName, String value) {
            return put(attributeName, "string", value);
        }

        public PersonalObject bool(String attributeName, boolean value) {
            return put(attributeName, "boolean", String.valueOf(value));
        }

        public PersonalObject binary(String attributeName, byte[] value) {
            return put(attributeName, "base64Binary", Base64.getEncoder().encodeToString(value));
        }

        public PersonalObject dependent(PersonalObject dependent) {
            dependents.add(dependent);
            return this;
        }

        synchronized PersonalObject put(String attributeName, String type, String text) {
            attributes.put(attributeName, new String[] {type, text});
            return this;
        }

        synchronized void putAll(PersonalObject other) {
            attributes.putAll(other.attributes);
        }

        synchronized String toXml(String element) {
            StringBuilder sb = new StringBuilder("<").append(element).append('>');
            if (name != null) {
                sb.append("<personalObjectName>").append(escape(name)).append("</personalObjectName>");
            }
            for (Map.Entry<String, String[]> attribute : attributes.entrySet()) {
                sb.append("<personalObjectAttribute iface:attributeName=\"").append(escape(attribute.getKey())).append("\">");
                String[] typeAndText = attribute.getValue();
                if (typeAndText[0] != null) {
                    sb.append("<attributeValue xsi:type=\"xsd:").append(typeAndText[0]).append("\">")
                            .append(escape(typeAndText[1])).append("</attributeValue>");
                }
                sb.append("</personalObjectAttribute>");
            }
            if (!dependents.isEmpty()) {
                sb.append("<dependentPersonalObjects>");
                for (PersonalObject dependent : dependents) {
                    sb.append(dependent.toXml("dependentObject"));
                }
                sb.append("</dependentPersonalObjects>");
            }
            return sb.append("</").append(element).append('>').toString();
        }

        static PersonalObject fromXml(Element element) {
            PersonalObject object = new PersonalObject(text(element, "personalObjectName"));
            object.typeName = text(element, "personalObjectTypeName");
            for (Element attribute : children(element, "personalObjectAttribute")) {
                Element value = child(attribute, "attributeValue");
                String type = null;
                String text = null;
                if (value != null) {
                    type = value.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
                    type = type.substring(type.indexOf(':') + 1);
                    text = value.getTextContent();
                }
                object.put(attribute.getAttributeNS("http://iface.dralenia.com", "attributeName"), type, text);
            }
            return object;
        }
    }

    public StandInAim(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            Reply reply = handle(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("SOAPAction"), exchange.getRequestBody().readAllBytes());
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            exchange.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        StandInAim aim = new StandInAim(Integer.parseInt(args[0]));
        System.out.println("stand-in AIM listening on http://localhost:" + args[0]);
        if (args.length > 1) {
            aim.startTls("127.0.0.1", Integer.parseInt(args[1]), Path.of("stubs", "aim"));
            System.out.println("stand-in AIM listening with TLS on port " + args[1]);
        }
    }

    /** Answers every AIMexecutePersonalObject and ILexecutePersonalObject of this method with this object. */
    public void answer(String methodName, PersonalObject personalObject) {
        answers.put(methodName, personalObject);
    }

    /** The personal object of the last execute request of this method, or null. */
    public PersonalObject lastRequest(String methodName) {
        return lastRequests.get(methodName);
    }

    public Session lastSession() {
        return lastSession;
    }

    public void setLfProofingRequired(boolean lfProofingRequired) {
        this.lfProofingRequired = lfProofingRequired;
    }

    public void stop() throws IOException {
        server.stop(0);
        if (tlsServer != null) {
            tlsServer.close();
        }
    }

    /**
     * Serves the same requests over TLS, header and body in two records, keeping each connection open.
     *
     * @param address the loopback address to listen on
     * @param port the port, 443 for the SDK
     * @param folder the folder of localhost.crt and localhost.key
     */
    public void startTls(String address, int port, Path folder) throws Exception {
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(Files.newInputStream(folder.resolve("localhost.crt")));
        String pem = Files.readString(folder.resolve("localhost.key")).replaceAll("-----[A-Z ]+-----|\\s", "");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("localhost", key, new char[0], new Certificate[] {certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        SSLServerSocket socket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName(address));
        tlsServer = socket;
        Thread acceptor = new Thread(() -> {
            while (!tlsServer.isClosed()) {
                try {
                    Socket client = tlsServer.accept();
                    new Thread(() -> serveTls(client)).start();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serveTls(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (true) {
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                int c;
                while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                    if ((c = in.read()) < 0) {
                        return;
                    }
                    head.write(c);
                }
                String header = head.toString(StandardCharsets.ISO_8859_1);
                String length = headerValue(header, "Content-Length");
                byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
                URI uri = URI.create(header.split(" ")[1]);
                Reply reply = handle(uri.getPath(), uri.getRawQuery(), headerValue(header, "SOAPAction"), body);
                out.write(("HTTP/1.1 " + reply.code + (reply.code == 200 ? " OK" : reply.code == 404 ? " Not Found" : " Internal Server Error") + "\r\nContent-Type: " + reply.contentType()
                        + "\r\nConnection: keep-alive\r\nContent-Length: " + reply.body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                out.write(reply.body);
                out.flush();
            }
        } catch (Exception e) {
            System.out.println("TLS connection ended: " + e);
        }
    }

    private static String headerValue(String header, String name) {
        for (String line : header.split("\r\n")) {
            if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) {
                return line.substring(name.length() + 1).trim();
            }
        }
        return null;
    }

    /** An answer: its HTTP status code and body. */
    private record Reply(int code, byte[] body) {
        Reply(int code, String body) {
            this(code, body.getBytes(StandardCharsets.UTF_8));
        }

        String contentType() {
            return code == 200 && new String(body, StandardCharsets.UTF_8).startsWith(XML_HEAD) ? "text/xml; charset=UTF-8" : "text/plain";
        }
    }

    private Reply handle(String path, String rawQuery, String soapAction, byte[] body) {
        try {
            if (path.startsWith("/AIM/services/")) {
                return new Reply(200, soap(path, soapAction, new String(body, StandardCharsets.UTF_8)));
            } else if (path.equals("/AIM-proxy/process")) {
                return peig(rawQuery);
            } else if (path.equals("/AIM/LFProofingRequired")) {
                return new Reply(200, String.valueOf(lfProofingRequired));
            }
            return new Reply(404, "not found");
        } catch (Exception e) {
            e.printStackTrace();
            return new Reply(500, String.valueOf(e));
        }
    }

    private String soap(String path, String soapAction, String body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement();
        Element request = firstElement(firstElement(envelope));
        String operation = request.getLocalName();
        if (soapAction != null && !soapAction.replace("\"", "").equals(operation)) {
            throw new IllegalArgumentException("SOAPAction " + soapAction + " but Body has " + operation);
        }
        Element personalObject = child(request, "personalObject");
        String personalObjectName = personalObject == null ? null : text(personalObject, "personalObjectName");
        System.out.println(path + " " + operation + " " + text(request, "methodName") + " " + personalObjectName);
        StringBuilder answer = new StringBuilder();
        if (operation.equals("AIMrequestOperation") && path.endsWith("/R4")) {
            Session session = new Session(this, request);
            sessions.put(session.authId, session);
            lastSession = session;
            status(answer, "start", "OK");
            answer.append("<authId>").append(session.authId).append("</authId><bindingId>").append(session.bindingId)
                    .append("</bindingId><bindingKey>").append(session.bindingKey).append("</bindingKey>");
        } else if (operation.equals("AIMgetPSLAttributes") && path.endsWith("/R4")) {
            getPslAttributes(request, answer);
        } else if (operation.equals("AIMexecutePersonalObject") && path.endsWith("/R4")) {
            Session session = keyed(request);
            if (session == null || !session.status.equals("active")) {
                status(answer, "error", "NER");
            } else {
                status(answer, "active", "OK");
                answer.append(execute(request, personalObject).toXml("personalObject"));
            }
        } else if (operation.equals("ILexecutePersonalObject") && path.endsWith("/R7")) {
            status(answer, "passive", "OK");
            answer.append(execute(request, personalObject).toXml("personalObject"));
        } else if (operation.equals("AIMcloseSession") && path.endsWith("/R4")) {
            Session session = keyed(request);
            if (session == null) {
                status(answer, "error", "NER");
            } else {
                session.status = "end";
                status(answer, "end", "OK");
            }
        } else {
            throw new IllegalArgumentException("no " + operation + " on " + path);
        }
        return XML_HEAD + ENVELOPE_START + "<iface:" + operation + "Response xmlns:iface=\"http://iface.dralenia.com\">"
                + answer + "</iface:" + operation + "Response>" + ENVELOPE_END;
    }

    private void getPslAttributes(Element request, StringBuilder answer) {
        String attributeSet = text(request, "attributeSetName");
        Session session = sessions.get(String.valueOf(text(request, "authId")));
        if ("Error".equals(attributeSet) || session == null || ("All".equals(attributeSet) && keyed(request) == null)) {
            status(answer, "Error".equals(attributeSet) ? "error" : "Auth-error", "NER");
            return;
        }
        status(answer, session.status, "OK");
        if ("All".equals(attributeSet)) {
            answer.append("<operationName>").append(escape(session.operationName)).append("</operationName>");
            if (session.userDatabaseIndex != null) {
                answer.append("<userDatabaseIndex>").append(escape(session.userDatabaseIndex)).append("</userDatabaseIndex>");
            }
        }
        if (("All".equals(attributeSet) || "PeigReturnName".equals(attributeSet)) && session.peigReturnName != null) {
            answer.append("<peigReturnName>").append(escape(session.peigReturnName)).append("</peigReturnName>");
        }
        if ("All".equals(attributeSet) && !session.result.attributes.isEmpty()) {
            answer.append(session.result.toXml("personalObject"));
        }
    }

    private PersonalObject execute(Element request, Element personalObject) {
        String methodName = text(request, "methodName");
        PersonalObject received = personalObject == null ? new PersonalObject(null) : PersonalObject.fromXml(personalObject);
        lastRequests.put(methodName, received);
        PersonalObject registered = answers.get(methodName);
        if (registered != null) {
            return registered;
        }
        PersonalObject keptObject = kept.computeIfAbsent(String.valueOf(received.name), name -> new PersonalObject(received.name));
        keptObject.putAll(received);
        return keptObject;
    }

    private Reply peig(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        Session session = sessions.get(String.valueOf(query.remove("authId")));
        if (session == null || !session.bindingId.equals(query.remove("bindingId")) || !session.bindingKey.equals(query.remove("bindingKey"))) {
            System.out.println("/AIM-proxy/process: no such session");
            return new Reply(404, "no such session");
        }
        query.remove("r3Url");
        String userDatabaseIndex = query.remove("userDatabaseIndex");
        if (userDatabaseIndex != null) {
            session.userDatabaseIndex = userDatabaseIndex;
        }
        for (Map.Entry<String, String> answer : query.entrySet()) {
            session.result.string(answer.getKey(), answer.getValue());
        }
        session.status = "active";
        System.out.println("/AIM-proxy/process: the PEIG made the session active " + query);
        return new Reply(200, "authKey=" + session.authKey);
    }

    /** The session whose authId and authKey the request carries, or null. */
    private Session keyed(Element request) {
        Session session = sessions.get(String.valueOf(text(request, "authId")));
        if (session == null || !session.authKey.equals(text(request, "authKey"))) {
            return null;
        }
        return session;
    }

    private static void status(StringBuilder answer, String statusAim, String statusAuth) {
        answer.append("<statusAIM>").append(statusAim).append("</statusAIM><statusAuth>").append(statusAuth).append("</statusAuth>");
    }

    private String randomBase64() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                found.add((Element) node);
            }
        }
        return found;
    }

    private static Element child(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? null : element.getTextContent().trim();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
