package com.hp.systinet.platform.rest.uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.xmlbeans.GDateBuilder;
import org.hp.symphony.rest.uri.UriEncoder;

/**
 * This class contains utility methods specialized on dealing with identifiers
 * and URIs of resources in the repository.
 *
 */
public class UriUtil {

    /**
     * The default buffer size to use.
     */
    public static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Transforms the String parseable by <code>GDateBuilder</code> from url of
     * the form yyyy-mm-ddT00:00:00+00:00.
     * 
     * @param dateTimeStr
     *            parseable by <code>GDateBuilder</code>
     * @return java.util.Date
     */
    public static Date parseDateTimeString(String dateTimeStr) {
        // A string GDateBuilder cannot parse ends in IllegalArgumentException, as
        // PlatformRestUriParser.getDateTime promises. Once a time and zone are present,
        // normalize() shifts the value to UTC.
        GDateBuilder gDateBuilder = new GDateBuilder(dateTimeStr);
        gDateBuilder.normalize();
        return gDateBuilder.getDate();
    }

    /**
     * Gets date and time represented as a valid param string
     * which can be URI as well as the URI query parameter.
     * 
     * @param dateTime
     *            java.util.Date
     * 
     * @return String parseable by <code>GDateBuilder</code>
     */
    public static String getDateTimeString(Date dateTime) {
        // Normalizing first means one instant always gives the same string, in the form
        // yyyy-mm-ddThh:mm:ssZ with no offset. That string round-trips through
        // parseDateTimeString.
        GDateBuilder gDateBuilder = new GDateBuilder(dateTime);
        gDateBuilder.normalize();
        return gDateBuilder.canonicalString();
    }

    /**
     * Cuts the requested number of last segments from the URI. If the segments
     * do not end with '/', it will not be fully cut. For example, the URI <br>
     * <code>
     * http://localhost:8090/repository/instance/artifact/my/artifact
     * </code><br>
     * for <code>segmentCount</code> == 2 returns: <br>
     * <code>
     * http://localhost:8090/repository/instance/artifact
     * </code><br>
     * 
     * @param baseUri
     *            the URI whose parts are to be cut off
     * @param segmentCount
     *            the number of parts to be cut off
     * @return the baseUri without last <code>segmentCount</code> parts
     * @throws RuntimeException
     *             if the baseUri does not contain the requested number of parts
     *             to be cut off
     */
    public static String cutLastNSegments(String baseUri, int segmentCount) {
        // A zero or negative count skips the loop and returns baseUri unchanged. Example: "a/b/c"
        // with 1 gives "a/b" and with 2 gives "a". With 3 it throws. A trailing slash counts as
        // one boundary, so "a/b/" with 1 gives "a/b".
        int idx = baseUri.length();
        int counter = segmentCount;
        // The post-decrement tests idx before it drops. The loop therefore stops with idx on the
        // slash that was found, or at -1 once index 0 has been passed.
        while (counter > 0 && idx-- > 0) {
            if (baseUri.charAt(idx) == '/') {
                counter--;
            }
        }
        // A slash at index 0 still counts, so "/a" with 1 returns an empty string rather than
        // throwing.
        if (idx == -1) {
            throw new RuntimeException("cannot cut last " + segmentCount
                + " parts from baseUri '" + baseUri + "', not enough parts");
        }
        return baseUri.substring(0, idx);
    }

    /**
     * Escapes the given string for use in a URI.
     * 
     * @param s
     *            what to encode
     * @return the escaped {@link String}
     */
    public static String uriEncode(String s) {

        return UriEncoder.escapeString(s);
    }

