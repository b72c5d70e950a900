/*
 * Queues Task objects while the attached lifecycle is below RESUMED and executes them on the next
 * resume. attach() must come first: with no lifecycle set, isReady() is false and every task is
 * queued.
 */
package gatekeeping;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import ui.Task;

/**
 * Holds back tasks until the screen it is attached to is in the foreground, then runs them in
 * order.
 */
public class Gatekeeper implements DefaultLifecycleObserver {

    private final List<Task> pending = new ArrayList<>();
    private Lifecycle lifecycle;

    public void attach(LifecycleOwner owner) {
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    public boolean isReady() {
        return lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public void runWhenReady(Task task) {
        if (isReady()) {
            task.execute();
        } else {
            pending.add(task);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Copies and clears the list before running, so a task that calls runWhenReady during the
        // loop never changes the list being iterated.
        List<Task> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Task task : tasks) {
            task.execute();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Drops the queued tasks so none runs after destruction, then stops observing.
        pending.clear();
        owner.getLifecycle().removeObserver(this);
    }
}
