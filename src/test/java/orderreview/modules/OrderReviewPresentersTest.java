/*
 * Binds order-review module presenters to inflated layouts and checks what they show and what they
 * report. Each presenter is made through its holder or provider from a model and bound with
 * onBind, and then its views are clicked. Events go to an EventBus subclass whose post only
 * appends to posted, and impressions go to an ImpressionTracker that appends each view to tracked.
 * JUnit makes a new test object for each test, so both lists start empty and their order follows
 * the order of binds and clicks.
 */
package orderreview.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.res.StringIds;
import app.res.ViewIds;

import app.orderreview.EasyPayBinderImpl;
import app.orderreviewmodel.DateFormats;

import com.evtetra.views.orderreview.customviews.BillAmountModuleLayout;
import com.evtetra.views.orderreview.customviews.NeedHelpModuleLayout;
import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.views.orderreview.customviews.OptionsModuleLayout;
import com.evtetra.views.orderreview.customviews.SummaryModuleLayout;
import com.evtetra.views.orderreview.customviews.TotalHeaderModuleLayout;
import com.evtetra.views.orderreview.customviews.WaitlistRefundMessageLayout;

import editing.EditClickEvent;
import events.CallEvents;
import events.EditOptionsEvent;
import events.TotalInfoEvent;
import events.WaitlistRefundEvents;

import models.BillAmountModel;
import models.NeedHelpModel;
import models.OptionsModel;
import models.SummaryModel;
import models.TotalHeaderModel;
import models.WaitlistRefundItem;

import org.junit.Test;
import presentation.BaseModulePresenter;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tracking.ImpressionTracker;

