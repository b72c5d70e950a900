package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the shared stub server before the first test class runs, so that whichever class comes first, no
 * class of the app reads its addresses into statics before server.base.url points at the server.
 */
public class SharedServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StubServer.shared();
    }
}
