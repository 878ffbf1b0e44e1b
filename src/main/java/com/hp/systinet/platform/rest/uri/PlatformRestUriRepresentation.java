package com.hp.systinet.platform.rest.uri;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Representation of the URI related to the Systinet Platform REST data.
 *
 * <p>
 * An object of this class helps get the various attributes of / dismantle Uri
 * in its component parts.
 * </p>
 *
 */

public interface PlatformRestUriRepresentation {

    /**
     * Possible types (versions) of REST URI.
     */
    public enum UriType {
        /**
         * Every representation built by the factory carries one of these, and a null type is
         * rejected there. The names line up with the prefix groups in PlatformRestUriConstants:
         * new REST artifact paths, new REST location paths, and the old repository REST.
         */
        REST_NEW_ARTIFACT, REST_NEW_LOCATION, REST_OLD
    }

    /**
     * The interface has no setter for the type, so callers cannot change it after construction.
     * The factory passes the type to the constructor only after checking that it is not null.
     */
    public UriType getUriType();

    /**
     * @return the Lifecycle Process Id string which is parsed from the URI
     */
    public String getLifecycleProcessId();

    /**
     * @param lifecycleProcessId
     *            the Lifecycle Process Id; a non-null one marks the URI as
     *            approved
     */
    public void setLifecycleProcessId(String lifecycleProcessId);

    /**
     * @return whether the path points to the last approved version of the
     *         artifact
     */
    public boolean isApproved();

    /**
     * @param approved
     *            whether the path points to the last approved version of the
     *            artifact
     */
    public void setApproved(boolean approved);

    /**
     * @return the stage in the Lifecycle Process at which the artifact shall be
     *         considered
     */
    public String getApprovedStage();

    /**
     * @param approvedStage
     *            the stage in the Lifecycle Process at which the artifact
     *            shall be considered
     */
    public void setApprovedStage(String approvedStage);

    /**
     * @return the time parsed from the query string
     */
    public Date getTime();

    /**
     * @param time
     *            the time of the artifact
     */
    public void setTime(Date time);

    /**
     * @return the path parsed from the URI
     */
    public String getPath();

    /**
     * @param path
     *            the decoded path of the artifact
     */
    public void setPath(String path);

    /**
     * @return the revision of the artifact in path
     */
    public Integer getRevision();

    /**
     * @param revision
     *            the revision of the artifact in path
     */
    public void setRevision(Integer revision);

    /**
     * @return the environment parsed from the URI
     */
    public String getEnvironment();

    /**
     * @param environment
     *            the environment of the URI
     */
    public void setEnvironment(String environment);

    /**
     * Workspace target to get resource from.
     */
    public Set<Uuid> getWsUuids();

    /**
     * @param wsUuids
     *            workspace targets to get resource from, not <code>null</code>
     */
    public void setWsUuids(Set<Uuid> wsUuids);

    /**
     * Returns a map of the query parameters, whose values are lists of
     * strings.
     * 
     * @return to query parameters map for the URI
     */
    public Map<String, List<String>> getQueryMultiParameters();

    /**
     * Set a query parameter of the constructed URI of specified name to the
     * specified value.
     * 
     * @param name
     *            the name of the query parameter
     * @param value
     *            the value of the query parameter
     */
    public void setQueryParameter(String name, String value);

    /**
     * Returns a map of the query parameters, whose values are strings.
     * 
     * @return to query parameters map for the URI
     */
    public Map<String, String> getQueryParameters();
}
