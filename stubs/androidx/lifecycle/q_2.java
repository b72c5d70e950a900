// Stands in for androidx.lifecycle.Lifecycle under the renamed name androidx.lifecycle.q_2: a Lifecycle
// that hands every call on to the real one it is made from.
package androidx.lifecycle;

public final class q_2 extends Lifecycle {
    private final Lifecycle delegate;

    public q_2(Lifecycle delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        delegate.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        delegate.removeObserver(observer);
    }

    @Override
    public State getCurrentState() {
        return delegate.getCurrentState();
    }
}
