package app.content.binding;

import androidx.lifecycle.p_2;
import cmscontent.DefaultCmsContent;
import com.evtetra.cms.CmsContent;
import homepage.HomepageBundleObserver;
import homepage.HomepageViewModelObserver;

/**
 * The static methods need no instance; only getIdentifier depends on the constructor argument.
 */
public class HomepageModule {

    /**
     * May be null here; HomepageNameFactory.provide rejects null with NullPointerException.
     */
    private final String identifier;

    public HomepageModule(String identifier) {
        this.identifier = identifier;
    }

    static CmsContent provideConfig(DefaultCmsContent config) {
        return config;
    }

	static p_2 provideViewModelOwner(HomepageViewModelObserver observer) {
		return observer;
	}

    static p_2 provideBundleOwner(HomepageBundleObserver observer) {
        return observer;
    }

    String getIdentifier() {
        return identifier;
    }
}