    /**
     * Escapes each segment of the URI path, keeping the '/' separators.
     * 
     * @param path
     *            the path to escape
     * @return the escaped {@link String}
     */
    public static String uriEncodePath(String path) {

        // Delimiters come back as tokens, so leading, trailing and doubled slashes survive
        // unescaped and only the text between them is escaped.
        StringTokenizer st = new StringTokenizer(path, "/", true);
        // The extra 10 is headroom for escapes; the buffer grows if that is not enough.
        StringBuffer retVal = new StringBuffer(path.length() + 10);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if ("/".equals(token)) {
                retVal.append("/");
            } else {
                retVal.append(UriEncoder.escapeString(token));
            }
        }
        return retVal.toString();
    }

    /**
     * Unescapes the given string.
     * 
     * @param s
     *            what to decode
     * @return the unescaped {@link String}
     */
    public static String uriDecode(String s) {
        return UriEncoder.unescapeString(s);
    }

    /**
     * Sets value of the query parameter in query string (appends it to the
     * query string end or modifies one of the existing parameters).
     * 
     * @param queryStringEncoded
     *            query part of the URL which should contain given query
     *            parameter (could be null)
     * @param queryParamNameEncoded
     *            the given query parameter (should be percent/URI encoded)
     * @param queryParamValueEncoded
     *            the value of given query parameter (should be percent/URI
     *            encoded)
     * @return query part after query parameter has been added/set to
     *         consideration
     */
    public static String setQueryStringParam(String queryStringEncoded,
        String queryParamNameEncoded, String queryParamValueEncoded) {

        // Both name and value go into a regex and replacement unquoted. They must hold no regex
        // metacharacters, '$' or '\' to be treated literally. Example: "a=1&b=2" with b=3 gives
        // "a=1&b=3", and with c=4 gives "a=1&b=2&c=4".
        boolean append = false;

        // A blank query, whitespace included, is replaced rather than kept, so the result starts
        // with the name and no '&'.
        if (queryStringEncoded == null || queryStringEncoded.trim().length() == 0) {
            queryStringEncoded = "";
            append = true;
        } else {
            // The whole string must match: the name follows '&' or the start, and is followed by
            // '=', '&' or the end.
            if (queryStringEncoded.matches("(.*&|^)" + queryParamNameEncoded
                + "(=.*|&.*|$)")) {
                if (queryParamValueEncoded != null) {
                    // $1 and $3 keep the '&' on each side, so neighbouring parameters stay joined.
                    // Only one occurrence is rewritten; duplicates remain.
                    queryStringEncoded = queryStringEncoded.replaceFirst("(&?)"
                        + queryParamNameEncoded + "(=[^&]*)?($|&)", "$1"
                        + queryParamNameEncoded + "=" + queryParamValueEncoded
                        + "$3");
                } else {
                    // A null value leaves the bare name with no '='.
                    queryStringEncoded = queryStringEncoded.replaceFirst("(&?)"
                        + queryParamNameEncoded + "(=[^&]*)?($|&)", "$1"
                        + queryParamNameEncoded + "$3");
                }
            } else {
                queryStringEncoded = queryStringEncoded + "&";
                append = true;
            }
        }

        if (append) {
            queryStringEncoded = queryStringEncoded + queryParamNameEncoded;
            if (queryParamValueEncoded != null) {
                queryStringEncoded = queryStringEncoded + "="
                    + queryParamValueEncoded;
            }
        }

        return queryStringEncoded;
    }

    /**
     * Creates a new URI without a query part
     * 
     * @param uri
     *            the uri to be shortened
     * @param cutLastSlashes
     *            should last slashes be also cutted?
     * @return if cutLastSlashesis true, then the returned URI does not end with
     *         /
     */
    public static URI getUriWoutQueryString(URI uri, boolean cutLastSlashes) {

        try {
            // decoded path, the URI constructor below quotes it again
            String path = uri.getPath();
            if (cutLastSlashes && path != null) {
                // All trailing slashes go, so a path of "/" becomes empty.
                while (path.endsWith("/")) { // avoid strings ending with ////
                    path = path.substring(0, path.length() - 1);
                }
            }
            // Passing null for query and fragment drops both. Port -1 from the source stays
            // absent.
            return new URI(uri.getScheme(), uri.getUserInfo(), uri
                .getHost(), uri.getPort(), path, null, null);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("error constructing URI", e);
        }
    }
}
