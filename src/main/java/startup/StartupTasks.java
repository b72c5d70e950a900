package startup;

import java.util.List;

/**
 * The tasks run once the app has started; they run again after the user has left home.
 */
public class StartupTasks {

    private final List<Runnable> tasks;
    private boolean started;

    public StartupTasks(List<Runnable> tasks) {
        this.tasks = tasks;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void onLeavingHome() {
        started = false;
    }
}
