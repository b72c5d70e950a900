/*
 * Holds what ModuleListBuilder2.build returns: the full module list, the checkboxes among them,
 * and the input or select field that was added last.
 */
package app.checkout4;

import java.util.List;

import inputs.FormItem;
import inputs.InputField;
import product.ProductDetailItem;

public class ModuleBundle {
    public final List<ProductDetailItem> modules;
    public final List<FormItem> fields;
    public final InputField primaryField;

    public ModuleBundle(List<ProductDetailItem> modules, List<FormItem> fields, InputField primaryField) {
        this.modules = modules;
        this.fields = fields;
        this.primaryField = primaryField;
    }
}
