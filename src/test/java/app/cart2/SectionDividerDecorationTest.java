/*
 * Checks where SectionDividerDecoration draws. Rows are laid out in a real RecyclerView, and a
 * Canvas that records the top edge of each drawRect shows which rows got a divider under their
 * bottom.
 */
package app.cart2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.ui.helpers.RecyclerDecorationsTest;

import com.evtetra.views.common.customviews.CommonSingleTextViewModuleLayout;
import com.evtetra.views.reservation.OmsItemReservationSoldOutModuleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionDividerDecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the module id directly, so the decoration treats the text row as that module.
     */
    private View singleText(String moduleId) {
        CommonSingleTextViewModuleLayout view = new CommonSingleTextViewModuleLayout(context, null);
        view.boundModuleId = moduleId;
        return view;
    }

    @Test
    public void dividersGoUnderSoldOutLinesAndOmsHeadersButNotBetweenAnOmsHeaderAndTheEmptyCart() {
        // Rows 0 (sold out), 2 and 4 (empty cart) and 5 (OMS header) get dividers. Row 3, an OMS
        // header followed by an empty cart row, gets none, and neither do the plain views.
        List<View> rows = List.of(
                new OmsItemReservationSoldOutModuleLayout(context, null),
                new View(context),
                singleText("COMMON_SINGLE_TEXT_EMPTY_CART_ID"),
                singleText("COMMON_SINGLE_TEXT_OMS_INVENTORY_ALLOCATION"),
                singleText("COMMON_SINGLE_TEXT_EMPTY_CART_ID"),
                singleText("COMMON_SINGLE_TEXT_OMS_INVENTORY_ALLOCATION"),
                new View(context));
        SectionDividerDecoration divider = new SectionDividerDecoration(context, R.color.link_color);
        RecyclerView list = RecyclerDecorationsTest.laidOut(context, rows, divider);
        List<Integer> drawnAt = new ArrayList<>();
        // Records only the top of each rectangle, which matches the bottom of the row it sits
        // under.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(Rect rect, Paint paint) {
                drawnAt.add(rect.top);
            }
        };

        // Draws with a fresh state; the layout done by laidOut has already given each row its
        // bottom.
        divider.onDraw(canvas, list, new RecyclerView.State());

        assertEquals(List.of(rows.get(0).getBottom(), rows.get(2).getBottom(), rows.get(4).getBottom(), rows.get(5).getBottom()), drawnAt);
    }
}
