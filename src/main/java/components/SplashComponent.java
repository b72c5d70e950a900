/*
 * Declares the splash screen's injector, which fills a SplashActivity and is built with an
 * ActivityModule.
 */
package components;

import com.evtetra.Home.SplashActivity;
import com.evtetra.common.di.SubcomponentBuilder;

import app.di.factories.ActivityModule;

public interface SplashComponent {

    void inject(SplashActivity activity);

    interface Builder extends SubcomponentBuilder<SplashComponent> {

        Builder activityModule(ActivityModule module);
    }
}
