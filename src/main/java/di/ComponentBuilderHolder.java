/*
 * Pairs an inject entry point for an Error page with a builder that must take an ActivityModule
 * before it builds this component.
 */
package di;

import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.support.Error;

import app.di.factories.ActivityModule;

/**
 * The error page's component.
 */
public interface ComponentBuilderHolder {

    void inject(Error page);

    interface Builder extends SubcomponentBuilder<ComponentBuilderHolder> {

        Builder activityModule(ActivityModule module);
    }
}
