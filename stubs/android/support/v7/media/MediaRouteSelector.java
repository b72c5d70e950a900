// Stand-in for android.support.v7.media.MediaRouteSelector (support mediarouter-v7, not served): the control categories a route must offer.
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
	final List<String> mControlCategories;

	MediaRouteSelector(List<String> controlCategories) {
		mControlCategories = controlCategories;
	}

	public static final class Builder {
		private final List<String> mCategories = new ArrayList<String>();

		/**
		 * This stub adds a null category, unlike the support library's builder, which throws on
		 * null.
		 */
		public Builder addControlCategory(String category) {
			if (!mCategories.contains(category)) {
				mCategories.add(category);
			}
			return this;
		}

		public MediaRouteSelector build() {
			return new MediaRouteSelector(new ArrayList<String>(mCategories));
		}
	}
}
