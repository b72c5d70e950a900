/*
 * Exercises the More menu and the screens it leads to, against the shared server. openMenu waits
 * until the menu's list is visible before any test touches it. Tests then click rows and build the
 * next screen from the queued intent. The market and the e-commerce flag are static GlobalCommon
 * state that tests change, so an after-hook restores the US market with e-commerce up.
 */
package com.evtetra.More;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.CyneRen.CyneRen;
import com.evtetra.OrderFlow.ECommerceSignIn;
import com.evtetra.R;
import com.evtetra.Settings.Market;
import com.evtetra.support.GlobalCommon;
import com.evtetra.web.URLNativeHandler;
import com.evtetra.web.URLTranslationJSON;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The More menu: the server's links, the web page they open with its link rules, the market switch, sign in and out. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @After
    public void restoreMarket() {
        GlobalCommon.setCurrentMarket("US");
        GlobalCommon.bECommerceUp = true;
    }

    private static MoreMenu openMenu() {
        MoreMenu menu = Robolectric.buildActivity(MoreMenu.class).setup().get();
        // The supplier yields null until the list is visible, so waitFor keeps idling the looper;
        // visibility is the only readiness signal used here.
        waitFor(() -> menu.getListView().getVisibility() == View.VISIBLE ? menu : null);
        return menu;
    }

    @Test
    public void aLinkOfTheMenuOpensItsPageInTheAppsWebView() {
        MoreMenu menu = openMenu();
        ListView list = menu.getListView();
        // Rows exist only after populateItems, and findIndexOfItemContainingText needs them to
        // find the row by its text.
        shadowOf(list).populateItems();

        int row = shadowOf(list).findIndexOfItemContainingText("Customer Service");
        shadowOf(list).performItemClick(row);

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(More.class.getName(), next.getComponent().getClassName());
        More page = Robolectric.buildActivity(More.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webkit);
        // The row's page is the server's customer-service page, loaded into the app's own web
        // view.
        assertEquals(server.baseUrl() + "/pages/customer-service", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageLinkMatchingTheServersRulesOpensInTheApp() {
        Intent intent = new Intent().putExtra("DisplayText", "Feedback").putExtra("TargetURL", server.baseUrl() + "/pages/feedback");
        More page = Robolectric.buildActivity(More.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webkit);
        // The first page asks for the link rules in the background; they apply once they have arrived.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // Robolectric's web view loads nothing, so the page start above is raised by hand.
        // getTranslationSet stays null until the rules arrive, so this polls for them.
        waitFor(URLTranslationJSON::getTranslationSet);

        // A product URL under the server matches a rule and becomes an app-scheme product-detail
        // link that carries A10001 as ProductNbr.
        shadowOf(web).getWebViewClient().onPageStarted(web, server.baseUrl() + "/product/A10001", null);

        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("qvcapp:proddetail?ProductNbr=A10001", link.getDataString());
        // The app link must also resolve through the manifest to URLNativeHandler, not merely be
        // started.
        assertEquals(URLNativeHandler.class.getName(), link.resolveActivity(page.getPackageManager()).getClassName());
    }

    @Test
    public void theProgramGuideRowOpensTheGuideOnlyInTheUsMarket() {
        MoreMenu menu = openMenu();
        menu.findViewById(R.id.rlCyneRen).performClick();
        assertEquals(CyneRen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.rlMarketLayout).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        Market market = Robolectric.buildActivity(Market.class, next).setup().get();
        // Choosing the United Kingdom changes the static current market, which the menu built next
        // reads.
        market.findViewById(R.id.rbUnitedKingdom).performClick();

        MoreMenu uk = openMenu();
        // performClick returns false when no click listener runs, so in the UK market the row does
        // not respond at all.
        assertFalse(uk.findViewById(R.id.rlCyneRen).performClick());
        assertNull(shadowOf(uk).getNextStartedActivity());
    }

    @Test
    public void withoutECommerceTheSignInRowStaysHiddenOnReturnToTheMenu() {
        GlobalCommon.setCurrentMarket("UK");
        GlobalCommon.bECommerceUp = false;
        ActivityController<MoreMenu> controller = Robolectric.buildActivity(MoreMenu.class).setup();
        MoreMenu menu = waitFor(() -> controller.get().getListView().getVisibility() == View.VISIBLE ? controller.get() : null);
        assertEquals(View.GONE, menu.findViewById(R.id.rlSignInLayout).getVisibility());

        // Runs the full return to the activity, pause through resume, so the rows are checked
        // again after onResume.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, menu.findViewById(R.id.rlSignInLayout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rlSignOutLayout).getVisibility());
    }

    @Test
    public void signingInFromTheMenuWelcomesTheCustomerAndSigningOutEndsIt() {
        MoreMenu menu = openMenu();
        menu.findViewById(R.id.rlSignInLayout).performClick();
        Intent signIn = shadowOf(menu).getNextStartedActivity();
        ECommerceSignIn form = Robolectric.buildActivity(ECommerceSignIn.class, signIn).setup().get();
        ((EditText) form.findViewById(R.id.etCustomerEmail)).setText("pat@example.com");
        ((EditText) form.findViewById(R.id.etPassword)).setText("garden42");
        form.findViewById(R.id.btnSignIn).performClick();
        // Waits until the form finishes; its result code is read only after that.
        waitFor(() -> form.isFinishing() ? form : null);

        // The result is handed to the menu by hand, because the form was built separately and
        // Robolectric does not deliver it.
        shadowOf(menu).receiveResult(signIn, shadowOf(form).getResultCode(), null);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlSignOutLayout).getVisibility());
        assertEquals("Pat Lee", ((TextView) menu.findViewById(R.id.tvMoreWelcomeName)).getText().toString());

        menu.findViewById(R.id.rlSignOutLayout).performClick();
        // Confirms the sign-out dialog; idling afterwards lets the menu update its rows before
        // they are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlSignInLayout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.llMoreWelcome).getVisibility());
    }
}
