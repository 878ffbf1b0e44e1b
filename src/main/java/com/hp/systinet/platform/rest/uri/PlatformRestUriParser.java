package com.hp.systinet.platform.rest.uri;

import java.util.Date;

/**
 * Parser of REST URIs representations.
 *
 *
 */
public interface PlatformRestUriParser {
    /**
     * Parses the given platform URI of an artifact.
     * 
     * @param uri
     *            platform URI to parse from
     * @return {@link PlatformRestUriRepresentation} with parsed values
     */
    public PlatformRestUriRepresentation parseArtifactPlatformUri(String uri);

    /**
     * Parse dateTime String and transform into the {@link Date}, throws
     * {@link IllegalArgumentException} if dateTime is incorrect
     * 
     * @param dateTime
     *            String with date time
     * @return {@link Date}
     */
    public Date getDateTime(String dateTime) throws IllegalArgumentException;
}
