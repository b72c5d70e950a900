// Stands in for androidx.lifecycle.LifecycleObserver under the renamed name androidx.lifecycle.p_2; it is one.
package androidx.lifecycle;

public interface p_2 extends LifecycleObserver {
}
