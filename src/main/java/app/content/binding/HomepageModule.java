/*
 * Holds the page identifier given at construction and passes three dependencies through unchanged
 * under wider types: the CMS config and two lifecycle observers.
 */
package app.content.binding;

import androidx.lifecycle.LifecycleObserver;
import cmscontent.DefaultCmsContent;
import com.evtetra.cms.CmsContent;
import homepage.HomepageBundleObserver;
import homepage.HomepageViewModelObserver;

public class HomepageModule {

    private final String identifier;

    public HomepageModule(String identifier) {
        this.identifier = identifier;
    }

    static CmsContent provideConfig(DefaultCmsContent config) {
        return config;
    }

	static LifecycleObserver provideViewModelOwner(HomepageViewModelObserver observer) {
		return observer;
	}

    static LifecycleObserver provideBundleOwner(HomepageBundleObserver observer) {
        return observer;
    }

    /**
     * HomepageNameFactory reads this value and rejects null, so a null identifier passes the
     * constructor but fails when it is provided.
     */
    String getIdentifier() {
        return identifier;
    }
}
