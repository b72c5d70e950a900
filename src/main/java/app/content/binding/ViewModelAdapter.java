package app.content.binding;

import androidx.lifecycle.LifecycleObserver;
import app.welteren.HomepageExperienceObserver;

public class ViewModelAdapter {
	/**
	 * Returns the same observer, typed as LifecycleObserver; no wrapper or copy is made.
	 */
	static LifecycleObserver adapt(HomepageExperienceObserver observer) {
		return observer;
	}
}
