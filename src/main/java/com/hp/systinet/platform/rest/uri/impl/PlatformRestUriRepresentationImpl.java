/*
 * Holds what the parser pulls out of a platform REST URI, filled step by step through setters.
 * Query parameters live in a map of name to value list. A single-value view is derived from it on
 * demand and cached until setQueryMultiParams replaces the map. setLifecycleProcessId ties the
 * process id to the approved flag, which the parser's lifecycle checks rely on.
 */
package com.hp.systinet.platform.rest.uri.impl;

import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;

class PlatformRestUriRepresentationImpl implements PlatformRestUriRepresentation {

    /**
     * Starts empty so both query getters work when no query was parsed; setQueryMultiParams stores
     * the passed map itself.
     */
    private Map<String, List<String>> queryMultiParams = new HashMap<String, List<String>>();

    /**
     * First-value view of queryMultiParams, rebuilt by getQueryParameters whenever
     * queryParamsCacheValid is false.
     */
    private Map<String, String> queryParams = null;

    private boolean queryParamsCacheValid = false;

    private String path;

    private Integer revision;

    private Date time;

    private String environment;

    /**
     * Never null: defaults to an empty set, and setWsUuids rejects null.
     */
    private Set<Uuid> wsUuids = Collections.emptySet();

    private String approvedStage;

    private boolean approved;

    private String lifecycleProcessId;

    private UriType uriType;

    public PlatformRestUriRepresentationImpl(UriType uriType) {
        super();
        this.uriType = uriType;
    }

    @Override
    public String getApprovedStage() {
        return approvedStage;
    }

    @Override
    public void setApprovedStage(String approvedStage) {
        this.approvedStage = approvedStage;
    }

    @Override
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    @Override
    public String getEnvironment() {
        return environment;
    }

    @Override
    public void setWsUuids(Set<Uuid> wsUuids) {
        Validate.notNull(wsUuids);
        // Copied before wrapping, so later changes to the caller's set don't show through, and
        // getWsUuids callers can't modify it.
        this.wsUuids = Collections.unmodifiableSet(new HashSet<Uuid>(wsUuids));
    }

    @Override
    public Set<Uuid> getWsUuids() {
        return this.wsUuids;
    }

    @Override
    public String getLifecycleProcessId() {
        return lifecycleProcessId;
    }

    @Override
    public void setLifecycleProcessId(String lifecycleProcessId) {
        this.lifecycleProcessId = lifecycleProcessId;

        // A non-null id turns approved on. Null leaves the flag unchanged, so this never clears
        // approval.
        if (!isApproved() && lifecycleProcessId != null) {
            setApproved(true);
        }

    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public Map<String, List<String>> getQueryMultiParameters() {
        // The wrapper guards only the map; the value lists inside it are the stored ones.
        return Collections.unmodifiableMap(queryMultiParams);
    }

    public void setQueryMultiParams(Map<String, List<String>> queryMultiParams) {
        Validate.notNull(queryMultiParams);
        this.queryMultiParams = queryMultiParams;
        // The next getQueryParameters call rebuilds the view from the new map.
        queryParamsCacheValid = false;
    }

    @Override
    public Map<String, String> getQueryParameters() {
        // a=[1,2] and b=[null] give a=1 and b=null; an empty or null list also maps to null.
        if (!queryParamsCacheValid) {
            queryParams = new HashMap<String, String>();
            if (!getQueryMultiParameters().isEmpty()) {
                for (Map.Entry<String, List<String>> mapEntry : getQueryMultiParameters()
                        .entrySet()) {
                    String key = mapEntry.getKey();
                    String value = null;
                    List<String> list = mapEntry.getValue();
                    if (list != null && !list.isEmpty()) {
                        value = list.get(0);
                    }
                    queryParams.put(key, value);
                }
            }
            queryParamsCacheValid = true;
        }
        return Collections.unmodifiableMap(queryParams);
    }

    @Override
    public Integer getRevision() {
        return revision;
    }

    @Override
    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    public void setTime(Date time) {
        this.time = time;
    }

    @Override
    public UriType getUriType() {
        return uriType;
    }

    @Override
    public boolean isApproved() {
        return approved;
    }

    @Override
    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    @Override
    public void setQueryParameter(String paramName, String paramValue) {
        // Appends rather than replaces, so repeated calls build a list like repeated query keys.
        // Without a built cache, the next getQueryParameters picks the value up when it rebuilds.
        List<String> paramValues = queryMultiParams.get(paramName);
        if (paramValues == null) {
            paramValues = new LinkedList<String>();
            queryMultiParams.put(paramName, paramValues);
        }
        paramValues.add(paramValue);
        if (queryParamsCacheValid) {
            // only keep an already built cache in sync
            queryParams.put(paramName, paramValue);            
        }
    }
}
