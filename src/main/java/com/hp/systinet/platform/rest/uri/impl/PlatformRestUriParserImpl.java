/*
 * Turns a platform REST URI, given without a leading slash and still percent-encoded, into a
 * PlatformRestUriRepresentationImpl. parseArtifactPlatformUri picks the URI kind from its prefix
 * and dispatches on it. Artifact and location URIs lose their prefix and go through
 * parseNewRestUriPart: an optional ';'-led cut is read by parseCut, then path, ';rev=' revision
 * and query. Old repository URIs go through parseOldRestUri, which takes time, revision and
 * to-be-approved process from query parameters instead. Every step writes into the one
 * representation passed along, and the lifecycle checks in parseCut depend on the order of those
 * writes.
 */
package com.hp.systinet.platform.rest.uri.impl;

import com.hp.systinet.platform.rest.uri.PlatformRestUriParser;
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xmlbeans.GDateBuilder;
import org.hp.systinet.http.URLHelper;

public class PlatformRestUriParserImpl implements PlatformRestUriParser {

    /**
     * Each cut pattern starts at the leading ';' and, through [^/]*, looks only before the first
     * '/'. The lazy group stops at the next ';' or '/', so ';env=prod;ws=u1/' gives 'prod'.
     */
    public static final String DATETIME_PATTERN_STRING = "^;[^/]*datetime=(.+?)[;/]";
    public static final Pattern DATETIME_PATTERN = Pattern.compile(DATETIME_PATTERN_STRING);

    public static final String ENV_PATTERN_STRING = "^;[^/]*env=(.+?)[;/]";
    public static final Pattern ENV_PATTERN = Pattern.compile(ENV_PATTERN_STRING);

    public static final String WS_PATTERN_STRING = "^;[^/]*ws=(.+?)[;/]";
    public static final Pattern WS_PATTERN = Pattern.compile(WS_PATTERN_STRING);
    
    /**
     * The optional group keeps its '=' so parseCut can tell ';approved;' (group null) from
     * ';approved=Stage;' (group '=Stage').
     */
    public static final String LIFECYCLE_STAGE_PATTERN_STRING = "^;[^/]*approved(=.+?)?[;/]";
    public static final Pattern LIFECYCLE_STAGE_PATTERN = Pattern.compile(LIFECYCLE_STAGE_PATTERN_STRING);

    public static final String LIFECYCLE_PROCESS_PATTERN_STRING = "^;[^/]*lc=(.+?)[;/]";
    public static final Pattern LIFECYCLE_PROCESS_PATTERN = Pattern.compile(LIFECYCLE_PROCESS_PATTERN_STRING);
    
    /**
     * Anchored and digits only: 'rev=12' gives 12, while 'revision=12' or 'rev=x' set nothing.
     */
    public static final String REVISION_PATTERN_STRING = "^rev=(\\d+)";
    public static final Pattern REVISION_PATTERN = Pattern.compile(REVISION_PATTERN_STRING);    

    /**
     * Unlike the other cut patterns, this one needs a ';' right before the name but may occur
     * anywhere in the cut before the first '/'.
     */
    public static final String TO_BE_APPROVED_PROCESS_PATTERN_STRING = "^[^/]*;toBeApproved=(.+?)[;/]";
    public static final Pattern TO_BE_APPROVED_PROCESS_PATTERN = Pattern.compile(TO_BE_APPROVED_PROCESS_PATTERN_STRING);    
    
    public PlatformRestUriParserImpl() {
        super();
    }

    @Override
    public PlatformRestUriRepresentation parseArtifactPlatformUri(
            String restUriEncoded) {

        // getUriType throws a RuntimeException for an unknown prefix, so no representation is
        // built then.
        PlatformRestUriRepresentation.UriType uriType = getUriType(restUriEncoded);
        PlatformRestUriRepresentationImpl retVal = new PlatformRestUriRepresentationImpl(
                uriType);

        switch (uriType) {
        case REST_NEW_ARTIFACT:
            parseArtifactsUri(restUriEncoded, retVal);
            break;
        case REST_NEW_LOCATION:
            parseLocationUri(restUriEncoded, retVal);
            break;
        case REST_OLD:
            parseOldRestUri(restUriEncoded, retVal);
            break;
        }

        return retVal;
    }

    /**
     * Splits at '?' and ';': 'dir/x;rev=3?a=1&a=2' gives path 'dir/x', revision 3 and a=[1,2].
     * Only an exact two-part split is read, so a path with two ';' gets no revision and a second
     * '?' leaves the query unparsed. Without a query the representation keeps its initial empty
     * map.
     */
    protected void parseQueryParamsAndPathAndRevision(String subUriEncoded,
            PlatformRestUriRepresentationImpl representation) {

        String[] splitSubUri = subUriEncoded.split("\\?");
        String pathAndRevision = splitSubUri[0];

        String[] splitPathRevision = pathAndRevision.split(";");
        representation.setPath(URLHelper.unescapePath(splitPathRevision[0]));

        if (splitPathRevision.length == 2) {

            Matcher matcher = REVISION_PATTERN
                    .matcher(URLHelper.unescapePath(splitPathRevision[1]));

            if (matcher.find()) {
                representation.setRevision(Integer.parseInt(matcher.group(1)));
            }
        }

        if (splitSubUri.length == 2 && splitSubUri[1].length() > 0) {
            parseQueryParams(splitSubUri[1], representation);
        }
    }

