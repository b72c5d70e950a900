package session;

import gates.Gate;

/**
 * Starts the user's session once home is shown: the session gate opens, so that a later start
 * screen does not reset what the session has loaded.
 */
public class SessionInitializer {

    private final Gate sessionGate;

    public SessionInitializer(Gate sessionGate) {
        this.sessionGate = sessionGate;
    }

    public void initialize() {
        sessionGate.open();
    }
}
