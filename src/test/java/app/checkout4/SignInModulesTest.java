/*
 * Builds sign-in module bundles with ModuleListBuilder2 and checks how many modules and fields
 * result and which field becomes primary. An input field given text becomes primary, and it is
 * masked and filled but not yet valid. A select field becomes primary in its place. A build with
 * no add calls still supplies a primary field, the first module, which is unfilled.
 */
package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.AppSettings;

import inputs.Checkbox;
import inputs.SelectField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInModulesTest {

    /**
     * An anonymous subclass with no overrides, so the builder sees AppSettings' own behaviour.
     */
    private final AppSettings settings = new AppSettings() {
    };

    @Test
    public void signInFormHoldsItsBoxesAndOneInput() {
        ModuleBundle bundle = ModuleListBuilder2.create(settings)
                .addFirstCheckbox(true)
                .addInputField("ada@example.com", 0, false)
                .addDivider()
                .addPinnedOption()
                .build();

        // Four modules, one per add call, but only two of them count as fields.
        assertEquals(4, bundle.modules.size());
        assertEquals(2, bundle.fields.size());
        // The checkbox added with true comes back checked at field index 1.
        assertTrue(((Checkbox) bundle.fields.get(1)).checked);
        assertTrue(bundle.primaryField.masked);
        assertTrue(bundle.primaryField.filled);
        assertFalse(bundle.primaryField.valid);

        ModuleBundle express = ModuleListBuilder2.create(settings).addSelectField("ada@example.com", 0).build();
        assertTrue(express.primaryField instanceof SelectField);
        ModuleBundle empty = ModuleListBuilder2.create(settings).build();
        // With no add calls the primary field is the first module itself.
        assertSame(empty.primaryField, empty.modules.get(0));
        assertFalse(empty.primaryField.filled);
    }
}
