package com.hp.systinet.repository.util;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.UUID;

/**
 * Conversions of repository property values. Written here from its callers;
 * the repository's own class is not part of this library.
 *
 */
public final class PropertiesUtil {

    private PropertiesUtil() {
    }

    /**
     * @param uuid
     *            the string form of a UUID
     * @return the {@link Uuid} it stands for
     * @throws IllegalArgumentException
     *             if the string is no UUID
     */
    public static Uuid toUuid(String uuid) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, and the parser
        // passes that through for a bad workspace id.
        return new Uuid(UUID.fromString(uuid));
    }
}
