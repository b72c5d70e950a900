/*
 * Builds payment screen models through PaymentScreenBuilderFactory and checks the create-payment
 * form it adds. The form has model code 3 and the four braintree label ids in order, and its type
 * checks match 1, 2 and 4. The test then rebuilds from one saved CreatePaymentMethodModel. The
 * restored screen keeps that very object and takes its type codes from it rather than from the
 * defaults.
 */
package app.checkout4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.DataSource;
import app.payment.CreatePaymentMethodModel;
import app.res.ResourceIds;

import com.evtetra.common.appsettings.SettingsRegistry;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreenBuilderTest {

    @Test
    public void braintreeOffersItsMethodsAndARestoredFormKeepsItsIds() {
        Context context = RuntimeEnvironment.getApplication();
        // Each factory.get() returns a new builder. The nested lambda supplies an object whose
        // single method returns true.
        PaymentScreenBuilderFactory factory = PaymentScreenBuilderFactory.create(DataSource::new, () -> () -> true,
                () -> context, SettingsRegistry::new);

        PaymentScreenModels screen = factory.get().addCreatePaymentModel().build();

        CreatePaymentMethodModel form = screen.getCreatePaymentMethodModel();
        assertEquals(3, screen.getModelCode());
        assertArrayEquals(new int[]{ResourceIds.braintreeLabelFirst, ResourceIds.braintreeLabelSecond,
                ResourceIds.braintreeLabelThird, ResourceIds.braintreeLabelFourth}, form.labelIds);
        // A freshly built form answers to first type 1, second type 2 and third type 4.
        assertTrue(screen.isFirstType(1) && screen.isSecondType(2) && screen.isThirdType(4));

        // Per the assertions below, constructor arguments 7 and 8 become the first and second type
        // codes after restore.
        CreatePaymentMethodModel saved = new CreatePaymentMethodModel(7, 8);
        saved.modelCode = 9;
        // The restored third type matches status 10, not modelCode 9.
        saved.status = 10;
        // appendItems rebuilds from the given items instead of adding a new form, which is why the
        // saved object itself comes back.
        PaymentScreenModels restored = factory.get().appendItems(Collections.singletonList(saved));

        assertSame(saved, restored.getCreatePaymentMethodModel());
        assertTrue(restored.isFirstType(7) && restored.isSecondType(8) && restored.isThirdType(10));
    }
}
