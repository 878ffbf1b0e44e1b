package org.hp.symphony.rest.uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.hp.systinet.http.URLHelper;

/**
 * Percent-encoding (UTF-8) of one URI segment. Written here from its callers;
 * the platform's own class is not part of this library.
 *
 */
public final class UriEncoder {

    private UriEncoder() {
    }

    /**
     * @param s
     *            one URI segment; '/' and space are escaped too
     * @return the escaped segment
     */
    public static String escapeString(String s) {
        try {
            // URLEncoder writes a space as '+', which only form data reads as a space; swapping it
            // for %20 keeps paths correct. A literal plus is already %2B, so only spaces change:
            // "a b" becomes "a%20b".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this cannot be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param s
     *            an escaped URI segment
     * @return the segment unescaped, the inverse of {@link #escapeString}
     */
    public static String unescapeString(String s) {
        return URLHelper.unescapePath(s);
    }
}