    /**
     * Builds a key to value-list map in query order: 'a=1&a=2&b' gives a=[1,2] and b=[null], since
     * a key without '=' records null. For 'k=x=y' only 'x' is kept.
     */
    protected void parseQueryParams(String queryEncoded,
            PlatformRestUriRepresentationImpl representation) {

        String[] params = queryEncoded.split("&");

        Map<String, List<String>> queryMultiParams = new HashMap<String, List<String>>();
        
        for (String param : params) {
            String[] keyValue = param.split("=");
            
            String key = URLHelper.unescapeQuery(keyValue[0]);
            if (!queryMultiParams.containsKey(key)) {
                LinkedList<String> li = new LinkedList<String>();
                if (keyValue.length > 1) {
                    li.add(URLHelper.unescapeQuery(keyValue[1]));
                } else {
                    li.add(null);
                }
                queryMultiParams.put(key, li);
            } else {
                List<String> li = queryMultiParams.get(key);
                if (keyValue.length > 1) {
                    li.add(URLHelper.unescapeQuery(keyValue[1]));
                } else {
                    li.add(null);
                }
            }
        }
        representation.setQueryMultiParams(queryMultiParams);
    }

    /**
     * Prefixes are matched without a leading slash.
     */
    protected PlatformRestUriRepresentation.UriType getUriType(String restUri) {
        if (restUri.startsWith("platform/rest/artifact")
                || restUri.startsWith("platform/restSecure/artifact")) {
            return PlatformRestUriRepresentation.UriType.REST_NEW_ARTIFACT;
        } else if (restUri.startsWith("platform/rest/location")
                || restUri.startsWith("platform/rest/location")) {
            return PlatformRestUriRepresentation.UriType.REST_NEW_LOCATION;            
        } else if (restUri.startsWith("systinet/platform/rest/repository")
                || restUri
                        .startsWith("systinet/platform/restBasic/repository")) {
            return PlatformRestUriRepresentation.UriType.REST_OLD;
        } else {
            throw new RuntimeException("unknown type of URI passed");
        }
    }

    /**
     * 'u1,u2,u1' gives a set of two Uuid values, because duplicates collapse in the HashSet.
     */
    private Set<Uuid> convertUuids(String ws) {
        Set<Uuid> uuids = new HashSet<Uuid>();
        for (String suuid : ws.split(",")) {
            uuids.add(PropertiesUtil.toUuid(suuid));
        }
        return uuids;
    }

    /*
     * parses: ;datetime=xyz;env=abc;ws=uuid;lc=prod; 
     */
    protected void parseCut(String subUriEncoded,
            PlatformRestUriRepresentationImpl representation) {

        // Every pattern needs a closing ';' or '/', so ';env=prod' alone would match nothing; the
        // appended '/' exists only in this local string.
        if (subUriEncoded.indexOf('/') == -1) {
            subUriEncoded += '/'; // to create valid input for regexp
        }

        Matcher matcher = DATETIME_PATTERN.matcher(subUriEncoded);
        if (matcher.find()) {

            representation.setTime(getDateTime(matcher.group(1)));
        }

        Matcher envMatcher = ENV_PATTERN.matcher(subUriEncoded);
        if (envMatcher.find()) {
            representation.setEnvironment(URLHelper.unescapePath(envMatcher
                    .group(1)));
        }

        Matcher wsMatcher = WS_PATTERN.matcher(subUriEncoded);
        if (wsMatcher.find()) {
            representation.setWsUuids(convertUuids(URLHelper.unescapePath(wsMatcher.group(1))));
        }

        // ';approved=Prod;lc=p1/' sets approved, stage 'Prod' and process 'p1'; ';approved;lc=p1/'
        // sets approved with no stage.
        Matcher lfStageMatcher = LIFECYCLE_STAGE_PATTERN.matcher(subUriEncoded);
        if (lfStageMatcher.find()) {

            representation.setApproved(true);
            String lfStage = lfStageMatcher.group(1);
            if (lfStage != null && lfStage.length()>1) {
                representation.setApprovedStage(URLHelper.unescapePath(lfStage
                        .substring(1)));
            }

        } else {
            representation.setApproved(false);
        }
        
        // The last-approved view needs both parts, and either one alone throws. The check reads
        // isApproved, so it must run after the flag is set above.
        Matcher lfProcessMatcher = LIFECYCLE_PROCESS_PATTERN.matcher(subUriEncoded);
        if (lfProcessMatcher.find()) {
            if (!representation.isApproved()) {
                throw new RuntimeException("lifecycle process ID given, but"
                        + " last-approved or last-approved stage name missing '" + 
                        subUriEncoded + "'");
            }            
            representation.setLifecycleProcessId(URLHelper.unescapePath(lfProcessMatcher.group(1)));
        } else {            
            if (representation.isApproved()) {
                throw new RuntimeException("approved stage name given, but"
                    + " lifecycle process ID missing '" + 
                    subUriEncoded + "'");
            }
            
        }

        // to-be-approved
        
        Matcher tbaMatcher = TO_BE_APPROVED_PROCESS_PATTERN.matcher(subUriEncoded);
        // Runs after the last-approved block, so isApproved here reflects only the approved
        // marker. setLifecycleProcessId then turns approved on, so a to-be-approved cut also ends
        // with isApproved() true.
        if (tbaMatcher.find()) {
            
            if (representation.isApproved()) {
                throw new RuntimeException("Cannot mix to-be-approved view with " + 
                        "last-approved view: '" +
                        subUriEncoded + "'");
            }
            
            representation.setLifecycleProcessId(URLHelper.unescapePath(tbaMatcher.group(1)));
        }

    }

