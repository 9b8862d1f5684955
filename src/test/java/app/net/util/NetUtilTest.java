/*
 * Unit tests for the networking helpers: IPv6 and IP-literal parsing, the named thread factory,
 * the two request bodies and the default event listener factory.
 */
package app.net.util;

import static org.junit.Assert.*;

import java.net.InetAddress;
import okhttp3.*;
import okio.Buffer;
import org.junit.Test;

public class NetUtilTest {
    /**
     * Parses the whole string, from index 0 to its length.
     */
    static byte[] p(String s) { return IpAddressParser.parseIpv6(s, 0, s.length()); }

    @Test // valid forms match the JDK's parse; a bracketed slice is read within start..limit
    public void parseIpv6Valid() throws Exception {
        // Full, compressed, trailing '::', leading '::' and IPv4-tailed forms are each compared
        // byte for byte with InetAddress.
        for (String s : new String[] {"2001:DB8:0:1:fe80:Abcd:12:ffff", "2001:db8::ff00:42", "1:2::", "::1",
                "1:2:3:4:5:6:1.2.3.4", "64:ff9b::10.0.0.255"})
            assertArrayEquals(s, InetAddress.getByName(s).getAddress(), p(s));
        // In "[::1]" the range 1..4 covers indices 1 to 3, which are "::1", so the brackets stay
        // out.
        assertArrayEquals(InetAddress.getByName("::1").getAddress(), IpAddressParser.parseIpv6("[::1]", 1, 4));
    }

    @Test // each malformed shape is rejected
    public void parseIpv6Invalid() {
        // In order: two '::', a five-digit group, octet 256, seven groups without '::', nine
        // groups, a three-part IPv4 tail, a leading zero in an octet, ':::', and '-' as a
        // separator.
        for (String s : new String[] {"1::2::3", "12345::1", "::1.2.3.256", "1:2:3:4:5:6:7", "1:2:3:4:5:6:7:8:9",
                "::1.2.3", "::01.2.3.4", "1:::2", "1-2::"})
            assertNull(s, p(s));
    }

    @Test
    public void isIpAddress() {
        assertTrue(IpAddressParser.isIpAddress("192.168.0.1"));
        assertTrue(IpAddressParser.isIpAddress("fe80::1"));
        assertFalse(IpAddressParser.isIpAddress("example.com"));
    }

    @Test // the thread carries the name, the daemon flag and the runnable
    public void threadFactory() {
        boolean[] ran = {false};
        Thread t = new NamedThreadFactory("net worker", true).newThread(() -> ran[0] = true);
        // run calls the runnable on this thread without starting a new one.
        t.run();
        assertEquals("net worker", t.getName());
        assertTrue(t.isDaemon() && ran[0]);
    }

    @Test // ByteArrayBody writes only its slice; StreamBody hands back what it was given
    public void bodies() throws Exception {
        MediaType m = MediaType.get("text/plain");
        // A count of 5 from offset 6 of "hello world!" is "world".
        ByteArrayBody b = new ByteArrayBody(m, 5, "hello world!".getBytes(), 6);
        Buffer out = new Buffer();
        b.writeTo(out);
        assertEquals("world", out.readUtf8());
        assertEquals(5, b.contentLength());
        assertSame(m, b.contentType());
        Buffer src = new Buffer().writeUtf8("abc");
        StreamBody s = new StreamBody(m, 3, src);
        assertSame(src, s.source());
        assertEquals(3, s.contentLength());
        assertSame(m, s.contentType());
    }

    @Test
    public void eventListenerFactory() {
        assertSame(EventListener.NONE, new DefaultClientHolder().create(null));
    }
}
