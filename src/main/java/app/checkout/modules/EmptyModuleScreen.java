/*
 * Defines a module with no model data, typed Object, that only reports which layout id to inflate,
 * plus a Holder subclass wrapping it.
 */
package app.checkout.modules;

import app.res.StringIds;

import base.BaseModule;

import com.evtetra.views.common.customviews.EmptyModuleLayout;

public class EmptyModuleScreen extends BaseModule<EmptyModuleLayout, Object> {

    @Override
    public int getLayoutId() {
        // EmptyTextModuleScreen returns this same id.
        return StringIds.EMPTY_MODULE;
    }

    public static class EmptyModuleHolder extends BaseModule.Holder<EmptyModuleScreen, Object> {

        public EmptyModuleHolder(EmptyModuleScreen screen) {
            super(screen);
        }
    }
}
