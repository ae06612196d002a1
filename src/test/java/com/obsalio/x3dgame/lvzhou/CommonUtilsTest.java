/*
 * Checks the CommonUtils helpers by their outputs: query and signing strings built from a
 * parameter map, two MD5 helpers, and JSON parsing into a map. It also covers finding the nth
 * separator and POST and GET requests against a local HTTP server made for the test.
 */
package com.obsalio.x3dgame.lvzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request strings, signatures, hashes, JSON, matches and HTTP. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void requestStringsAndSignatures() {
        // A LinkedHashMap fixes insertion order, so the order in the URL can be checked.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("b", "x y");
        params.put("a", "1&2");
        params.put("empty", "");
        params.put("callbackUrl", "http://cb");
        params.put("C", "3");
        // The URL keeps insertion order, drops the empty value and form-encodes the values: a
        // space becomes +, & becomes %26, and ':' and '/' are escaped.
        assertEquals("h?b=x+y&a=1%262&callbackUrl=http%3A%2F%2Fcb&C=3", CommonUtils.getUrl("h?", params));
        // The signing string sorts its keys (C before a, since uppercase sorts first), leaves the
        // values raw and omits both the empty value and callbackUrl.
        assertEquals("C=3&a=1&2&b=x y", CommonUtils.getSign(params));
        assertNull(CommonUtils.getSign(new HashMap<String, String>()));
    }

    @Test
    public void hashes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.MD5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CommonUtils.MD5(""));
        // On empty input the two helpers differ: MD5 still hashes it, while md5 answers an empty
        // string.
        assertEquals("", CommonUtils.md5(""));
    }

    @Test
    public void jsonToMap() throws Exception {
        // Values keep their JSON types: 1 stays an Integer, and the nested object stays a
        // JSONObject instead of becoming a map.
        Map<String, Object> map = CommonUtils.jsonToMap("{\"a\":1,\"b\":\"x\",\"c\":{\"d\":true}}");
        assertEquals(3, map.size());
        assertEquals(1, map.get("a"));
        assertEquals("x", map.get("b"));
        assertEquals(true, ((JSONObject) map.get("c")).get("d"));
        assertNull(CommonUtils.jsonToMap("not json"));
    }

    @Test
    public void getIndex() {
        assertEquals(0, CommonUtils.getIndex("/a/b/c", 1, "/"));
        // In /a/b/c the first / is at index 0 and the third is at index 4.
        assertEquals(4, CommonUtils.getIndex("/a/b/c", 3, "/"));
    }

    @Test
    public void http() throws Exception {
        // Port 0 lets the system pick a free port; the handler echoes the method and body, then a
        // line break and end, and answers 404 only for /missing.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            byte[] answer = (exchange.getRequestMethod() + " " + body + "\nend").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("POST a=1&b=2\nend", CommonUtils.post(base + "/pay", "a=1&b=2"));
            // The handler sends GET, a space, the empty body, a line break and end, so the
            // expected GET end shows that SendGetRequest joins the lines without the break, while
            // post keeps it.
            assertEquals("GET end", CommonUtils.SendGetRequest(base + "/info"));
            assertNull(CommonUtils.post(base + "/missing", "a=1"));
            assertNull(CommonUtils.SendGetRequest(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // With the server stopped the connection fails, and both helpers are expected to answer
        // null instead of throwing.
        assertNull(CommonUtils.post(base + "/pay", "a=1"));
        assertNull(CommonUtils.SendGetRequest(base + "/info"));
    }
}
