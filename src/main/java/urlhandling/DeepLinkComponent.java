package urlhandling;

import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.web.URLNativeHandler;

import modules.ActivityModule;

public interface DeepLinkComponent {

    void inject(URLNativeHandler handler);

    interface Builder extends SubcomponentBuilder<DeepLinkComponent> {

        Builder deepLinkModule(DeepLinkModule module);

        Builder activityModule(ActivityModule module);
    }
}
