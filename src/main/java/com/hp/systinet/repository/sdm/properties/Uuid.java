package com.hp.systinet.repository.sdm.properties;

import java.util.UUID;

/**
 * UUID of a repository object, e.g. of a workspace. Written here from its
 * callers; the repository's own class is not part of this library.
 *
 */
public final class Uuid {

    /**
     * Equality and hashing rest entirely on this UUID, so a null here makes equals and hashCode
     * throw.
     */
    private final UUID uuid;

    public Uuid(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object obj) {
        // The parser's workspaces are compared as sets of these, which relies on equals and
        // hashCode agreeing.
        return obj instanceof Uuid && uuid.equals(((Uuid) obj).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
