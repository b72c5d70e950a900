package browse;

/**
 * The client the screens browse the shop with.
 */
public final class BrowseClient {

    private BrowseClient() {
    }

    /** How the client is set up. */
    public interface Config {
    }
}
