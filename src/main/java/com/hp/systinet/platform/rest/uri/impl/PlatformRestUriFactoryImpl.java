/*
 * Builds PlatformRestUriRepresentationImpl objects from a URI type and a resource path. Every
 * public overload forwards to one of two internal builders: one takes a Boolean approval flag, the
 * other a lifecycle process ID. Both builders check that uriType and path are non-null. They
 * decode the path when it is marked as encoded, then set only the optional values that are
 * non-null, so the representation keeps its own defaults for the rest.
 */
package com.hp.systinet.platform.rest.uri.impl;

import com.hp.systinet.platform.rest.uri.PlatformRestUriFactory;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;

import java.util.Date;

import org.apache.commons.lang.Validate;
import org.hp.systinet.http.URLHelper;

/**
 * Implements factory used for creating URI representations.
 *
 */
public class PlatformRestUriFactoryImpl implements PlatformRestUriFactory {

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path) {
        // The (Boolean) cast is needed because a bare null would match both internal builders
        // ambiguously; the Boolean builder then sees null and leaves the approval flag unset.
        return newPlatformRestUriInternal(uriType, path, (Boolean) null, null,
            null, false);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId) {
        // The static type String selects the lifecycle builder, so a null lifecycleProcessId here
        // leaves the ID unset.
        return newPlatformRestUriInternal(uriType, path, lifecycleProcessId,
            null, null, false);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, Date datetime, Integer revision) {
        return newPlatformRestUriInternal(uriType, path, lifecycleProcessId,
            datetime, revision, false);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved) {
        // The primitive boolean is autoboxed to a non-null Boolean, so setApproved is always
        // called, including with false.
        return newPlatformRestUriInternal(uriType, path, approved, null, null,
            false);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, Date datetime, Integer revision) {
        return newPlatformRestUriInternal(uriType, path, approved, datetime,
            revision, false);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, boolean uriEncoded) {
        return newPlatformRestUriInternal(uriType, path, lifecycleProcessId,
            null, null, uriEncoded);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, Date datetime, Integer revision,
        boolean uriEncoded) {
        return newPlatformRestUriInternal(uriType, path, lifecycleProcessId,
            datetime, revision, uriEncoded);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, boolean uriEncoded) {
        return newPlatformRestUriInternal(uriType, path, approved, null, null,
            uriEncoded);
    }

    @Override
    public PlatformRestUriRepresentation newPlatformRestUri(
        PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, Date datetime, Integer revision, boolean uriEncoded) {
        return newPlatformRestUriInternal(uriType, path, approved, datetime,
            revision, uriEncoded);
    }

    /**
     * Reached through the boolean overloads and the two-argument one. Unlike the lifecycle
     * variant, it never sets a lifecycle process ID.
     */
    public PlatformRestUriRepresentation newPlatformRestUriInternal(
        PlatformRestUriRepresentation.UriType uriType, String path,
        Boolean approved, Date datetime, Integer revision, boolean uriEncoded) {
        // Validate.notNull throws IllegalArgumentException, which is the failure the factory
        // interface documents for a null uriType or path.
        Validate.notNull(uriType);
        Validate.notNull(path);

        PlatformRestUriRepresentationImpl retVal = new PlatformRestUriRepresentationImpl(
            uriType);
        // Decoding happens before setPath because the representation stores the decoded path; an
        // encoded path that is not flagged would be stored still escaped.
        if (uriEncoded) {
            path = URLHelper.unescapePath(path);
        }
        retVal.setPath(path);
        // A null here means the caller gave no approval choice, and skipping the call keeps the
        // representation's default.
        if (approved != null) {
            retVal.setApproved(approved);
        }

        if (datetime != null) {
            retVal.setTime(datetime);
        }
        if (revision != null) {
            retVal.setRevision(revision);
        }

        return retVal;
    }

    /**
     * Same steps as the Boolean variant, but it records a lifecycle process ID instead of calling
     * setApproved.
     */
    public PlatformRestUriRepresentation newPlatformRestUriInternal(
        PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, Date datetime, Integer revision,
        boolean uriEncoded) {
        Validate.notNull(uriType);
        Validate.notNull(path);

        PlatformRestUriRepresentationImpl retVal = new PlatformRestUriRepresentationImpl(
            uriType);
        if (uriEncoded) {
            path = URLHelper.unescapePath(path);
        }
        retVal.setPath(path);

        if (datetime != null) {
            retVal.setTime(datetime);
        }
        if (revision != null) {
            retVal.setRevision(revision);
        }
        // Per the representation interface, a non-null lifecycle process ID also marks the URI as
        // approved, so no separate approval flag is needed in this variant.
        if (lifecycleProcessId != null) {
            retVal.setLifecycleProcessId(lifecycleProcessId);
        }

        return retVal;
    }
}
