/*
 * Declares the home screen's injector, which fills a HomePage and is assembled by a builder that
 * takes two modules.
 */
package components;

import com.evtetra.Home.HomePage;
import com.evtetra.common.di.SubcomponentBuilder;

import homescreen.HomeModule;

import services.DependencyProvider;

public interface HomeComponent extends DependencyProvider {

    void inject(HomePage page);

    interface Builder extends SubcomponentBuilder<HomeComponent> {

        Builder componentModule(HomeComponentModule module);

        Builder homeModule(HomeModule module);
    }
}
