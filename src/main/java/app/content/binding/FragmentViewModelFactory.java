/*
 * Exposes a HomepageBundleObserver as a LifecycleObserver through
 * HomepageModule.provideBundleOwner, which returns the observer itself.
 */
package app.content.binding;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import homepage.HomepageBundleObserver;

@SuppressWarnings("unchecked")
public final class FragmentViewModelFactory implements Factory<LifecycleObserver> {
  /**
   * Always throws UnsupportedOperationException; an observer is obtained only by calling the
   * static provide.
   */
  @Override
  public LifecycleObserver get() {
    // Provision goes through the static method.
    throw new UnsupportedOperationException();
  }

  public static LifecycleObserver provide(HomepageBundleObserver observer) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideBundleOwner(observer));
  }
}
