package org.hp.systinet.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Percent-decoding (UTF-8) of URL parts. Written here from its callers; the
 * platform's own class is not part of this library.
 *
 */
public final class URLHelper {

    private URLHelper() {
    }

    /**
     * @param path
     *            a percent-encoded path segment ('+' stays a plus)
     * @return the decoded segment
     */
    public static String unescapePath(String path) {
        // URLDecoder reads '+' as a space, but in a path it is a literal plus. Pre-escaping it to
        // %2B keeps "c+d" as "c+d" rather than "c d".
        return unescapeQuery(path.replace("+", "%2B"));
    }

    /**
     * @param query
     *            a percent-encoded query name or value ('+' is a space)
     * @return the decoded name or value
     */
    public static String unescapeQuery(String query) {
        try {
            // Malformed escapes such as a lone '%' make URLDecoder throw IllegalArgumentException.
            return URLDecoder.decode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
