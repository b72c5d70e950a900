/*
 * RecyclerView adapter for program schedule rows, each showing a time, a title, an optional badge
 * and a live, selected or normal style. The selected row is tracked by both its position and its
 * start time in static fields, so every adapter instance shares it. updatePrograms swaps in a new
 * list, takes the first on-air program as the default selection and scrolls the attached
 * LinearLayoutManager to it. Clicks move the selection and pass the program to the ProgramCache
 * along with the listener's name.
 */
package program.guide;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.CyneRen.entity.ProgramData;

import java.text.SimpleDateFormat;
import java.util.List;

import app.fullscreen.ColorIds;
import app.fullscreen.DimenIds;
import app.fullscreen.DrawableIds;
import app.fullscreen.LayoutIds;
import app.fullscreen.ResourceIds;
import app.fullscreen.StringIds;

import core.ChannelResolver;

import shop.ShopCategoryEntry;

public class CyneRenAdapter extends RecyclerView.Adapter<CyneRenAdapter.ProgramViewHolder> implements View.OnClickListener {
    /**
     * Receives the chosen program on click and after updatePrograms; while it is null, no callback
     * is made.
     */
    private ProgramCache cache;

	class ProgramViewHolder extends RecyclerView.ViewHolder {
        View container;

		TextView timeView;
		TextView  badgeView;
		TextView titleView;
		ImageView iconView;

        public ProgramViewHolder(View v) {
			super(v);
			timeView = v.findViewById(ResourceIds.programTime) ;
			container = v.findViewById(ResourceIds.programContainer);
			badgeView = v.findViewById(ResourceIds.programLabel);
			titleView = v.findViewById(ResourceIds.programTitle);
			iconView = v.findViewById(ResourceIds.programIcon);
		}
    }

    private List<ProgramData>  programs;
    private LayoutInflater inflater;
    private Context context;
    private LinearLayoutManager layoutManager;
    private final ShopCategoryEntry clickListener;
	/**
	 * Position of the most recently bound on-air row; rows above it get time status "R", rows at
	 * or below it "L". Because it starts at Integer.MAX_VALUE, every row gets "R" until an on-air
	 * row is bound.
	 */
	private int liveIndex = Integer.MAX_VALUE;
	/**
	 * Set by updatePrograms when a program starting today is flagged on-air; it decides how rows
	 * without an on-air flag are styled.
	 */
	private boolean hasLiveShow;

	private final SimpleDateFormat timeFormat;
	/**
	 * When false, applySelectedStyle draws nothing and updatePrograms drops the previous
	 * selection.
	 */
	private boolean highlightEnabled = false;
	/**
	 * Static, so the selection is shared by all instances; -1 means no selection.
	 */
	private static int selectedIndex = -1;
	/**
	 * Start time in milliseconds of the selected program; a row counts as selected only if this
	 * also matches, so another program moved to the same position is not highlighted.
	 */
	private static long selectedStartTime = -1L;

	public CyneRenAdapter(Context context, ShopCategoryEntry listener, List<ProgramData> programData) {
		this.context = context;
		programs = programData;
		this.clickListener = listener;
		this.inflater = LayoutInflater.from(context);
		this.timeFormat = ProgramTimeUtils.createAmPmTimeFormat();
	}

	/**
	 * Sets the background and both text colors that applyLiveStyle changes, which recycled rows
	 * may still carry.
	 */
	private void applyNormalStyle(ProgramViewHolder holder) {
		holder.container.setBackgroundResource(ColorIds.defaultBackground);
		holder.titleView.setTextColor(context.getResources().getColor(ColorIds.titleText));
		holder.timeView.setTextColor(context.getResources().getColor(ColorIds.timeText));
	}

	private void bindDefaultTitle(TextView titleView) {
		// Picks one of two default title strings by the sales division code from ChannelResolver;
		// any code but the one tested gets the secondary string.
		if (ChannelResolver.from(context).getSalesDivCode().equals("QVC")) {
			titleView.setText(context.getResources().getString(StringIds.defaultTitlePrimary));
		} else {
			titleView.setText(context.getResources().getString(StringIds.defaultTitleSecondary));
		}
	}

