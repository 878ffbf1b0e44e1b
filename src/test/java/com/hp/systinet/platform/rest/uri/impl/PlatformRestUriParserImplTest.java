/*
 * Feeds sample strings to PlatformRestUriParserImpl and checks the resulting representation. The
 * tests cover which URI type each prefix selects, how the path is unescaped, and how ';key=value'
 * parameters after the type segment form a cut. They also check that ';rev' on the last segment
 * gives the revision, how the query becomes single- and multi-valued maps, and which inputs must
 * be refused.
 */
package com.hp.systinet.platform.rest.uri.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.platform.rest.uri.PlatformRestUriParser;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation.UriType;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class PlatformRestUriParserImplTest {

    /**
     * These are two valid UUID strings for the ws parameter. The parsed workspaces are compared as
     * a set of Uuid objects, not as strings.
     */
    private static final String WS1 = "123e4567-e89b-12d3-a456-426614174000";
    private static final String WS2 = "00000000-0000-0000-0000-000000000002";

    private final PlatformRestUriParser parser = new PlatformRestUriParserImpl();

    @Test
    public void parsesNewRestArtifactUri() {
        // The path "my%20dir/b;rev=3" becomes "my dir/b" with revision 3. The repeated "a" keeps
        // both values in order, with "x%2By" decoded to "x+y", and "flag" without '=' maps to a
        // single null.
        PlatformRestUriRepresentation rep = parser
            .parseArtifactPlatformUri("platform/rest/artifact/my%20dir/b;rev=3?a=1&a=x%2By&flag");
        assertEquals(UriType.REST_NEW_ARTIFACT, rep.getUriType());
        assertEquals("my dir/b", rep.getPath());
        assertEquals(Integer.valueOf(3), rep.getRevision());
        assertEquals(Arrays.asList("1", "x+y"), rep.getQueryMultiParameters().get("a"));
        assertEquals(Collections.singletonList(null), rep.getQueryMultiParameters().get("flag"));
        assertFalse(rep.isApproved());

        // The restSecure prefix selects the same type as rest, and with no ';rev' the revision is
        // null.
        rep = parser.parseArtifactPlatformUri("platform/restSecure/artifact/a");
        assertEquals(UriType.REST_NEW_ARTIFACT, rep.getUriType());
        assertEquals("a", rep.getPath());
        assertNull(rep.getRevision());
    }

    @Test
    public void parsesCut() {
        // One cut carries five parameters, and the path is whatever follows the first '/' after
        // the cut.
        PlatformRestUriRepresentation rep = parser.parseArtifactPlatformUri("platform/rest/artifact"
            + ";datetime=2020-01-02T03:04:05Z;env=prod%20env;ws=" + WS1 + "," + WS2
            + ";approved=Pre%20prod;lc=proc/a");
        assertEquals(parser.getDateTime("2020-01-02T03:04:05Z"), rep.getTime());
        assertEquals("prod env", rep.getEnvironment());
        assertEquals(new HashSet<Object>(Arrays.asList(PropertiesUtil.toUuid(WS1), PropertiesUtil.toUuid(WS2))),
            rep.getWsUuids());
        // approved=Pre%20prod sets both the flag and the decoded stage "Pre prod".
        assertTrue(rep.isApproved());
        assertEquals("Pre prod", rep.getApprovedStage());
        assertEquals("proc", rep.getLifecycleProcessId());
        assertEquals("a", rep.getPath());

        rep = parser.parseArtifactPlatformUri("platform/rest/artifact;approved;lc=proc/a");
        assertTrue(rep.isApproved());
        assertNull(rep.getApprovedStage());

        // toBeApproved alone supplies the lifecycle process id.
        rep = parser.parseArtifactPlatformUri("platform/rest/artifact;toBeApproved=proc/a");
        assertEquals("proc", rep.getLifecycleProcessId());
        assertEquals("a", rep.getPath());
    }

    @Test
    public void refusesBrokenCuts() {
        // Each of these cuts must be refused: lc alone, approved with a stage but no lc, and
        // approved plus lc combined with toBeApproved.
        for (String cut : new String[] {";lc=proc/a", ";approved=Prod/a", ";approved;lc=proc;toBeApproved=p/a"}) {
            try {
                parser.parseArtifactPlatformUri("platform/rest/artifact" + cut);
                fail("accepted " + cut);
            } catch (RuntimeException expected) {
                // refused
            }
        }
        // A workspace list with one non-UUID entry must fail with IllegalArgumentException
        // specifically, matching what PropertiesUtil.toUuid raises.
        try {
            parser.parseArtifactPlatformUri("platform/rest/artifact;ws=" + WS1 + ",nope/a");
            fail("accepted a workspace that is no UUID");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void parsesLocationUri() {
        PlatformRestUriRepresentation rep = parser.parseArtifactPlatformUri("platform/rest/location/x/y%20z");
        assertEquals(UriType.REST_NEW_LOCATION, rep.getUriType());
        assertEquals("x/y z", rep.getPath());
    }

    @Test
    public void parsesOldRestUri() {
        // For old REST URIs, the revision, lifecycle process id and time come from query
        // parameters rather than from a cut.
        PlatformRestUriRepresentation rep = parser.parseArtifactPlatformUri(
            "systinet/platform/rest/repository/a%20b?revision=4&toBeApproved=proc&datetime=2020-01-02T03:04:05Z");
        assertEquals(UriType.REST_OLD, rep.getUriType());
        assertEquals("a b", rep.getPath());
        assertEquals(Integer.valueOf(4), rep.getRevision());
        assertEquals("proc", rep.getLifecycleProcessId());
        assertEquals(parser.getDateTime("2020-01-02T03:04:05Z"), rep.getTime());

        // The double slash after "repository" still yields the path "a/b" with no leading slash,
        // and no query gives an empty map rather than null.
        rep = parser.parseArtifactPlatformUri("systinet/platform/restBasic/repository//a/b");
        assertEquals(UriType.REST_OLD, rep.getUriType());
        assertEquals("a/b", rep.getPath());
        assertTrue(rep.getQueryParameters().isEmpty());
    }

    @Test(expected = RuntimeException.class)
    public void refusesUnknownUri() {
        // A segment after "platform" that matches no known prefix must be refused.
        parser.parseArtifactPlatformUri("platform/other/a");
    }

    @Test
    public void parsesDateTime() {
        assertEquals(1577934245000L, parser.getDateTime("2020-01-02T04:04:05+01:00").getTime());
        try {
            // Month 13 makes the string invalid, and the parser must report it as
            // IllegalArgumentException.
            parser.getDateTime("2020-13-45");
            fail("accepted a malformed date-time");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void keepsQueryParameters() {
        PlatformRestUriRepresentation rep = parser.parseArtifactPlatformUri("platform/rest/artifact/a?a=1&a=2");
        // Setting "b" leaves the two values of "a" intact. The single-valued view of "a" returns
        // only its first value, "1".
        rep.setQueryParameter("b", "3");
        assertEquals(Arrays.asList("1", "2"), rep.getQueryMultiParameters().get("a"));
        assertEquals("1", rep.getQueryParameters().get("a"));
        assertEquals("3", rep.getQueryParameters().get("b"));

        // old REST without a query: the parameters must take a new one
        rep = parser.parseArtifactPlatformUri("systinet/platform/restBasic/repository/a/b");
        assertTrue(rep.getQueryParameters().isEmpty());
        rep.setQueryParameter("x", "1");
        // The single-valued map ends up with exactly the one new entry.
        assertEquals(Collections.singletonMap("x", "1"), rep.getQueryParameters());
    }
}
