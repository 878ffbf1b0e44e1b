/*
 * Checks the static helpers of UriUtil against fixed inputs. They cover date-time parsing and
 * formatting, percent-encoding of a single segment versus a whole path, trimming trailing path
 * segments, editing a query string, and stripping the query from a URI.
 */
package com.hp.systinet.platform.rest.uri;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.util.Date;

import org.junit.Test;

public class UriUtilTest {

    @Test
    public void convertsDateTime() {
        Date date = UriUtil.parseDateTimeString("2020-01-02T04:04:05+01:00");
        // The +01:00 offset is applied when parsing, so the result is the UTC instant that the
        // next line formats back as 03:04:05Z.
        assertEquals(1577934245000L, date.getTime());
        assertEquals("2020-01-02T03:04:05Z", UriUtil.getDateTimeString(date));
    }

    @Test
    public void encodesAndDecodes() {
        assertEquals("a%20b%2Fc%2Bd%C3%A9", UriUtil.uriEncode("a b/c+d\u00e9"));
        // The path form keeps each '/' separator, including the empty segment between the double
        // slash, while still escaping the space and the '?'.
        assertEquals("/a%20b//c%3Fd", UriUtil.uriEncodePath("/a b//c?d"));
        // A raw '+' stays a plus when decoding, while %20 becomes a space.
        assertEquals("a b/c+d\u00e9", UriUtil.uriDecode("a%20b%2Fc+d%C3%A9"));
    }

    @Test
    public void cutsLastSegments() {
        // Cutting 2 removes the trailing segments "my" and "artifact" and leaves no trailing
        // slash.
        assertEquals("http://localhost:8090/repository/instance/artifact",
            UriUtil.cutLastNSegments("http://localhost:8090/repository/instance/artifact/my/artifact", 2));
    }

    @Test(expected = RuntimeException.class)
    public void refusesCuttingTooManySegments() {
        // "a/b" has too few segments to cut two, so the call must throw.
        UriUtil.cutLastNSegments("a/b", 2);
    }

    @Test
    public void setsQueryStringParam() {
        assertEquals("a=1", UriUtil.setQueryStringParam(null, "a", "1"));
        // A blank query counts as empty, and a null value writes the bare name without '='.
        assertEquals("a", UriUtil.setQueryStringParam(" ", "a", null));
        assertEquals("b=2&a=1", UriUtil.setQueryStringParam("b=2", "a", "1"));
        // An existing name keeps its place and gets the new value, while a new name is appended at
        // the end.
        assertEquals("a=3&b=2", UriUtil.setQueryStringParam("a=1&b=2", "a", "3"));
        assertEquals("b=2&a", UriUtil.setQueryStringParam("b=2&a=1", "a", null));
    }

    @Test
    public void cutsQueryString() {
        URI uri = URI.create("http://u@host:8080/a%20b//?q=1#f");
        // Passing true also drops trailing slashes, while false keeps them. The query and fragment
        // go in both cases, but the user info and port stay.
        assertEquals("http://u@host:8080/a%20b", UriUtil.getUriWoutQueryString(uri, true).toString());
        assertEquals("http://u@host:8080/a%20b//", UriUtil.getUriWoutQueryString(uri, false).toString());
    }
}