    protected void parseArtifactsUri(String uri,
            PlatformRestUriRepresentationImpl representation) {
        if (uri.startsWith("platform/rest/artifact")) {
            uri = uri.substring("platform/rest/artifact".length());
        } else if (uri.startsWith("platform/restSecure/artifact")) {
            uri = uri.substring("platform/restSecure/artifact".length());
        }
        parseNewRestUriPart(representation, uri);
    }

    protected void parseLocationUri(String uri,
            PlatformRestUriRepresentationImpl representation) {
        if (uri.startsWith("platform/rest/location")) {
            uri = uri.substring("platform/rest/location".length());
        } else if (uri.startsWith("platform/rest/location")) {
            uri = uri.substring("platform/rest/location".length());
        }
        parseNewRestUriPart(representation, uri);
    }

    private void parseNewRestUriPart(
            PlatformRestUriRepresentationImpl representation, String subUriEncoded) {
        // parse cut if exists: e.g. ;ws=uuid;lc=prod; OR just ; , ;/
        if (subUriEncoded.startsWith(";")) {
            parseCut(subUriEncoded, representation);
        }

        // skip cut
        subUriEncoded = subUriEncoded.substring(subUriEncoded.indexOf("/") + 1);

        // Skipping the cut turns '/dir/x' into 'dir/x'. With no '/' at all, indexOf gives -1 and
        // the whole text stays, so ';env=prod' yields path '' and no revision.
        parseQueryParamsAndPathAndRevision(subUriEncoded, representation);
    }

    /**
     * Old URIs have no cut and no ';rev='. Leading slashes are stripped and the query is split off
     * at the first '?'. For example '.../repository//a/b?revision=4' gives path 'a/b' and revision
     * 4; the path is unescaped whole, without a split at ';'.
     */
    protected void parseOldRestUri(String uriEncoded,
            PlatformRestUriRepresentationImpl representation) {
        if (uriEncoded.startsWith("systinet/platform/rest/repository")) {
            uriEncoded = uriEncoded
                    .substring("systinet/platform/rest/repository".length());
        } else if (uriEncoded
                .startsWith("systinet/platform/restBasic/repository")) {
            uriEncoded = uriEncoded
                    .substring("systinet/platform/restBasic/repository"
                            .length());
        }
        while (uriEncoded.startsWith("/")) {
            uriEncoded = uriEncoded.substring(1);
        }

        // to strip query part from path
        int queryStart = uriEncoded.indexOf('?');        
        
        if (queryStart >= 0) {
            parseQueryParams(uriEncoded.substring(queryStart + 1), representation);
            
            uriEncoded = uriEncoded.substring(0, queryStart);
            
            // Must follow parseQueryParams, whose map this view is built from; a repeated key
            // contributes only its first value.
            Map<String,String> params = representation.getQueryParameters();
            String value = params.get("datetime");
            if (value != null) {
                GDateBuilder gDateBuilder = new GDateBuilder(value);
                gDateBuilder.normalize();
                representation.setTime(gDateBuilder.getDate());
            }
            
            value = params.get("revision");
            if (value != null) {
                representation.setRevision(Integer.valueOf(value));
            }
            
            value = params.get("toBeApproved");
            if (value != null) {
                // Also sets approved on the representation; the value arrives already unescaped by
                // parseQueryParams.
                representation.setLifecycleProcessId(value);
            }
            
        } else {
            representation.setQueryMultiParams(new HashMap<String, List<String>>());
        }
        
        representation.setPath(URLHelper.unescapePath(uriEncoded));
    }

    /**
     * GDateBuilder reads an XML Schema date/time, and normalize() brings its fields into range
     * before getDate() builds the Date. Text it can't parse surfaces as IllegalArgumentException.
     */
    @Override
    public Date getDateTime(String uriDateTime) throws IllegalArgumentException {
        GDateBuilder gDateBuilder = new GDateBuilder(uriDateTime);
        gDateBuilder.normalize();
        return gDateBuilder.getDate();
    }

}
