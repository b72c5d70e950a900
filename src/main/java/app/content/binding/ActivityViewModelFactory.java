/*
 * Exposes a HomepageExperienceObserver as a LifecycleObserver through ViewModelAdapter.adapt, and
 * rejects a null result with an exception.
 */
package app.content.binding;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.welteren.HomepageExperienceObserver;

@SuppressWarnings("unchecked")
public final class ActivityViewModelFactory implements Factory<LifecycleObserver> {
  /**
   * Always throws, so the instance route never yields an observer; only the static provide below
   * supplies one.
   */
  @Override
  public LifecycleObserver get() {
    // Provision goes through the static method.
    throw new UnsupportedOperationException();
  }

  public static LifecycleObserver provide(HomepageExperienceObserver observer) {
    return Preconditions.checkNotNullFromProvides(ViewModelAdapter.adapt(observer));
  }
}
