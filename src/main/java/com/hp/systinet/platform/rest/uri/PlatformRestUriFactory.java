package com.hp.systinet.platform.rest.uri;

import java.util.Date;

/**
 * Creator of {@link PlatformRestUriRepresentation} objects.
 *
 *
 */
public interface PlatformRestUriFactory {

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param lifecycleProcessId
     *            the lifecycle process ID
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param lifecycleProcessId
     *            the lifecycle process ID
     * @param datetime
     *            the date and time
     * @param revision
     *            the revision
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, Date datetime, Integer revision);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param approved
     *            <code>true</code> if resource representation should contain
     *            it's last approved version
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param approved
     *            <code>true</code> if resource representation should contain
     *            it's last approved version
     * @param datetime
     *            the date and time
     * @param revision
     *            the revision
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, Date datetime, Integer revision);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param uriEncoded
     *            if <code>true</code> the given path is URI-encoded.
     * @param lifecycleProcessId
     *            the lifecycle process ID
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, boolean uriEncoded);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param uriEncoded
     *            if <code>true</code> the given path is URI-encoded.
     * @param lifecycleProcessId
     *            the lifecycle process ID
     * @param datetime
     *            the date and time
     * @param revision
     *            the revision
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        String lifecycleProcessId, Date datetime, Integer revision, boolean uriEncoded);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param uriEncoded
     *            if <code>true</code> the given path is URI-encoded.
     * @param approved
     *            <code>true</code> if resource representation should contain
     *            it's last approved version
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, boolean uriEncoded);

    /**
     * Initializes a newly created {@link PlatformRestUriRepresentation}
     * representing platform REST URI.
     * 
     * @param path
     *            the path of the platform resource
     * @param uriEncoded
     *            if <code>true</code> the given path is URI-encoded.
     * @param approved
     *            <code>true</code> if resource representation should contain
     *            it's last approved version
     * @param datetime
     *            the date and time
     * @param revision
     *            the revision
     * @param uriType
     *            the type of the URI
     * @return the newly created object representing platform REST URI
     * @throws IllegalArgumentException
     *             if uriType or path is <code>null</code>
     */
    public PlatformRestUriRepresentation newPlatformRestUri(PlatformRestUriRepresentation.UriType uriType, String path,
        boolean approved, Date datetime, Integer revision, boolean uriEncoded);
}
