package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.HomeScreenTarget;

/**
 * Screen-scoped objects live as long as one instance of this component. Its Builder comes from
 * ComponentBuilderBase.
 */
@ScreenScope
public interface HomeScreenComponent extends ComponentBase {

    /**
     * This method inject dependences to the provided instance of the {@link HomeScreenTarget} class.
     *
     * @param target the object instance to inject dependencies to.
     */
    void inject(HomeScreenTarget target);

    interface Builder extends ComponentBuilderBase<HomeScreenComponent> {
    };
}
