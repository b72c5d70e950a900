/*
 * Builds a list of checkout form items in call order and returns it as a ModuleBundle. Each
 * checkbox method appends to both modules and checkboxes. The input and select methods append to
 * modules and replace currentField, so the bundle's primary field is the last one added. create is
 * where settings is assigned, and addInputField reads it, including when build adds its fallback
 * field.
 */
package app.checkout4;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.ArrayList;
import java.util.List;

import forms.Divider;
import inputs.Checkbox;
import inputs.FormItem;
import inputs.InputField;
import inputs.SelectField;
import product.ProductDetailItem;
import res.R;
import core.AppSettings;

public class ModuleListBuilder2 {
    /**
     * Holds the same Checkbox objects as modules, without the divider or field items. The initial
     * capacity of 3 is not a limit.
     */
    protected List<FormItem> checkboxes = new ArrayList<>(3);
    protected List<ProductDetailItem> modules = new ArrayList<>(5);
    private InputField currentField;
    private AppSettings settings;

    public static ModuleListBuilder2 create(AppSettings settings) {
        ModuleListBuilder2 builder = new ModuleListBuilder2();
        builder.settings = settings;
        return builder;
    }

    public ModuleListBuilder2 addDivider() {
        Divider divider = new Divider(R.string.divider_label, R.dimen.divider_size, R.style.divider_style);
        modules.add(divider);
        return this;
    }

    /**
     * The first, second and third checkbox methods differ only in their label resource.
     */
    public ModuleListBuilder2 addFirstCheckbox(boolean checked) {
        Checkbox checkbox = new Checkbox(R.string.first_checkbox_label);
        checkbox.checked = checked;
        checkboxes.add(checkbox);
        modules.add(checkbox);
        return this;
    }


    public ModuleListBuilder2 addSecondCheckbox(boolean checked) {
        Checkbox checkbox = new Checkbox(R.string.second_checkbox_label);
        checkbox.checked = checked;
        checkboxes.add(checkbox);
        modules.add(checkbox);
        return this;
    }

    public ModuleListBuilder2 addPinnedOption() {
        Checkbox checkbox = new Checkbox(R.string.pinned_option_label);
        // Always starts checked, unlike the other checkboxes, whose state is passed in.
        checkbox.checked = true;
        checkboxes.add(checkbox);
        modules.add(checkbox);
        return this;
    }

    public ModuleListBuilder2 addInputField(String value, int errorMessage, boolean markValid) {
        currentField = new InputField(value);
        // The field is masked unless the setting is true. When the key is absent, the default
        // false leaves it masked.
        currentField.masked = !this.settings.getBoolean("checkout-sign-in-password-default", false);
        currentField.errorMessage = errorMessage;
        // markValid takes precedence over markFilled. When markValid is false, an empty value
        // leaves the field unmarked.
        if (markValid) {
            currentField.markValid();
        } else {
            if (ReferenceCheckerHelper.isNotEmpty(value)) {
                currentField.markFilled();
            }
        }
        modules.add(currentField);
        return this;
    }

    public ModuleListBuilder2 addThirdCheckbox(boolean checked) {
        Checkbox checkbox = new Checkbox(R.string.third_checkbox_label);
        checkbox.checked = checked;
        checkboxes.add(checkbox);
        modules.add(checkbox);
        return this;
    }

    public ModuleListBuilder2 addSelectField(String value, int errorMessage) {
        SelectField selectField = new SelectField(value);
        // A select field also becomes the primary field. It is not masked or marked here.
        currentField = selectField;
        currentField.errorMessage = errorMessage;
        modules.add(currentField);
        return this;
    }

    public ModuleBundle build() {
        // Falls back to an empty input field when none was added
        if (ReferenceCheckerHelper.isNull(currentField)) {
            addInputField("", 0, false);
        }

        // The bundle receives these list objects themselves, so calling add methods after build
        // changes the bundle's lists as well.
        return new ModuleBundle(modules, checkboxes, currentField);
    }
}
