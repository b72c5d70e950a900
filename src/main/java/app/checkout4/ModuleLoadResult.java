/*
 * Wraps a loaded module list together with an error that may be null, and finds modules in the
 * list by their moduleId. Each lookup scans the list in order, returns the first match or null,
 * and casts the match to the expected type. A module with a matching id but a different type
 * therefore causes a ClassCastException.
 */
package app.checkout4;

import java.util.List;

import forms.FormModule;
import product.ProductDetailItem;
import password.ForgetPasswordModule;

public class ModuleLoadResult {

    private final List<ProductDetailItem> modules;
    private final Throwable error;

    public ModuleLoadResult(List<ProductDetailItem> modules, Throwable error) {
        this.modules = modules;
        this.error = error;
    }

    /**
     * equals is called on moduleId, so it must be non-null; an item whose moduleId is null simply
     * does not match. The list must also be non-null.
     */
    private ProductDetailItem findModule(String moduleId) {
        for (ProductDetailItem item : modules) {
            if (moduleId.equals(item.moduleId)) {
                return item;
            }
        }

        return null;
    }

    public FormModule getSubmitButton() {
        for (ProductDetailItem item : modules) {
            // The literal is on the left of equals, so items with a null moduleId are skipped
            // without error.
            if ("CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER".equals(item.moduleId)) {
                return (FormModule) item;
            }
        }

        return null;
    }

    public Throwable getError() {
        return error;
    }

    public ForgetPasswordModule getForgetPasswordDescription() {
        return (ForgetPasswordModule) findModule("CHECKOUT_FORGET_PASSWORD_DESCRIPTION_MODULE_IDENTIFIER");
    }

    public List<ProductDetailItem> getModules() {
        return modules;
    }
}