	/**
	 * Live row: live background and icon, with both texts tinted by the same color resource used
	 * as the normal background.
	 */
	private void applyLiveStyle(ProgramViewHolder holder) {
		holder.container.setBackgroundResource(ColorIds.liveBackground);
		holder.timeView.setTextColor(context.getResources().getColor(ColorIds.defaultBackground));
		holder.titleView.setTextColor(context.getResources().getColor(ColorIds.defaultBackground));
		holder.iconView.setImageResource(DrawableIds.liveProgramIcon);
	}

	private void applySelectedStyle(ProgramViewHolder holder) {
		// Only the background changes; text colors stay as the caller left them.
		if (highlightEnabled) {
			holder.container.setBackgroundResource(ColorIds.selectedBackground);
		}
	}

	@Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
	public void onBindViewHolder(ProgramViewHolder holder, int position) {
        ProgramData programData = programs.get(position);

        // Long means strictly over 3,600,000 ms: a 90-minute show (5,400,000 ms) qualifies, an
        // exactly 60-minute show does not.
        boolean isLongshow = 3600 * 1000L < programData.getEndDate().getTime() - programData.getStartDate().getTime();
        // Set title
		if (programData.getTitle() != null) {
			// A null title, or one that is empty after trimming such as three spaces, falls back
			// to the default title.
			if (programData.getTitle().trim().equals("")) {
				bindDefaultTitle(holder.titleView);
			} else {
				holder.titleView.setText(programData.getTitle());
			}
		} else {
			bindDefaultTitle(holder.titleView);
		}

        // Set time
        String timeString;
        if (isLongshow) {
            // Fixes the row height at four title lines plus one badge line: a 40 px title line and
            // a 30 px badge line give 190 px.
            holder.container.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, holder.titleView.getLineHeight() * 4 + holder.badgeView.getLineHeight()));

            // Shows longer than an hour allow up to 4 lines of title
            holder.titleView.setMaxLines(4);

