/*
 * Injection contract for URLNativeHandler; its Builder takes a DeepLinkModule carrying the link's
 * intent and an ActivityModule before building.
 */
package urlhandling;

import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.web.URLNativeHandler;

import app.di.factories.ActivityModule;

public interface DeepLinkComponent {

    void inject(URLNativeHandler handler);

    interface Builder extends SubcomponentBuilder<DeepLinkComponent> {

        Builder deepLinkModule(DeepLinkModule module);

        Builder activityModule(ActivityModule module);
    }
}
