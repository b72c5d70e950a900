package app.di.factories;

import com.evtetra.common.di.ScreenScope;

import components.ComponentBase;
import components.ComponentBuilderBase;
import screens.ProductScreenTarget;

/**
 * Screen-scoped component. Its single inject method fills ProductScreenTarget's injected members
 * from this graph.
 */
@ScreenScope
public interface ProductScreenComponent extends ComponentBase {

    /**
     * This method inject dependences to the provided instance of the {@link ProductScreenTarget} class.
     *
     * @param target the object instance to inject dependencies to.
     */
    void inject(ProductScreenTarget target);

    interface Builder extends ComponentBuilderBase<ProductScreenComponent> {
    };
}
