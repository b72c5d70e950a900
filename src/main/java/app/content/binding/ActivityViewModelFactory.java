package app.content.binding;

import androidx.lifecycle.p_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.welteren.HomepageExperienceObserver;

/**
 * As with FragmentViewModelFactory, only provide(observer) yields a value; get() always throws.
 */
@SuppressWarnings("unchecked")
public final class ActivityViewModelFactory implements Factory<p_2> {
  @Override
  public p_2 get() {
    // Provision goes through the static method.
    throw new UnsupportedOperationException();
  }

  /**
   * adapt passes a null observer through unchanged, so it fails here with NullPointerException.
   */
  public static p_2 provide(HomepageExperienceObserver observer) {
    return Preconditions.checkNotNullFromProvides(ViewModelAdapter.adapt(observer));
  }
}
