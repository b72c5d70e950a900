package app.content.binding;

import androidx.lifecycle.p_2;
import app.welteren.HomepageExperienceObserver;

public class ViewModelAdapter {
	/**
	 * Returns the same observer, typed as p_2; no wrapper or copy is made.
	 */
	static p_2 adapt(HomepageExperienceObserver observer) {
		return observer;
	}
}
