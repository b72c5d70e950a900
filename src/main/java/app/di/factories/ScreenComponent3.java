package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ScreenTarget;

@ScreenScope
public interface ScreenComponent3 extends ComponentBase {

    /**
     * This method inject dependences to the provided instance of the {@link ScreenTarget} class.
     *
     * @param target the object instance to inject dependencies to.
     */
    void inject(ScreenTarget target);

    interface Builder extends ComponentBuilderBase<ScreenComponent3> {
    };
}
