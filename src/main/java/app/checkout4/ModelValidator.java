/*
 * Validates form models against rules kept in one map from Model to ValidationRule.
 * setValidatorMap must be called before validateAll or validateModel. Both of those throw
 * IllegalArgumentException while the map is unset or its values fail the isNotEmpty check.
 * enableRequiredFlags instead does nothing when there is no map.
 */
package app.checkout4;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.Map;
import java.util.Set;

import forms.FormField;
import app.model.Model;
import app.screen.ValidationRule;
import timber.log.Timber;

@ScreenScope
public class ModelValidator {

    private Map<Model, ? extends ValidationRule> validatorMap;

    /**
     * Marks every key that is a FormField as required. Keys of other Model types are left
     * unchanged, and the map values are not touched.
     */
    public void enableRequiredFlags() {
        if (ReferenceCheckerHelper.isNotNull(validatorMap)) {
            Set<Model> modelSet = validatorMap.keySet();
            for (Model model : modelSet) {
                if (model instanceof FormField) {
                    ((FormField) model).required = true;
                }
            }
        }
    }

    public void setValidatorMap(Map<Model, ? extends ValidationRule> validatorMap) {
        this.validatorMap = validatorMap;
    }

    /**
     * Stops at the first invalid model and returns false, so models after it in keySet order are
     * neither checked nor logged.
     */
    public boolean validateAll() {
        if (ReferenceCheckerHelper.isNull(validatorMap) || !ReferenceCheckerHelper.isNotEmpty(validatorMap.values())) {
            throw new IllegalArgumentException("The validators validatorMap have not be empty");
        }

        boolean validate;

        Set<Model> modelSet = validatorMap.keySet();
        for (Model model : modelSet) {
            validate = validateModel(model);
            Timber.d("Validate model " + model + ": valid=" + validate);
            if (!validate) {
                return false;
            }
        }

        return true;
    }

    public <T extends Model> boolean validateModel(T model) {
        if (ReferenceCheckerHelper.isNull(validatorMap) || !ReferenceCheckerHelper.isNotEmpty(validatorMap.values())) {
            throw new IllegalArgumentException("The validators validatorMap must not be empty");
        }

        ValidationRule validationRule = validatorMap.get(model);

        // A model without a registered rule counts as valid
        return ReferenceCheckerHelper.isNull(validationRule) || validationRule.isValid(model);
    }
}
