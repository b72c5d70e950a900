/*
 * Exercises the product detail activity against the stub server: loading a product, picking a
 * colour swatch, adding to the cart, editing a cart line, speed buy, personalization, sharing,
 * protection plans and the missing-colour warning, plus one direct parse of colour names. Each
 * screen test opens Detail through open, which waits until the name placeholder is replaced. The
 * tests then click views and follow the started intents or the latest alert dialog. The sign-in
 * token and the cart live in static managers shared by all tests, so signedOut resets them before
 * each test.
 */
package com.evtetra.ProductDetail;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.OrderFlow.ECommercePelmeza;
import com.evtetra.OrderFlow.Personalization;
import com.evtetra.OrderFlow.SendEmail;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartLineItemData;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The product detail page as the lists, the cart and links open it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Before
    public void signedOut() {
        // Every test starts with the token set to "-1" and an empty cart, so values such as the
        // last cart line do not carry over from an earlier test.
        CustomerManager.setUserAuthToken("-1");
        ShoppingCartManager.clearCart();
    }

    /**
     * Builds a launch intent with only the PRODUCT_NBR extra, the same extra a list row puts on
     * its intent, for example "A10001".
     */
    public static Intent product(String number) {
        return new Intent(RuntimeEnvironment.getApplication(), Detail.class).putExtra("PRODUCT_NBR", number);
    }

    /** Opens the page and waits until the product has loaded. */
    public static Detail open(Intent intent) {
        Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.txtProductName);
        // The name view starts with the text "ProductName", so any other text means the product
        // loaded; waitFor throws after 800 polls of 25 ms.
        waitFor(() -> !"ProductName".equals(name.getText().toString()));
        return detail;
    }

    private static String text(Detail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static void pick(Detail detail, String option) {
        // Swatches are found by their tag, which holds the colour name such as "Red"; performClick
        // fires the swatch's listener as a tap would.
        detail.findViewById(R.id.llSwatchesLayout).findViewWithTag(option).performClick();
    }

    @Test
    public void aProductShowsItsNamePriceAndColours() {
        Detail detail = open(product("A10001"));

        assertEquals("Stoneware Casserole Dish", text(detail, R.id.txtProductName));
        // The shown price text is the failure message, so a mismatch reports what was displayed;
        // contains allows any currency sign or label around 49.98.
        assertTrue(text(detail, R.id.tvQVCPrice), text(detail, R.id.tvQVCPrice).contains("49.98"));
        assertTrue(detail.findViewById(R.id.llSwatchesLayout).findViewWithTag("Red") != null);
    }

    @Test
    public void theFullAndTheShortColourNamesAreBothKept() throws Exception {
        // org.json accepts the unquoted keys and single quotes here; colorNames and
        // colorNamesShort are separate objects, and each must land in its own array.
        DetailData data = new ProductDetailJSON().getProductDataFromJSON(new JSONObject("{Product:{Availability:{ProductAvailability:"
                + "{availabilityArray:{},colorNames:{index_0:'Sea Blue'},colorNamesShort:{index_0:Blue}}}}}"));

        // Each array holds the object at position 0, with the name under the key index_0.
        assertEquals("Sea Blue", data.jaryColorNames.getJSONObject(0).getString("index_0"));
        assertEquals("Blue", data.jaryColorNamesShort.getJSONObject(0).getString("index_0"));
    }

    @Test
    public void addingTheChosenColourToTheCartConfirmsIt() {
        Detail detail = open(product("A10001"));
        pick(detail, "Red");

        detail.findViewById(R.id.btnAddToCart).performClick();

        // The confirmation comes after background work, so waitFor polls until ShadowAlertDialog
        // has a latest dialog.
        AlertDialog added = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(shadowOf(added).getMessage().toString().startsWith("Stoneware Casserole Dish"));
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Intents may be queued only after background work, so the queue is polled; the component
        // check fails the test if a different screen was started.
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void addedToCart(String description) {
        AlertDialog added = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(shadowOf(added).getMessage().toString().startsWith(description));
    }

    @Test
    public void editingACartLineChangesItsQuantityAndReturnsToTheCart() {
        Detail first = open(product("A10001"));
        pick(first, "Red");
        first.findViewById(R.id.btnAddToCart).performClick();
        addedToCart("Stoneware Casserole Dish");
        // The last line is the one just added, because signedOut emptied the cart before the test.
        ShoppingCartLineItemData line = ShoppingCartManager.getCartItems().get(ShoppingCartManager.getCartItems().size() - 1);

        // Opens Detail in edit mode for that line, passing its current quantity 1 and colour code
        // "001" preselected, so no swatch has to be picked again.
        Detail edit = open(product("A10001").putExtra("DETAIL_ADD_EDIT_KEY", "DETAIL_EDIT")
                .putExtra("ORDER_LINE_ID", line.OrderLineItemId).putExtra("QUANTITY", "1")
                .putExtra("ColorCode", "001").putExtra("PRESELECT_COLOR_SIZE", true));
        ((Spinner) edit.findViewById(R.id.spSelectQuantity)).setSelection(2);
        // The edit flow's continue button, not add to cart, saves the change and must return to
        // ShoppingCart.
        edit.findViewById(R.id.btnEditProductContinue).performClick();

        next(edit, ShoppingCart.class);
        // The test expects spinner position 2 to be saved as quantity 3 on the edited line.
        assertEquals(3, ShoppingCartManager.getCartItems().get(ShoppingCartManager.getCartItems().size() - 1).Qty);
    }

    @Test
    public void speedBuyAsksAGuestToSignIn() {
        Detail detail = open(product("A10001"));
        pick(detail, "Red");

        // btnPelmeZa is the speed buy button; for a guest it must start ECommercePelmeza.
        detail.findViewById(R.id.btnPelmeZa).performClick();

        next(detail, ECommercePelmeza.class);
    }

    @Test
    public void speedBuyShowsOnlyOnceAColourIsChosen() {
        Detail detail = open(product("A10001"));
        // With no colour chosen the button is GONE, which takes no space in the layout, rather
        // than just invisible.
        assertEquals(View.GONE, detail.findViewById(R.id.btnPelmeZa).getVisibility());

        pick(detail, "Red");

        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPelmeZa).getVisibility());
    }

    @Test
    public void aPersonalizedItemGoesToTheCartOnceItsPersonalizationIsDone() {
        Detail detail = open(product("C30001"));
        detail.findViewById(R.id.btnAddToCart).performClick();

        Intent personalize = next(detail, Personalization.class);
        // Hands Detail the Personalization result RESULT_FIRST_USER with no data; after that
        // result the item must be added and confirmed.
        shadowOf(detail).receiveResult(personalize, Activity.RESULT_FIRST_USER, null);

        addedToCart("Monogrammed Linen Napkins");
    }

    @Test
    public void sharingByEmailOpensTheEmailForm() {
        Detail detail = open(product("A10001"));
        // The share button sits in the action bar's custom view rather than in the activity's
        // content, so it is looked up there.
        detail.getSupportActionBar().getCustomView().findViewById(R.id.btnShare).performClick();

        AlertDialog share = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        share.findViewById(R.id.shareEmail).performClick();

        // The SendEmail intent must carry the same product number the page was opened with.
        assertEquals("A10001", next(detail, SendEmail.class).getStringExtra("PRODUCT_NBR"));
    }

    @Test
    public void aChosenProtectionPlanGoesToTheCartWithTheProduct() {
        // A10002 offers protection plans; once llSquareTrades holds the plan's label, the label's
        // parent is clicked to choose the plan.
        Detail detail = open(product("A10002"));
        ((android.view.View) waitFor(() -> Ui.find(detail.findViewById(R.id.llSquareTrades), "2-Year Protection Plan"))
                .getParent()).performClick();

        detail.findViewById(R.id.btnAddToCart).performClick();

        addedToCart("Chef's Knife Set");
        // The plan must also reach the cart as a line whose SKN starts with S90001, which may
        // arrive after the confirmation, so the cart is polled.
        waitFor(() -> ShoppingCartManager.getCartItems().stream().anyMatch(line -> line.SKN.startsWith("S90001")));
    }

    @Test
    public void addingWithoutChoosingAColourAsksForOne() {
        Detail detail = open(product("A10001"));

        detail.findViewById(R.id.btnAddToCart).performClick();

        AlertDialog oops = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        // The message must equal the detail_oops_select_option string exactly, not just start with
        // it.
        assertEquals(detail.getString(R.string.detail_oops_select_option), shadowOf(oops).getMessage().toString());
    }
}
