/*
 * Parses each command-line argument as a platform REST URI with one shared parser, then prints the
 * raw URI followed by one labelled line for each field of the parsed representation.
 */
import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.platform.rest.uri.impl.PlatformRestUriParserImpl;

/**
 * Parses the platform REST URIs given as arguments and prints their fields.
 */
public class ParseUri {
    public static void main(String[] args) {
        PlatformRestUriParserImpl parser = new PlatformRestUriParserImpl();
        for (String uri : args) {
            // Nothing here catches the exception a refused URI raises, so one bad argument ends
            // the run and skips any later arguments.
            PlatformRestUriRepresentation rep = parser.parseArtifactPlatformUri(uri);
            System.out.println(uri);
            System.out.println("  type:        " + rep.getUriType());
            System.out.println("  path:        " + rep.getPath());
            System.out.println("  revision:    " + rep.getRevision());
            System.out.println("  time:        " + rep.getTime());
            System.out.println("  environment: " + rep.getEnvironment());
            System.out.println("  workspaces:  " + rep.getWsUuids());
            // The stage can print as null while approved is true, because a bare approved
            // parameter carries no stage.
            System.out.println("  approved:    " + rep.isApproved() + ", stage " + rep.getApprovedStage());
            System.out.println("  lifecycle:   " + rep.getLifecycleProcessId());
            System.out.println("  query:       " + rep.getQueryMultiParameters());
        }
    }
}
