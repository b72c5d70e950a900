/*
 * Activity-scoped injector for URLNativeHandlerActivity. A caller configures the Builder with a
 * BaseActivityModule and an ActivityModule, builds the subcomponent, then calls inject to fill in
 * the activity's dependencies.
 */
package web.nativehandler;

import activitydi.BaseActivityModule;

import com.evtetra.common.di.ActivityScope;
import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.web.URLNativeHandlerActivity;

@ActivityScope
public interface UrlNativeHandlerSubcomponent {

    interface Builder extends SubcomponentBuilder<UrlNativeHandlerSubcomponent> {

        Builder withBaseActivityModule(BaseActivityModule baseActivityModule);

        /**
         * ActivityModule has only a constructor that takes an Intent, so the caller must pass an
         * instance in here.
         */
        Builder withActivityModule(ActivityModule module);
    }

    void inject(URLNativeHandlerActivity urlNativeHandlerActivity);
}
