package core;

import java.util.List;

/**
 * Runs the app's one-time initialisation steps; a second call does nothing.
 */
public class AppInitializer {

    private final List<Runnable> steps;
    private boolean initialized;

    public AppInitializer(List<Runnable> steps) {
        this.steps = steps;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (Runnable step : steps) {
            step.run();
        }
    }
}
