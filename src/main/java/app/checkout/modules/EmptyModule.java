/*
 * Declares the module for an empty EmptyModuleLayout. It adds only the layout id to the base
 * Module behavior, and EmptyModuleCreator wraps an instance for factories to return.
 */
package app.checkout.modules;

import app.checkout.models.EmptyModel;
import app.modularity.Module;
import app.res.StringIds;

import com.evtetra.views.common.customviews.EmptyModuleLayout;

public class EmptyModule extends Module<EmptyModuleLayout, EmptyModel> {

    @Override
    public int getLayoutId() {
        return StringIds.empty_module;
    }

    public static class EmptyModuleCreator extends Module.Creator<EmptyModule, EmptyModel> {

        /**
         * Constructor
         *
         * @param module EmptyModule
         */
        public EmptyModuleCreator(EmptyModule module) {
            super(module);
        }
    }
}
