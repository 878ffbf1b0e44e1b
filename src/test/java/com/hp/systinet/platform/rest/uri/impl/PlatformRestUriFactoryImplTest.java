/*
 * Checks that PlatformRestUriFactoryImpl builds representations from a URI type and a path. Its
 * overloads add either a lifecycle process id or an approved flag, and optionally a time, a
 * revision and a last boolean. With that boolean true, the given path is stored percent-decoded.
 */
package com.hp.systinet.platform.rest.uri.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.platform.rest.uri.PlatformRestUriFactory;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation.UriType;

import java.util.Date;

import org.junit.Test;

public class PlatformRestUriFactoryImplTest {

    private final PlatformRestUriFactory factory = new PlatformRestUriFactoryImpl();

    /**
     * This is the same instant that UriUtilTest pairs with 2020-01-02T03:04:05Z.
     */
    private final Date date = new Date(1577934245000L);

    @Test
    public void buildsPlainUri() {
        PlatformRestUriRepresentation rep = factory.newPlatformRestUri(UriType.REST_NEW_ARTIFACT, "a/b");
        assertEquals(UriType.REST_NEW_ARTIFACT, rep.getUriType());
        assertEquals("a/b", rep.getPath());
        // The plain overload leaves approved false and the time and revision null.
        assertFalse(rep.isApproved());
        assertNull(rep.getTime());
        assertNull(rep.getRevision());
    }

    @Test
    public void buildsLifecycleUris() {
        PlatformRestUriRepresentation rep = factory.newPlatformRestUri(UriType.REST_OLD, "a", "proc");
        assertEquals("proc", rep.getLifecycleProcessId());
        // Giving only a lifecycle process id still yields an approved representation.
        assertTrue(rep.isApproved());

        // With the last argument true, "a%20b" is stored as "a b", and the time and revision pass
        // through unchanged.
        rep = factory.newPlatformRestUri(UriType.REST_OLD, "a%20b", "proc", date, 7, true);
        assertEquals("a b", rep.getPath());
        assertEquals("proc", rep.getLifecycleProcessId());
        assertEquals(date, rep.getTime());
        assertEquals(Integer.valueOf(7), rep.getRevision());
    }

    @Test
    public void buildsApprovedUris() {
        assertTrue(factory.newPlatformRestUri(UriType.REST_NEW_LOCATION, "a", true).isApproved());

        PlatformRestUriRepresentation rep = factory.newPlatformRestUri(UriType.REST_NEW_LOCATION, "a%20b", false,
            date, 7, true);
        // Unlike the lifecycle overload, this overload keeps the approved flag as given, here
        // false.
        assertFalse(rep.isApproved());
        assertEquals("a b", rep.getPath());
        assertEquals(date, rep.getTime());
        assertEquals(Integer.valueOf(7), rep.getRevision());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesNullPath() {
        // A null path must be refused with IllegalArgumentException, not accepted and left for a
        // later failure.
        factory.newPlatformRestUri(UriType.REST_OLD, null);
    }
}
