/*
 * Builds a real RecyclerView with a decoration and records where that decoration paints. A Canvas
 * subclass logs the top of each drawRect call. The test checks that the divider is drawn after the
 * first two of three rows and not after the last. The laidOut and drawnTops helpers are public and
 * static, so other tests can call them.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerDecorationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A 500 x 2000 list laid out with the given rows, each at least 100 high, and the decoration. */
    public static RecyclerView laidOut(Context context, List<View> rows, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // getItemViewType returns the position, so each position has its own view type.
                // Each given View therefore becomes exactly one holder, and holders are never
                // shared between positions.
                View row = rows.get(viewType);
                // Without a minimum height an empty View would measure zero high and every row
                // would share the same top and bottom.
                row.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(row) { };
            }

            // Nothing to bind, since each holder already wraps its own row view.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        list.addItemDecoration(decoration);
        // The list has no window, so it is measured and laid out by hand at exactly 500 by 2000.
        // The layout pass lets the layout manager place the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 2000);
        return list;
    }

    /** The tops of the rectangles the decoration draws on the list. */
    public static List<Float> drawnTops(RecyclerView.ItemDecoration decoration, RecyclerView list) {
        List<Float> drawnAt = new ArrayList<>();
        // Only drawRect is overridden. Other draw calls fall through to the plain Canvas and are
        // not recorded.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawnAt.add(top);
            }
        };
        // onDraw is called directly with a fresh State instead of going through list.draw.
        decoration.onDraw(canvas, list, new RecyclerView.State());
        return drawnAt;
    }

    @Test
    public void theDividerStandsOnlyBetweenRows() {
        List<View> rows = List.of(new View(context), new View(context), new View(context));
        RecyclerView.ItemDecoration divider = RecyclerDecorations.dividerDecoration(context);

        List<Float> drawnAt = drawnTops(divider, laidOut(context, rows, divider));

        // With three rows the expected list holds two tops, the bottoms of rows 0 and 1. A divider
        // under row 2 would add a third entry and fail the test.
        assertEquals(List.of((float) rows.get(0).getBottom(), (float) rows.get(1).getBottom()), drawnAt);
    }
}
