package com.hp.systinet.platform.rest.uri;

/**
 * Constants used by REST URIs for the Systinet platform.
 *
 *
 */
public interface PlatformRestUriConstants {
    /**
     * Prifix that comes right after platform path for REST (e.g.
     * http://localhost:8080/platform/rest/)
     */
    public static final String URI_PREFIX_NEW_REST = "platform/rest";

    /**
     * Same as {@link #URI_PREFIX_NEW_REST} but for REST with authentication
     */
    public static final String URI_PREFIX_NEW_REST_AUTH = "platform/restSecure";

    /**
     * For new REST it's the URI infix after {@link #URI_PREFIX_NEW_REST} or
     * {@link #URI_PREFIX_NEW_REST_AUTH}
     */
    public static final String URI_INFIX_ARTIFACT = "artifact";

    /**
     * Another appropriate path below {@link #URI_PREFIX_NEW_REST} or
     * {@link #URI_PREFIX_NEW_REST_AUTH}
     */
    public static final String URI_INFIX_LOCATION = "location";

    /**
     * Artifact relative path for REST without authentication
     */
    public static final String URI_PREFIX_NEW_REST_ARTIFACT = URI_PREFIX_NEW_REST + '/'
        + URI_INFIX_ARTIFACT;

    /**
     * Artifact relative path for REST with authentication
     */
    public static final String URI_PREFIX_NEW_REST_AUTH_ARTIFACT = URI_PREFIX_NEW_REST_AUTH
        + '/' + URI_INFIX_ARTIFACT;

    /**
     * Locations relative path for REST without authentication
     */
    public static final String URI_PREFIX_NEW_REST_LOCATIONS = URI_PREFIX_NEW_REST + '/'
        + URI_INFIX_LOCATION;

    /**
     * Locations relative path for REST with authentication (the same path as
     * {@link #URI_PREFIX_NEW_REST_LOCATIONS})
     */
    public static final String URI_PREFIX_NEW_REST_AUTH_LOCATIONS = URI_PREFIX_NEW_REST
        + "/location";

    /**
     * Root URI-prefix used for the old REST interface
     */
    public static final String URI_PREFIX_OLD_REST = "systinet/platform/rest/repository";

    /**
     * Authenticated prefix for the old REST.
     */
    public static final String URI_PREFIX_OLD_AUTH_REST = "systinet/platform/restBasic/repository";

    /**
     * The name of URI's query string parameters for revision of the /resource/
     */
    public static final String PARAM_OLD_REVISION = "revision";

    /**
     * The name of URI's query string parameters for date and time of the
     * /resource/
     */
    public static final String PARAM_OLD_DATETIME = "datetime";

    /**
     * The name of URI's query string parameters for last approved lifecycle
     * stage of the /resource/
     */
    public static final String PARAM_OLD_LIFECYCLE = "toBeApproved";
}
