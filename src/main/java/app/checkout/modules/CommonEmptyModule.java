/*
 * Supplies the checkout module that shows an empty CommonEmptyModuleLayout. bind only defers to
 * the base Module, and getLayoutId names the layout to inflate. Its Creator wraps one module
 * instance so a factory can hand it out.
 */
package app.checkout.modules;

import app.checkout.models.CommonEmptyModel;
import app.modularity.Module;
import app.res.StringIds;

import com.evtetra.views.common.customviews.CommonEmptyModuleLayout;

public class CommonEmptyModule extends Module<CommonEmptyModuleLayout, CommonEmptyModel> {

    @Override
    public void bind(CommonEmptyModuleLayout view, int position, long id) {
        super.bind(view, position, id);
    }

    @Override
    public int getLayoutId() {
        return StringIds.common_empty_module;
    }

    public static class CommonEmptyModuleCreator extends Module.Creator<CommonEmptyModule, CommonEmptyModel> {

        /**
         * Constructor
         *
         * @param module CommonEmptyModule
         */
        public CommonEmptyModuleCreator(CommonEmptyModule module) {
            super(module);
        }
    }
}