@RunWith(RobolectricTestRunner.class)
public class OrderReviewPresentersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled in post order; no subscriber ever runs, because post below is overridden.
     */
    private final List<Object> posted = new ArrayList<>();
    private final List<View> tracked = new ArrayList<>();
    /**
     * Overriding post keeps events away from any subscriber, so the effect of a click is checked
     * only through posted.
     */
    private final org.greenrobot.eventbus.EventBus bus = new org.greenrobot.eventbus.EventBus() {
        @Override
        public void post(Object event) {
            posted.add(event);
        }
    };
    /**
     * ImpressionTracker is used as a functional interface here: each view reported for tracking is
     * appended.
     */
    private final ImpressionTracker tracker = tracked::add;

    /**
     * The caller picks V, so a layout whose root is of another type fails with ClassCastException
     * at the assignment. The layout is inflated with no parent, so the view stays detached.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V inflate(int layoutId) {
        return (V) LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Test
    public void orderReviewShowsItsItemCountAndOptionsAndReportsEdits() {
        TotalHeaderModel header = new TotalHeaderModel();
        header.items.add("A123");
        header.items.add("B456");
        // The true argument lets the header show its action; the next test passes false and the
        // action hides.
        TotalHeaderPresenter headerPresenter = TotalHeaderHolderProvider.newInstance(
                TotalHeaderPresenterProvider.newInstance(tracker, true)).create(header);
        TotalHeaderModuleLayout headerView = inflate(headerPresenter.getLayoutId());
        headerPresenter.onBind(headerView, 0, 0);

        OptionsPresenter optionsPresenter = new OptionsPresenter.OptionsHolder(new OptionsPresenter(bus, tracker))
                .create(new OptionsModel());
        OptionsModuleLayout optionsView = inflate(StringIds.optionsType);
        optionsPresenter.onBind(optionsView, 1, 0);
        optionsView.findViewById(ViewIds.edit_button).performClick();

        // Two items give the plural text, and the action is visible because the flag is on and the
        // list is not empty.
        assertEquals("2 items", headerView.binding.headerView.getText().toString());
        assertEquals(View.VISIBLE, headerView.binding.actionView.getVisibility());
        assertEquals("Order options", ((android.widget.TextView) optionsView.findViewById(ViewIds.options_title)).getText().toString());
        assertTrue(posted.get(0) instanceof EditOptionsEvent);
        // Follows bind order: the header reports its header text view first, then the options
        // module reports its trackingView.
        assertEquals(List.of(headerView.binding.headerView, optionsView.trackingView), tracked);
    }

    @Test
    public void headerActionHidesWithoutItemsOrWhenTurnedOff() {
        // One view serves both binds, so the second bind must set the action's visibility itself
        // instead of relying on a fresh layout.
        TotalHeaderModuleLayout view = inflate(StringIds.totalHeaderType);
        TotalHeaderModel empty = new TotalHeaderModel();
        new TotalHeaderPresenter.TotalHeaderHolder(TotalHeaderPresenterProvider.newInstance(tracker, true)).create(empty)
                .onBind(view, 0, 0);
        // With no items, the action is hidden even though the flag is on.
        assertEquals(View.GONE, view.binding.actionView.getVisibility());

        TotalHeaderModel one = new TotalHeaderModel();
        one.items.add("A123");
        new TotalHeaderPresenter.TotalHeaderHolder(TotalHeaderPresenterProvider.newInstance(tracker, false)).create(one)
                .onBind(view, 0, 0);
        // With one item but the flag off, the action is hidden too, and the text takes the
        // singular form.
        assertEquals(View.GONE, view.binding.actionView.getVisibility());
        assertEquals("1 item", view.binding.headerView.getText().toString());
    }

    @Test
    public void waitlistRefundIsRequestedAndTakenBackOnceEach() {
        WaitlistRefundItem item = new WaitlistRefundItem();
        WaitlistRefundPresenter presenter = WaitlistRefundHolderProvider.newInstance(new WaitlistRefundPresenter(bus)).create(item);
        WaitlistRefundMessageLayout view = inflate(presenter.getLayoutId());
        presenter.onBind(view, 0, 0);

        view.findViewById(ViewIds.request_refund_button).performClick();
        // A second request while one is already on must post nothing, as the count of 1 below
        // shows.
        presenter.requestRefund();

        assertTrue(item.refundRequested);
        assertEquals(View.GONE, view.findViewById(ViewIds.request_refund_button).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.cancel_refund_button).getVisibility());
        assertEquals(1, posted.size());
        assertTrue(((WaitlistRefundEvents) posted.get(0)).refundRequested);

        // Cancelling posts an event with refundRequested false and brings the request button back.
        view.findViewById(ViewIds.cancel_refund_button).performClick();
        assertEquals(2, posted.size());
        assertEquals(false, ((WaitlistRefundEvents) posted.get(1)).refundRequested);
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.request_refund_button).getVisibility());
    }

    @Test
    public void needHelpCallsOrEditsItsLine() {
        NeedHelpModel model = new NeedHelpModel();
        model.item = "A123";
        NeedHelpPresenter presenter = NeedHelpHolderProvider.newInstance(new NeedHelpPresenter(context, bus)).create(model);
        NeedHelpModuleLayout view = inflate(StringIds.needHelpType);
        presenter.onBind(view, 0, 0);

        // Both clicks post events that carry the model's item, in click order.
        view.findViewById(ViewIds.call_button).performClick();
        view.findViewById(ViewIds.edit_button).performClick();

        assertEquals("A123", ((CallEvents) posted.get(0)).item);
        assertEquals("A123", ((EditClickEvent) posted.get(1)).item);
    }

    @Test
    public void summaryShowsItsLinesTotalAndSavingsOnlyWhenThereAreSome() {
        SummaryModel model = new SummaryModel();
        model.summaryHeaderText = "Order summary";
        model.items.put("Subtotal", "$59.97");
        model.items.put("Shipping", "$6.95");
        model.total = "$66.92";
        // Savings of 10.0 with the flag on make the savings row visible, with its text formatted
        // by PriceFormatter.
        model.savings = 10.0;
        model.downTimeInfo = true;
        SummaryModuleLayout view = inflate(StringIds.summaryType);
        SummaryPresenter presenter = SummaryHolderProvider.newInstance(
                SummaryPresenterProvider.newInstance(tracker, bus, new PriceFormatter(), true)).create(model);

        presenter.onBind(view, 0, 0);

        android.widget.TextView total = view.findViewById(ViewIds.summary_total);
        android.widget.TextView savings = view.findViewById(ViewIds.summary_savings);
        android.view.ViewGroup lines = view.findViewById(ViewIds.summary_items);
        assertEquals("$66.92", total.getText().toString());
        // There is one child view for each entry in the items map, here Subtotal and Shipping.
        assertEquals(2, lines.getChildCount());
        assertEquals(View.VISIBLE, savings.getVisibility());
        assertEquals(new PriceFormatter().format(java.math.BigDecimal.valueOf(10.0)), savings.getText().toString());
        view.findViewById(ViewIds.summary_down_time_info).performClick();
        assertEquals(100, ((TotalInfoEvent) posted.get(0)).infoId);

        // A positive but tiny amount such as 0.001 still hides the row; rebinding the same
        // presenter reads the model again.
        model.savings = 0.001;
        presenter.onBind(view, 0, 0);
        assertEquals(View.GONE, savings.getVisibility());
        model.savings = 10.0;
        // The last flag, false here, hides the savings even at 10.0.
        SummaryHolderProvider.newInstance(SummaryPresenterProvider.newInstance(tracker, bus, new PriceFormatter(), false))
                .create(model).onBind(view, 0, 0);
        assertEquals(View.GONE, savings.getVisibility());
    }

    @Test
    public void billAmountIsLoadedAgainForTheAccountWhenItsDetailsAreTapped() {
        List<String> loaded = new ArrayList<>();
        BillAmountModel model = new BillAmountModel();
        model.amount = "$66.92";
        model.showDetails = true;
        // The provider takes a loader, an account supplier that gives A-1001, a boolean supplier
        // that gives false, and the tracker.
        BillAmountPresenter presenter = BillAmountHolderProvider.newInstance(BillAmountPresenterProvider.newInstance(
                loaded::add, () -> "A-1001", () -> false, tracker)).create(model);
        BillAmountModuleLayout view = inflate(presenter.getLayoutId());
        presenter.onBind(view, 0, 0);

        // A tap on the module's root loads nothing; only the details tap below does, as loaded
        // holds just one account.
        view.performClick();
        view.binding.detailsView.performClick();

        assertEquals("$66.92", view.binding.amountView.getText().toString());
        assertEquals(List.of("A-1001"), loaded);
        // Only the module's trackingView is reported, and only once.
        assertEquals(List.of(view.trackingView), tracked);
    }

    @Test
    public void lineItemBindsItsLineAndItsEasyPaymentsText() {
        List<LineItemPresenter> bound = new ArrayList<>();
        // The binder lambda records the item it is handed, so the test can see what the line
        // binder receives.
        LineItemPresenter presenter = new BaseModulePresenter.Holder<LineItemPresenter, DateFormats>(
                LineItemPresenterProvider.newInstance(bus, null, null, new PriceFormatter(), null,
                        (layout, item) -> bound.add(item), null, null, new EasyPayBinderImpl(), true, true, true))
                .create(new DateFormats("3 easy payments of $19.99", app.res.R.color.link_color));
        OrderReviewLineItemModuleLayout view = inflate(presenter.getLayoutId());

        presenter.onBind(view, 0, 0);

        // The binder is handed the presenter itself as its item.
        assertEquals(List.of(presenter), bound);
        // The payments text is the first DateFormats value, shown as given.
        assertEquals("3 easy payments of $19.99", view.paymentsView.getText().toString());
        assertEquals(View.VISIBLE, view.easyPayDividerView.getVisibility());
    }
}