            timeString = timeFormat.format(programData.getStartDate()) + "\n - \n" + timeFormat.format(programData.getEndDate());
        } else {
            // Back to wrap-content height, which replaces a fixed height left over from a recycled
            // long-show row.
            holder.container.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Truncate to 2 lines of text if exceed the allowed lines
            holder.titleView.setMaxLines(2);

            timeString = timeFormat.format(programData.getStartDate());
        }

        holder.timeView.setText(timeString);

        // Resets background and icon before the styling branches, since a row last bound as live
        // would otherwise keep the live look.
        holder.container.setBackgroundResource(ColorIds.defaultBackground);
		holder.iconView.setImageResource(DrawableIds.programIcon);

		String liveTag = programData.getOnAir();
		// With an on-air flag present, "Y" in any case marks the row live and records its
		// position; any other value gets the normal style and time status, plus the selected style
		// when the selection matches.
		if (liveTag != null) {
			if (programData.getOnAir().equalsIgnoreCase("Y")) {
				liveIndex = position;
				applyLiveStyle(holder);
			} else {
				// With liveIndex 5, position 3 gets "R" and position 7 gets "L"; the status is
				// written back into the program object.
				programData.setTimeStatus(position < liveIndex ? "R" : "L");
				applyNormalStyle(holder);
				if (selectedIndex == position && programData.getStartDate().getTime() == selectedStartTime) {
					applySelectedStyle(holder);
				}
			}
		} else {
			// With no on-air flag and no on-air show today, the row from indexOfCurrentProgram
			// (the last one whose time range contains now) is styled live.
			if (!hasLiveShow) {
				if (position == ProgramTimeUtils.indexOfCurrentProgram(programs)) {
					applyLiveStyle(holder);
				} else {
					applyNormalStyle(holder);
					if (selectedIndex == position && programData.getStartDate().getTime() == selectedStartTime) {
						applySelectedStyle(holder);
					}
				}
			} else {
				// When a live show exists today, a row without a flag is either the selected one,
				// which keeps the background reset above unless highlighting is on, or a normal
				// row with its time status.
				if (selectedIndex == position && programData.getStartDate().getTime() == selectedStartTime) {
					applySelectedStyle(holder);
				} else {
					programData.setTimeStatus(position < liveIndex ? "R" : "L");
					applyNormalStyle(holder);
				}
			}
		}


        // Check for program label messages.
        if(programData.getLabel() != null) {

			// The badge shows only for label code "N" in any case, in a fixed color; every other
			// case hides it so a recycled row shows no stale badge.
			if (programData.getLabel().getCode() != null) {
                final String labelKey = programData.getLabel().getCode();
                if (labelKey.equalsIgnoreCase("N")) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setText(programData.getLabel().getText());
                    holder.badgeView.setTextColor(Color.parseColor("#941d5e"));
                } else {
                    holder.badgeView.setVisibility(View.GONE);
                }
            } else {
				holder.badgeView.setVisibility(View.GONE);
			}
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // onClick reads this position tag back to find the program.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
    }


    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.cyneRenItem, parent, false);
        return new ProgramViewHolder(view);
    }

	public void setHighlightEnabled(boolean enabled) {
		this.highlightEnabled = enabled;
	}

	/**
	 * With highlighting off the old selection is dropped, so the first on-air program becomes
	 * selected; with it on, an existing selection is kept and only a missing one is filled in.
	 */
	public void updatePrograms(List<ProgramData> newPrograms) {
		if (!highlightEnabled) {
			selectedIndex = -1;
		}
		hasLiveShow = false;
		for (int i = 0; i < newPrograms.size(); i++) {
			ProgramData programData = newPrograms.get(i);
			if (programData.getOnAir() != null && programData.getOnAir().equalsIgnoreCase("Y")) {
				// The start time is assigned before the index because both test selectedIndex ==
				// -1; in the other order the start time would never be updated.
				selectedStartTime = selectedIndex == -1 ? programData.getStartDate().getTime() : selectedStartTime;
				selectedIndex = selectedIndex == -1 ? i : selectedIndex;
				// Runs for each on-air program, always scrolling to the selected position. With a
				// 100 px item height, selection 0 gives offset 0, selection 2 gives 200 px, and
				// any selection above 2 gives 300 px.
				if (layoutManager != null) {
					// Offset by the height of at most three items above the selected one
					layoutManager.scrollToPositionWithOffset(
						selectedIndex,
						2 < selectedIndex ? 3 * context.getResources().getDimensionPixelSize(DimenIds.programItemHeight) :
								0 == selectedIndex ? 0 : selectedIndex * context.getResources().getDimensionPixelSize(DimenIds.programItemHeight)
					);
				}
			}

			// Only an on-air program whose start falls on today's date in the device's time zone
			// sets hasLiveShow.
			if (DateUtils.isToday(programData.getStartDate().getTime()) && programData.getOnAir() != null && programData.getOnAir().equalsIgnoreCase("Y")) {
				hasLiveShow = true;
			}
		}
		programs = newPrograms;

		// The kept selection is sent to the cache again only if the program at that index has the
		// same start time and a listener name is available.
		if (highlightEnabled && 0 <= selectedIndex && selectedIndex < newPrograms.size()) {
			ProgramData programData = newPrograms.get(selectedIndex);
			if (programData.getStartDate().getTime() == selectedStartTime && cache != null && clickListener != null && clickListener.name != null) {
				cache.onProgramSelected(programData, clickListener.name);
			}
		}
	}


    /**
     * Without a layout manager, updatePrograms does not scroll and onClick records no selection.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setProgramCache (ProgramCache cache) {
        this.cache = cache;
    }

	@Override
	public void onClick(View view) {
		me.a_2.g(view);
		// The paired h call in the finally block runs even if the body throws.
		try {
			int index = (int) view.getTag();

			ProgramData program = programs.get(index);

			// notifyDataSetChanged rebinds every row, which clears the old highlight and draws the
			// new one.
			if (layoutManager != null) {
				selectedStartTime = program.getStartDate().getTime();
				selectedIndex = index;
				notifyDataSetChanged();
			}

			// The program is forwarded whether or not a layout manager is attached, as long as a
			// cache, a listener and its name exist.
			if (cache != null && program != null && clickListener != null && clickListener.name != null) {
				cache.onProgramSelected(program, clickListener.name);
			}
		} finally {
			me.a_2.h();
		}
	}

}
