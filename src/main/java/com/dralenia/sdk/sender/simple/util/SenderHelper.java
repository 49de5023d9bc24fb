/*
 * Does the wire work for the senders. It wraps an operation's XML in a SOAP envelope and posts it,
 * over HTTP through HttpURLConnection or over HTTPS as a hand-built HTTP/1.1 request on a native
 * TLS socket. It then parses the reply and returns the node inside the SOAP body. HTTPS
 * connections are cached per host in a static map, and the one in use sits in the static
 * tlsConnection field, which readHeader and the body readers read; the synchronized HTTPS methods
 * keep one thread at a time on it. On HTTPS the reply must start with the 200 status line and its
 * body with the XML declaration.
 */
package com.dralenia.sdk.sender.simple.util;

import com.dralenia.sdk.common.DraleniaClientException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.tomcat.jni.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SenderHelper {

	/**
	 * Selects the HTTPS path: true routes https URLs through the retrying sendOverHttpsVersion2,
	 * false through the single-attempt sendOverHttps.
	 */
	private static boolean version2 = true;

	private static final String SLASH = "/";
	private static final String SPACE = " ";
	private static final String UTF_8 = "UTF-8";
	private static final String ZERO = "0";
	private static final char COLON = ':';
	private static final char END_OF_LINE = '\n';

	private static final int BIG_BUFFER_SIZE = 8192;
	private static final int SMALL_BUFFER_SIZE = 128;
	private static final int SLASHES_COUNT = 3;
	private static final int HEXADECIMAL = 16;

	private static final String XML_HEAD = "<?xml version='1.0' encoding='UTF-8'?>";

	private static final String SOAP_HEAD = "<SOAP-ENV:Envelope SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/1999/XMLSchema-instance\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/1999/XMLSchema\">" + END_OF_LINE + "<SOAP-ENV:Body>" + END_OF_LINE;

	private static final String SOAP_FOOT = "</SOAP-ENV:Body>" + END_OF_LINE + "</SOAP-ENV:Envelope>" + END_OF_LINE;

	private static final String HTTP_PREFIX = "http://";
	private static final String HTTP_VERSION = "HTTP/1.1";
	private static final String HTTP_STATUS_200_OK = "HTTP/1.1 200 OK";
	private static final String HTTP_STATUS_401_UNAUTHORIZED = "HTTP/1.1 401 Unauthorized";

	private static final String REQUEST_METHOD_POST = "POST";

	private static final String END_OF_HEADER_LINE = "\r\n";
	private static final String END_OF_HEADER = "\r\n\r\n";

	private static final String HTTPS_PREFIX = "https://";

	private static final String CONNECTION_KEY = "Connection";
	private static final String CONNECTION_VALUE = "keep-alive";
	private static final String CONTENT_LENGTH_KEY = "Content-Length";
	private static final String CONTENT_TYPE_KEY = "Content-Type";
	private static final String CONTENT_TYPE_VALUE = "text/xml";
	private static final String HOST_KEY = "Host";
	private static final String SOAP_ACTION_KEY = "SOAPAction";
	private static final String TRANSFER_ENCODING_CHUNKED = "Transfer-Encoding: chunked";

	private static final String R4_INTERFACE = "/AIM/services/R4";

	/**
	 * Connection for the HTTPS call in progress; set at the start of each synchronized HTTPS
	 * method and read by readHeader and the body readers, which take no connection parameter.
	 */
	private static TLSConnection tlsConnection;

	/** One connection for each AIM host. */
	private static final Map<String, TLSConnection> tlsConnections = new HashMap<String, TLSConnection>();

	private SenderHelper() {
	}

	/**
	 * Dispatches on the URL scheme, then parses the reply with a namespace-aware DOM parser. The
	 * returned node is the first child of the root's first child, which is meant to be the
	 * response element inside the Body. Whitespace text nodes are not skipped, so none may stand
	 * before the Body or its content. An unknown scheme raises a ProtocolException, which is an
	 * IOException and is wrapped like the other I/O errors.
	 */
	public static Node sendRequest(final String aimUrl, final SoapOperation soapOperation, final String xmlData) throws DraleniaClientException {
		Node responseNode = null;
		try {
			String response = null;
			if (aimUrl.startsWith(HTTP_PREFIX)) {
				response = sendOverHttp(aimUrl, soapOperation, xmlData);
			} else if (aimUrl.startsWith(HTTPS_PREFIX)) {
				if (version2) {
					response = sendOverHttpsVersion2(aimUrl, soapOperation, xmlData);
				} else {
					response = sendOverHttps(aimUrl, soapOperation, xmlData);
				}
			} else {
				throw new ProtocolException("Invalid URL prefix (" + aimUrl + "), only HTTP and HTTPS are supported.");
			}
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// Any reply containing a DOCTYPE makes parse throw a SAXException, which surfaces as
			// DraleniaClientException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final InputSource is = new InputSource(new StringReader(response));
			final Document doc = builder.parse(is);
			doc.getDocumentElement().normalize();
			responseNode = doc.getDocumentElement().getFirstChild().getFirstChild();
		} catch (final ParserConfigurationException e) {
			throw new DraleniaClientException(e);
		} catch (final SAXException e) {
			throw new DraleniaClientException(e);
		} catch (final IOException e) {
			throw new DraleniaClientException(e);
		}
		return responseNode;
	}

	private static URL getRealAimUrl(final String aimUrl) throws MalformedURLException {
		URL realAimUrl = null;
		if (aimUrl.split(SLASH).length > SLASHES_COUNT) {
			realAimUrl = new URL(aimUrl);
		} else {
			realAimUrl = new URL(aimUrl + R4_INTERFACE);
		}
		return realAimUrl;
	}

	/**
	 * The caller's XML is inserted unescaped between the operation element's start and end tags,
	 * so it must already be well-formed XML.
	 */
	private static String prepareRequestBody(final SoapOperation soapOperation, final String xmlData) {
		final StringBuilder sb = new StringBuilder();
		sb.append(XML_HEAD);
		sb.append(END_OF_LINE);
		sb.append(SOAP_HEAD);
		sb.append(soapOperation.toXMLStart());
		sb.append(xmlData);
		sb.append(soapOperation.toXMLEnd());
		sb.append(SOAP_FOOT);
		return sb.toString();
	}

	private static void prepareHttpConnection(final HttpURLConnection connection, final SoapOperation soapOperation) throws ProtocolException {
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestMethod(REQUEST_METHOD_POST);
		connection.setRequestProperty(SOAP_ACTION_KEY, soapOperation.getOperationName());
		connection.setRequestProperty(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE);
	}

	/**
	 * HttpURLConnection handles the headers, the length and any chunking itself. An error status
	 * of 400 or above makes getInputStream throw IOException, which is wrapped as
	 * DraleniaClientException. Each line read is re-terminated with '\n', so CRLF line ends become
	 * LF.
	 */
	private static String sendOverHttp(final String aimUrl, final SoapOperation soapOperation, final String xmlData) throws DraleniaClientException {
		Writer writer = null;
		BufferedReader reader = null;
		try {
			final HttpURLConnection connection = (HttpURLConnection) getRealAimUrl(aimUrl).openConnection();
			prepareHttpConnection(connection, soapOperation);
			writer = new OutputStreamWriter(connection.getOutputStream(), UTF_8);
			writer.write(prepareRequestBody(soapOperation, xmlData));
			writer.flush();
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), UTF_8));
			final StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				response.append(line).append(END_OF_LINE);
			}
			return response.toString();
		} catch (final IOException e) {
			throw new DraleniaClientException(e);
		} finally {
			close(writer);
			close(reader);
		}
	}

	/**
	 * Only getPath is used in the request line, so any query string is dropped. requestBodyLength
	 * must be the UTF-8 byte count: 100 ASCII characters plus one 'é' give 102, not 101.
	 */
	private static String prepareHttpsHeader(final URL realAimUrl, final SoapOperation soapOperation, final int requestBodyLength) {
		final StringBuilder sb = new StringBuilder();
		sb.append(REQUEST_METHOD_POST);
		sb.append(SPACE);
		sb.append(realAimUrl.getPath());
		sb.append(SPACE);
		sb.append(HTTP_VERSION);
		sb.append(END_OF_HEADER_LINE);
		sb.append(prepareHeader(SOAP_ACTION_KEY, soapOperation.getOperationName()));
		sb.append(END_OF_HEADER_LINE);
		sb.append(prepareHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE));
		sb.append(END_OF_HEADER_LINE);
		sb.append(prepareHeader(HOST_KEY, realAimUrl.getHost()));
		sb.append(END_OF_HEADER_LINE);
		sb.append(prepareHeader(CONNECTION_KEY, CONNECTION_VALUE));
		sb.append(END_OF_HEADER_LINE);
		sb.append(prepareHeader(CONTENT_LENGTH_KEY, String.valueOf(requestBodyLength)));
		sb.append(END_OF_HEADER);
		return sb.toString();
	}

	/**
	 * Reuses or creates the host's TLSConnection and sends header and body as one byte array. It
	 * reads the header, completes the body by Content-Length or by chunks, then checks the status
	 * line and the XML declaration; any failure is wrapped as DraleniaClientException.
	 */
	private static synchronized String sendOverHttps(final String aimUrl, final SoapOperation soapOperation, final String xmlData) throws DraleniaClientException {
		String responseBody = null;
		try {
			final URL realAimUrl = getRealAimUrl(aimUrl);
			// Keyed by host alone, so URLs with different paths on one host share a connection
			// built from whichever came first; each request still takes its path from realAimUrl.
			tlsConnection = tlsConnections.computeIfAbsent(realAimUrl.getHost(), host -> new TLSConnection(realAimUrl));
			final String requestBody = prepareRequestBody(soapOperation, xmlData);
			final String httpsHeader = prepareHttpsHeader(realAimUrl, soapOperation, requestBody.getBytes(UTF_8).length);
			final byte[] request = (httpsHeader + requestBody).getBytes(UTF_8);
			tlsConnection.send(request);
			final StringBuilder sb = readHeader(request);
			String response = sb.toString();
			if (response.contains(CONTENT_LENGTH_KEY)) {
				response = readByContentLength(sb);
			}
			if (response.contains(TRANSFER_ENCODING_CHUNKED)) {
				response = readByTransferEncoding(sb);
			}
			if (!response.startsWith(HTTP_STATUS_200_OK)) {
				throw new Exception("Invalid HTTP status: " + response);
			}
			// The body is everything after the first blank line: for "HTTP/1.1 200
			// OK\r\nContent-Length: 5\r\n\r\n<?xml" it is "<?xml".
			responseBody = response.substring(response.indexOf(END_OF_HEADER) + END_OF_HEADER.length());
			if (!responseBody.startsWith(XML_HEAD)) {
				throw new Exception("Invalid XML structure: " + responseBody);
			}
		} catch (final Exception e) {
			throw new DraleniaClientException(e);
		}
		return responseBody;
	}

	/**
	 * Resends the request while the reply starts with the 401 status line, for at most eight
	 * attempts (cycle 1 to 8). It pauses two seconds after every attempt, including the last. A
	 * final status other than 200 closes the host's connection, so the next send reconnects.
	 */
	private static synchronized String sendOverHttpsVersion2(final String aimUrl, final SoapOperation soapOperation, final String xmlData) throws DraleniaClientException {
		String responseBody = null;
		try {
			final URL realAimUrl = getRealAimUrl(aimUrl);
			tlsConnection = tlsConnections.computeIfAbsent(realAimUrl.getHost(), host -> new TLSConnection(realAimUrl));
			final String requestBody = prepareRequestBody(soapOperation, xmlData);
			final String httpsHeader = prepareHttpsHeader(realAimUrl, soapOperation, requestBody.getBytes(UTF_8).length);
			final byte[] request = (httpsHeader + requestBody).getBytes(UTF_8);
			boolean finished = false;
			String response = null;
			int cycle = 1;
			// repeat the request while the server answers 401 Unauthorized
			while (!finished && (cycle < 9)) {
				tlsConnection.send(request);
				final StringBuilder sb = readHeader(request);
				response = sb.toString();
				if (response.contains(CONTENT_LENGTH_KEY)) {
					response = readByContentLength(sb);
				}
				if (response.contains(TRANSFER_ENCODING_CHUNKED)) {
					response = readByTransferEncodingVersion2(sb);
				}
				if (!response.startsWith(HTTP_STATUS_401_UNAUTHORIZED)) {
					finished = true;
				} else {
					finished = false;
				}
				Thread.sleep(2000);
				cycle++;
			}
			if (!response.startsWith(HTTP_STATUS_200_OK)) {
				tlsConnection.closeConnection();
				throw new Exception("Invalid HTTP status: " + response);
			}
			responseBody = response.substring(response.indexOf(END_OF_HEADER) + END_OF_HEADER.length());
			if (!responseBody.startsWith(XML_HEAD)) {
				throw new Exception("Invalid XML structure: " + responseBody);
			}
		} catch (final Exception e) {
			throw new DraleniaClientException(e);
		}
		return responseBody;
	}

	private static StringBuilder readHeader(final byte[] request) throws Exception {
		byte[] buffer = new byte[BIG_BUFFER_SIZE];
		// Reads up to 8192 bytes, meant to hold the status line and headers.
		int rc = tlsConnection.receive(buffer);
		// connection closed by the peer: reconnect and send the request again
		if (rc == -Status.APR_EOF) {
			tlsConnection.refreshConnection();
			tlsConnection.send(request);
			rc = tlsConnection.receive(buffer);
		}
		final StringBuilder sb = new StringBuilder();
		// rc is used as the decode length, so a negative code other than -APR_EOF throws an
		// IndexOutOfBoundsException, which the caller wraps as DraleniaClientException.
		sb.append(new String(buffer, 0, rc, UTF_8));
		return sb;
	}

	/**
	 * Takes the value between the space after the first "Content-Length" and the next CRLF, then
	 * receives exactly that many more bytes, asking only for what is still missing. For 300 bytes
	 * arriving as 200 then 100, the buffers are 300 and 100 long. Decoding the collected bytes at
	 * once keeps multi-byte UTF-8 characters split across receives intact.
	 */
	private static String readByContentLength(final StringBuilder sb) throws UnsupportedEncodingException {
		final String response = sb.toString();
		final String contentLengthStart = response.substring(response.indexOf(CONTENT_LENGTH_KEY));
		final String contentLengthAsString = contentLengthStart.substring(contentLengthStart.indexOf(SPACE) + SPACE.length(), contentLengthStart.indexOf(END_OF_HEADER_LINE));
		final int contentLength = Integer.valueOf(contentLengthAsString);
		final ByteArrayOutputStream body = new ByteArrayOutputStream(contentLength);
		// the body may come in several TLS records
		while (body.size() < contentLength) {
			final byte[] buffer = new byte[contentLength - body.size()];
			body.write(buffer, 0, tlsConnection.receive(buffer));
		}
		sb.append(new String(body.toByteArray(), UTF_8));
		return sb.toString();
	}

	// reads a chunked body using the hexadecimal size line of each chunk
	private static String readByTransferEncoding(final StringBuilder sb) throws UnsupportedEncodingException {
		// Each pass receives up to 128 bytes and parses the text before the first CRLF as a
		// hexadecimal size ("1f4" gives 500). It then receives up to that many bytes as data, plus
		// two for the chunk's closing CRLF. A size of 0 ends the loop.
		int contentLength;
		do {
			byte[] buffer = new byte[SMALL_BUFFER_SIZE];
			int rc = tlsConnection.receive(buffer);
			final String data = new String(buffer, 0, rc, UTF_8);
			final String contentLengthAsString = data.substring(0, data.indexOf(END_OF_HEADER_LINE));
			contentLength = Integer.valueOf(contentLengthAsString, HEXADECIMAL);
			if (contentLength > 0) {
				buffer = new byte[contentLength];
				rc = tlsConnection.receive(buffer);
				sb.append(new String(buffer, 0, rc, UTF_8));
				buffer = new byte[END_OF_HEADER_LINE.length()];
				tlsConnection.receive(buffer);
			}
		} while (contentLength > 0);
		return sb.toString();
	}

	// reads a chunked body until the terminating zero-size chunk
	private static String readByTransferEncodingVersion2(final StringBuilder sb) throws UnsupportedEncodingException {
		// Each pass receives up to 8192 bytes, appends everything after the size line's CRLF, then
		// reads two bytes for the closing CRLF. The size itself is only compared with "0", which
		// ends the loop.
		boolean finished = false;
		do {
			byte[] buffer = new byte[BIG_BUFFER_SIZE];
			int rc = tlsConnection.receive(buffer);
			final String data = new String(buffer, 0, rc, UTF_8);
			final String contentLengthAsString = data.substring(0, data.indexOf(END_OF_HEADER_LINE));
			if (contentLengthAsString.equals(ZERO)) {
				finished = true;
			} else {
				sb.append(data.substring(data.indexOf(END_OF_HEADER_LINE) + END_OF_HEADER_LINE.length()));
				buffer = new byte[END_OF_HEADER_LINE.length()];
				rc = tlsConnection.receive(buffer);
			}
		} while (!finished);
		return sb.toString();
	}

	private static String prepareHeader(final String name, final String value) {
		final StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append(COLON);
		sb.append(SPACE);
		sb.append(value);
		return sb.toString();
	}

	/**
	 * Null is skipped, so finally blocks can pass streams that were never opened. An IOException
	 * on close becomes DraleniaClientException, which replaces any exception already leaving the
	 * try block.
	 */
	private static void close(final Closeable closeable) throws DraleniaClientException {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (final IOException e) {
				throw new DraleniaClientException(e);
			}
		}
	}
}
