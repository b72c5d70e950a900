/*
 * Defines a module bound to an EmptyTextModuleModel that inflates the same EMPTY_MODULE layout id
 * as EmptyModuleScreen, differing from it only in model type, with a matching Holder subclass.
 */
package app.checkout.modules;

import app.res.StringIds;

import base.BaseModule;

import com.evtetra.views.common.customviews.EmptyModuleLayout;

import models.EmptyTextModuleModel;

public class EmptyTextModuleScreen extends BaseModule<EmptyModuleLayout, EmptyTextModuleModel> {
    @Override
    public int getLayoutId() {
        return StringIds.EMPTY_MODULE;
    }

    public static class EmptyTextModuleHolder extends BaseModule.Holder<EmptyTextModuleScreen, EmptyTextModuleModel> {

        public EmptyTextModuleHolder(EmptyTextModuleScreen screen) {
            super(screen);
        }
    }
}
