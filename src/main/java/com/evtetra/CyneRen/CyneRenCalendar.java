/*
 * Runs a month-grid date picker. onCreate reads an optional preselected date and cell id from the
 * launching intent, collects the 42 day cells and draws a month with setupCalendar. Each cell
 * stores its full date as a string tag, which setBackground, setTextColor, setSelectedDate and the
 * click handler parse back to compare days. The fields selectedDate and selectedDateObject hold
 * the highlighted cell and its day, and those methods read and reset them, so the order of drawing
 * and clearing matters. The activity finishes with result 0 plus the picked date and cell id, 1
 * from Done, or 2 plus today's date from Today.
 */
package com.evtetra.CyneRen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.R;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CyneRenCalendar extends QVCActivity {

	private static final String TAG = CyneRenCalendar.class.getSimpleName();
	/**
	 * Pattern of the string tag written on every day cell. It is static and shared, so a tag
	 * written in setupCalendar parses back with the same pattern anywhere in the class.
	 */
	private static final SimpleDateFormat format = new SimpleDateFormat(	"EEEE, MMMM d, yyyy");
	/**
	 * Heading for the month on screen: full month name and four-digit year.
	 */
	private final SimpleDateFormat dateHeadingFormatter = new SimpleDateFormat("MMMM yyyy");
	/**
	 * Seven weekday heading views, filled in grid order by fillReferences.
	 */
	private final ArrayList<TextView> dateHeadings = new ArrayList<TextView>(7);
	/**
	 * The 42 day cells, six rows of seven in grid order; every redraw of setupCalendar rewrites
	 * each one.
	 */
	private final ArrayList<TextView> days = new ArrayList<TextView>(42);

	private TextView dayHeading = null;
	private ImageButton nextMonth = null;
	private ImageButton prevMonth = null;
	private ViewFlipper calFlipper = null;

	/**
	 * Month being shown. setupCalendar replaces it, and the arrow listeners move it one month at a
	 * time before redrawing.
	 */
	private Calendar showing = null;

	/**
	 * Cell currently painted orange as the selection.
	 */
	private TextView selectedDate = null;
	/**
	 * Selected day with its time removed, compared with equals against cell dates; null means
	 * nothing is picked.
	 */
	private Date selectedDateObject = null;
	/**
	 * Bounds of the pickable range. Cells outside it are drawn light grey, and taps on them are
	 * ignored.
	 */
	private Date firstAvailableDate = null;
	private Date lastAvailableDate = null;
	/**
	 * Bounds of the displayed month, used only to grey out the text of leading and trailing cells.
	 */
	private Date dFirstOfDisplayMonth = null;
	private Date dLastOfDisplayMonth = null;
	/**
	 * Day parsed from the most recently tapped cell.
	 */
	private Date dSelectedDate = null;
	private int iHeight = 0;
	private int iWidth = 0;
	/**
	 * Set by fillReferences. calClick acts only while this is true and clears it on an in-range
	 * tap, so later taps do nothing.
	 */
	private boolean isCalendarOpen = false;
	private Intent intent = null;
	private Button doneButton = null;
	private Button todayButton = null;

	/**
	 * Resource id of the cell chosen on a previous visit, passed back in by the caller; -1 means
	 * none.
	 */
	private int iSelectedId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyneren_calendar);

		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", "PROGRAM GUIDE: CALENDAR");
		CoreMetrics.talkToCoreMetrics(3, hmParams);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View view = getLayoutInflater().inflate(R.layout.cyneren_calendar_action_bar, null);
		ViewGroup.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		getSupportActionBar().setCustomView(view, (ActionBar.LayoutParams) layoutParams);

		doneButton = (Button)view.findViewById(R.id.btnDone);
		doneButton.setOnClickListener(doneListener);
		todayButton = (Button)view.findViewById(R.id.btnToday);
		todayButton.setOnClickListener(todayListener);

		calFlipper = (ViewFlipper) findViewById(R.id.CalFlipper);

		intent = getIntent();
		if (null != intent) {
			Bundle extras = intent.getExtras();
			if (null != extras) {
				iSelectedId = extras.getInt("SelectedViewId", -1);
				selectedDateObject = (Date)extras.getSerializable("SelectedDate");
			}
		}

		fillReferences();
		setup();
		if ( ( iSelectedId != -1 ) && ( selectedDateObject != null ) ) {
			// Repaints the previously chosen cell. setBackground paints it orange when its tag
			// parses to selectedDateObject.
			setBackground((TextView) findViewById(iSelectedId));
		}
	}

	private final View.OnClickListener nextMonthListener = new View.OnClickListener() {
		// Calendar.add clamps the day to the new month's length, so day 31 moving into a 30-day
		// month becomes 30. The grid is then rebuilt in place, and the flipper only animates the
		// change.
		public void onClick(View v) {
			showing.add(Calendar.MONTH, 1);
			setupCalendar(showing.getTime());
			calFlipper.showNext();
		}
	};

	private final View.OnClickListener previousMonthListener = new View.OnClickListener() {
		public void onClick(View v) {
			showing.add(Calendar.MONTH, -1);
			setupCalendar(showing.getTime());
			calFlipper.showPrevious();
		}
	};

	private final View.OnClickListener doneListener = new View.OnClickListener() {
		// If nothing was picked, selectedDateObject is null and toGMTString throws. The catch logs
		// it, and the activity still finishes with result 1.
		public void onClick(View v) {
			try {
				HashMap<String, String> hmParams = new HashMap<String, String>();
				hmParams.put("pi", "PROGRAM GUIDE: " + selectedDateObject.toGMTString());
				CoreMetrics.talkToCoreMetrics(3, hmParams);
			} catch (Exception ex) {
				Log.e(TAG, "== doneButton ==", ex);
			}
			isCalendarOpen = false;
			setResult(1);
			finish();
		}
	};

	private final View.OnClickListener todayListener = new View.OnClickListener() {
		// Drops any selection and returns result 2 with today's date at midnight, without going
		// through the grid.
		public void onClick(View v) {
			selectedDateObject = null;
			if (isCalendarOpen) {
				isCalendarOpen = false;
				calFlipper.showNext();
			}
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", "PROGRAM GUIDE: TODAY");
			CoreMetrics.talkToCoreMetrics(3, hmParams);
			Intent intent = new Intent();
			intent.putExtra("SelectedDate", CalendarUtils.removeTime(new Date()));
			setResult(2, intent);
			finish();
		}
	};

	/**
	 * Called only for the cell that holds today. If another day is already selected, today is
	 * marked green and the selection is kept. Otherwise today becomes the selection: the cell is
	 * stored, its tag is parsed into selectedDateObject and it is painted orange.
	 */
	private void setSelectedDate(TextView tvSelectedDate, Boolean isDateSet) {
		Date today = new Date();
		today = CalendarUtils.removeTime(today);
		if (selectedDateObject != null) {
			if (!today.equals(selectedDateObject)) {
				tvSelectedDate.setBackgroundResource(R.drawable.calendar_cell_green);
				tvSelectedDate.setTextColor(Color.WHITE);
				return;
			}
		}
		selectedDate = tvSelectedDate;
		try {
			selectedDateObject = CalendarUtils.removeTime(format.parse((String) tvSelectedDate.getTag()));
		} catch (ParseException e) {
			Log.e(TAG, "Parse Exception ", e);
		}
		tvSelectedDate.setBackgroundResource(R.drawable.calendar_cell_orange);
		tvSelectedDate.setTextColor(Color.WHITE);
	}

	/**
	 * Sizes the cell from iWidth and iHeight. A cell matching the selection is painted orange and
	 * recorded as selectedDate; other cells get grey or the default drawable, then their text
	 * colour.
	 */
	private void setBackground(TextView tvDate) {
		try {
			Date dCellDate = CalendarUtils.removeTime(format.parse((String) tvDate.getTag()));
			tvDate.setHeight(iHeight);
			tvDate.setWidth(iWidth);
			if (selectedDateObject != null) {
				if (dCellDate.equals(selectedDateObject)) {
					tvDate.setBackgroundResource(R.drawable.calendar_cell_orange);
					tvDate.setTextColor(Color.WHITE);
					selectedDate = tvDate;
					return;
				}
			}
			// before and after are strict, so a cell equal to either bound counts as available.
			if (dCellDate.before(firstAvailableDate)) {
				tvDate.setBackgroundColor(Color.LTGRAY);
			} else if (dCellDate.after(lastAvailableDate)) {
				tvDate.setBackgroundColor(Color.LTGRAY);
			} else {
				tvDate.setBackgroundResource(R.drawable.calendar_cell_default);
			}
			setTextColor(tvDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cells are drawn bold at 16sp. Today's text is white, cells outside the displayed month are
	 * grey and cells inside it are black.
	 */
	private void setTextColor(TextView v) {
		Date today = new Date();
		today = CalendarUtils.removeTime(today);

		try {
			Date dSelectedDate = format.parse((String) v.getTag());
			dSelectedDate = CalendarUtils.removeTime(dSelectedDate);
			v.setTypeface(null, Typeface.BOLD);
			v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (dSelectedDate.equals(today)) {
				v.setTextColor(Color.WHITE);
			} else if (dSelectedDate.before(dFirstOfDisplayMonth)) {
				v.setTextColor(Color.GRAY);
			} else if (dSelectedDate.after(dLastOfDisplayMonth)) {
				v.setTextColor(Color.GRAY);
			} else {
				v.setTextColor(Color.BLACK);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws all 42 cells for the month that contains date: leading days of the previous month,
	 * every day of this month, then days of the next month. The available range and the month
	 * bounds used by the colouring methods are refreshed first.
	 */
	private void setupCalendar(Date date) {
		int dd = 0;
		int daysIndex = 0;
		int i = 0;
		int maxDisplayDays = 0;

		Calendar today = Calendar.getInstance();
		// The pickable range is recomputed from the current time on every redraw.
		firstAvailableDate = CalendarUtils.removeTime(CalendarUtils.getFirstAvailableDate(today));
		lastAvailableDate = CalendarUtils.getLastAvailableDate(today.getTime());

		Calendar displayMonth = Calendar.getInstance();
		displayMonth.setTime(date);
		showing = displayMonth;
		dayHeading.setText(dateHeadingFormatter.format(showing.getTime()));

		Calendar lastMonth = Calendar.getInstance();
		lastMonth.setTime(date);
		// The day is set to 1 before moving back a month, so Calendar.add never clamps a day 29 to
		// 31 into a shorter month.
		lastMonth.set(Calendar.DATE, 1);
		lastMonth.add(Calendar.MONTH, -1);
		lastMonth.set(Calendar.DATE, 1);

		Calendar nextMonth = Calendar.getInstance();
		nextMonth.setTime(date);
		nextMonth.set(Calendar.DATE, 1);
		nextMonth.add(Calendar.MONTH, 1);

		Calendar firstOfDisplayMonth = Calendar.getInstance();
		firstOfDisplayMonth.setTime(showing.getTime());
		firstOfDisplayMonth.set(Calendar.DATE, 1);
		dFirstOfDisplayMonth = CalendarUtils.removeTime(firstOfDisplayMonth.getTime());

		Calendar lastOfDisplayMonth = Calendar.getInstance();
		lastOfDisplayMonth.setTime(firstOfDisplayMonth.getTime());
		// roll on DATE wraps within the same month without changing it, so rolling day 1 back by
		// one gives the month's last day, such as 30 for a 30-day month.
		lastOfDisplayMonth.roll(Calendar.DATE, -1);
		dLastOfDisplayMonth = lastOfDisplayMonth.getTime();
		// Pushed to the end of the day so that comparisons in setTextColor keep the last day
		// inside the month.
		dLastOfDisplayMonth.setHours(23);
		dLastOfDisplayMonth.setMinutes(59);
		dLastOfDisplayMonth.setSeconds(59);

		Calendar firstOfNextMonth = Calendar.getInstance();
		firstOfNextMonth.setTime(nextMonth.getTime());
		firstOfNextMonth.set(Calendar.DATE, 1);

		Calendar lastOfLastMonth = Calendar.getInstance();
		lastOfLastMonth.setTime(lastMonth.getTime());
		lastOfLastMonth.set(Calendar.DATE, 1);
		// The same wrap trick gives the last day of the previous month.
		lastOfLastMonth.roll(Calendar.DATE, -1);

		// number of leading cells taken by the previous month
		switch (firstOfDisplayMonth.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			dd = 0;
			break;
		case Calendar.MONDAY:
			dd = 1;
			break;
		case Calendar.TUESDAY:
			dd = 2;
			break;
		case Calendar.WEDNESDAY:
			dd = 3;
			break;
		case Calendar.THURSDAY:
			dd = 4;
			break;
		case Calendar.FRIDAY:
			dd = 5;
			break;
		case Calendar.SATURDAY:
			dd = 6;
			break;
		}
		// Moves back dd-1 days from the previous month's last day. With dd 3 and a 31-day previous
		// month, the roll is -2, giving 29, and the leading cells read 29, 30, 31. With dd 0 the
		// loop below never runs.
		lastOfLastMonth.roll(Calendar.DATE, (dd - 1) * -1);
		daysIndex = 0;
		for (i = 0; i < dd; i++) {
			days.get(daysIndex).setText("" + lastOfLastMonth.get(Calendar.DATE));
			days.get(daysIndex).setTag(format.format(lastOfLastMonth.getTime()));

			// Whichever part of the grid holds today, its cell goes through setSelectedDate
			// instead of setBackground.
			if ((lastOfLastMonth.get(Calendar.MONTH) == today.get(Calendar.MONTH))
					&& (lastOfLastMonth.get(Calendar.DATE) == today.get(Calendar.DATE))
					&& (lastOfLastMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
				setSelectedDate(days.get(daysIndex), false);
			} else {
				setBackground(days.get(daysIndex));
			}
			daysIndex++;
			lastOfLastMonth.roll(Calendar.DATE, 1);
		}
		// Day of month of the last day, which equals the number of days this loop fills.
		maxDisplayDays = lastOfDisplayMonth.get(Calendar.DAY_OF_MONTH);
		for (i = 0; i < maxDisplayDays; i++) {
			days.get(daysIndex).setText("" + firstOfDisplayMonth.get(Calendar.DATE));
			days.get(daysIndex).setTag(format.format(firstOfDisplayMonth.getTime()));

			if ((firstOfDisplayMonth.get(Calendar.MONTH) == today.get(Calendar.MONTH))
					&& (firstOfDisplayMonth.get(Calendar.DATE) == today.get(Calendar.DATE))
					&& (firstOfDisplayMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
				setSelectedDate(days.get(daysIndex), true);
			} else {
				setBackground(days.get(daysIndex));
			}
			daysIndex++;
			firstOfDisplayMonth.roll(Calendar.DATE, 1);
		}
		// Fills every remaining cell up to 42. With dd 3 and a 31-day month, 34 cells are used, so
		// the trailing cells read 1 to 8. i and daysIndex advance together.
		for (i = daysIndex; i < days.size(); i++) {
			days.get(daysIndex).setText("" + firstOfNextMonth.get(Calendar.DATE));
			days.get(daysIndex).setTag(format.format(firstOfNextMonth.getTime()));

			if ((firstOfNextMonth.get(Calendar.MONTH) == today.get(Calendar.MONTH))
					&& (firstOfNextMonth.get(Calendar.DATE) == today.get(Calendar.DATE))
					&& (firstOfNextMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
				setSelectedDate(days.get(daysIndex), false);
			} else {
				setBackground(days.get(daysIndex));
			}
			daysIndex++;
			firstOfNextMonth.roll(Calendar.DATE, 1);
		}
	}

	/**
	 * Click handler shared by every day cell. It picks the tapped day, clears the old highlight
	 * and returns the pick to the caller.
	 */
	private final View.OnClickListener calClick = new View.OnClickListener() {
		public void onClick(View v) {
			Log.i(TAG, "Calendar Open?: " + (isCalendarOpen ? "YES" : "NO"));

			try {
				// If parsing fails, the day from the previous tap is kept.
				dSelectedDate = CalendarUtils.removeTime(format.parse((String) v.getTag()));
			} catch (ParseException ex) {
				Log.e(TAG, "ParseException: " + ex);
			}

			if (isCalendarOpen && dSelectedDate != null) {
				// A tap outside the range returns while the calendar is still open, so the user
				// can tap again.
				if (dSelectedDate.before(firstAvailableDate) || dSelectedDate.after(lastAvailableDate)) {
					return;
				}

				showProgress();
				isCalendarOpen = false;
				Log.d(TAG, "== calClick ==");

				try {
					Log.i(TAG, "Date:  " + dSelectedDate.toString());

					// Clears the previous highlight. If the old cell is today and the selection is
					// today, the cell goes back to green. Otherwise selectedDateObject is cleared
					// before setBackground, or setBackground would find the match and paint the
					// cell orange again.
					if (selectedDate != null) {
						Date dSelectedCell = CalendarUtils.removeTime(format.parse((String) selectedDate.getTag()));
						if (selectedDateObject != null) {
							if (dSelectedCell.equals(CalendarUtils.removeTime(new Date()))) {
								Calendar today = Calendar.getInstance();
								Calendar testCal = Calendar.getInstance();
								testCal.setTime(selectedDateObject);

								if ((testCal.get(Calendar.MONTH) == today.get(Calendar.MONTH))
										&& (testCal.get(Calendar.DATE) == today.get(Calendar.DATE))
										&& (testCal.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
									selectedDate.setBackgroundResource(R.drawable.calendar_cell_green);
									selectedDate.setTextColor(Color.WHITE);
									selectedDateObject = null;
								}
							} else {
								selectedDateObject = null;
								setBackground(selectedDate);
							}
						}
					}

					if (dSelectedDate.before(firstAvailableDate) || dSelectedDate.after(lastAvailableDate)) {
						return;
					}
					// With selectedDateObject cleared, setSelectedDate takes the tapped cell as
					// the new selection.
					setSelectedDate((TextView) v, true);
					int selectedDateViewId = v.getId();
					Log.d(TAG, "Selecting new Date: "
							+ lastAvailableDate.toString());
					if (selectedDateObject != null) {
						Intent intent = new Intent();
						intent.putExtra("SelectedDate", selectedDateObject);
						intent.putExtra("SelectedViewId", selectedDateViewId);
						Log.d(TAG, "Selected Date is : " + CalendarUtils.removeTime(selectedDateObject).toString());
						Log.d(TAG, "Last Available Date is : " + CalendarUtils.removeTime(lastAvailableDate).toString());

						// Result 0 carries the picked day and the cell id, which onCreate uses to
						// restore the highlight on the next visit.
						setResult(0, intent);
						finish();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Looks up the month heading, the arrow buttons, seven weekday headings and the 42 cells
	 * Day8Text to Day49Text in grid order, and attaches calClick to each cell.
	 */
	private void fillReferences() {
		dayHeading = (TextView) findViewById(R.id.CalDay);
		nextMonth = (ImageButton) findViewById(R.id.NextMonthButton);
		prevMonth = (ImageButton) findViewById(R.id.PrevMonthButton);

		dateHeadings.add((TextView) findViewById(R.id.Day1Text));
		dateHeadings.add((TextView) findViewById(R.id.Day2Text));
		dateHeadings.add((TextView) findViewById(R.id.Day3Text));
		dateHeadings.add((TextView) findViewById(R.id.Day4Text));
		dateHeadings.add((TextView) findViewById(R.id.Day5Text));
		dateHeadings.add((TextView) findViewById(R.id.Day6Text));
		dateHeadings.add((TextView) findViewById(R.id.Day7Text));

		days.add((TextView) findViewById(R.id.Day8Text));
		days.add((TextView) findViewById(R.id.Day9Text));
		days.add((TextView) findViewById(R.id.Day10Text));
		days.add((TextView) findViewById(R.id.Day11Text));
		days.add((TextView) findViewById(R.id.Day12Text));
		days.add((TextView) findViewById(R.id.Day13Text));
		days.add((TextView) findViewById(R.id.Day14Text));
		days.add((TextView) findViewById(R.id.Day15Text));
		days.add((TextView) findViewById(R.id.Day16Text));
		days.add((TextView) findViewById(R.id.Day17Text));
		days.add((TextView) findViewById(R.id.Day18Text));
		days.add((TextView) findViewById(R.id.Day19Text));
		days.add((TextView) findViewById(R.id.Day20Text));
		days.add((TextView) findViewById(R.id.Day21Text));
		days.add((TextView) findViewById(R.id.Day22Text));
		days.add((TextView) findViewById(R.id.Day23Text));
		days.add((TextView) findViewById(R.id.Day24Text));
		days.add((TextView) findViewById(R.id.Day25Text));
		days.add((TextView) findViewById(R.id.Day26Text));
		days.add((TextView) findViewById(R.id.Day27Text));
		days.add((TextView) findViewById(R.id.Day28Text));
		days.add((TextView) findViewById(R.id.Day29Text));
		days.add((TextView) findViewById(R.id.Day30Text));
		days.add((TextView) findViewById(R.id.Day31Text));
		days.add((TextView) findViewById(R.id.Day32Text));
		days.add((TextView) findViewById(R.id.Day33Text));
		days.add((TextView) findViewById(R.id.Day34Text));
		days.add((TextView) findViewById(R.id.Day35Text));
		days.add((TextView) findViewById(R.id.Day36Text));
		days.add((TextView) findViewById(R.id.Day37Text));
		days.add((TextView) findViewById(R.id.Day38Text));
		days.add((TextView) findViewById(R.id.Day39Text));
		days.add((TextView) findViewById(R.id.Day40Text));
		days.add((TextView) findViewById(R.id.Day41Text));
		days.add((TextView) findViewById(R.id.Day42Text));
		days.add((TextView) findViewById(R.id.Day43Text));
		days.add((TextView) findViewById(R.id.Day44Text));
		days.add((TextView) findViewById(R.id.Day45Text));
		days.add((TextView) findViewById(R.id.Day46Text));
		days.add((TextView) findViewById(R.id.Day47Text));
		days.add((TextView) findViewById(R.id.Day48Text));
		days.add((TextView) findViewById(R.id.Day49Text));

		for (TextView tvDay : days) {
			tvDay.setOnClickListener(calClick);
		}
		isCalendarOpen = true;
	}

	/**
	 * Draws the month of the passed-in date, or of today when there is none. The arrow listeners
	 * are attached only after that first draw has set showing.
	 */
	private void setup() {
		// fixed cell size in pixels
		iWidth = 91;
		iHeight = 87;
		if (selectedDateObject == null )
			setupCalendar(new Date());
		else
			setupCalendar(selectedDateObject);
		nextMonth.setOnClickListener(nextMonthListener);
		prevMonth.setOnClickListener(previousMonthListener);
	}
}
