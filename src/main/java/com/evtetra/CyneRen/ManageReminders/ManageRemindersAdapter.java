/*
 * Backs a list of saved reminders with rows that show a date and a title, plus a delete checkbox
 * and an arrow for each row. Every inflated checkbox and arrow is also kept in a list, so the
 * screen can switch between browse mode (arrows visible) and delete mode (checkboxes visible)
 * without rebinding rows. Checkbox changes go through CheckListener into checkCheckBox, which
 * keeps showCodesToDelete in step with the checked rows. getShowCodesToDelete hands that list to
 * the caller.
 */
package com.evtetra.CyneRen.ManageReminders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.Log;

import java.util.ArrayList;
import java.util.List;

public class ManageRemindersAdapter extends BaseAdapter {
	private final String TAG = ManageRemindersAdapter.class.getSimpleName();
	/**
	 * The caller's list is used as passed, so getCount and getItem always read its current
	 * contents.
	 */
	private List<ManageReminders.ManageReminderData> reminderData = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Holds every checkbox ever inflated. A recycled row keeps its box, so one box can stand for
	 * different positions over time and is matched through its Integer tag.
	 */
	private List<CheckBox> checkBoxList = null;
	/**
	 * Null until CheckListener first runs, and set back to null by resetShowCodesToDelete;
	 * getShowCodesToDelete can therefore return null.
	 */
	private List<String> showCodesToDelete = null;
	private List<ImageView> arrowList  = null;

	public ManageRemindersAdapter(Context context, List<ManageReminders.ManageReminderData> manageReminders) {
		this.context = context;
		reminderData = manageReminders;
		inflater = LayoutInflater.from(this.context);
		checkBoxList = new ArrayList<CheckBox>();
		arrowList = new ArrayList<ImageView>();
		resetShowCodesToDelete();
	}

	public int getCount() {
		return reminderData.size();
	}

	public Object getItem(int position) {
		return reminderData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private class ReminderRow {
		TextView tvReminderTitle;
		TextView tvReminderTime;
		CheckBox cbReminderDelete;
		ImageView ivArrow;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ReminderRow theRow;
		if (convertView == null) {
			theRow = new ReminderRow();

			convertView = inflater.inflate(R.layout.manage_reminders_list_item, null);
			theRow.tvReminderTitle = (TextView) convertView.findViewById(R.id.tvReminderShowTitle);
			theRow.tvReminderTime = (TextView) convertView.findViewById(R.id.tvReminderShowTime);
			theRow.cbReminderDelete = (CheckBox) convertView.findViewById(R.id.CheckBox);
			theRow.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);

			// Set Checkbox tag so we can determine which position this view is.
			theRow.cbReminderDelete.setTag(position);
			theRow.cbReminderDelete.setOnCheckedChangeListener(CheckListener);
			// A newly inflated row starts with its checkbox hidden; only showAllCheckBoxes changes
			// that visibility later.
			theRow.cbReminderDelete.setVisibility(View.GONE);
			checkBoxList.add(theRow.cbReminderDelete);

			arrowList.add(theRow.ivArrow);

			convertView.setTag(theRow);
		} else {
			theRow = (ReminderRow) convertView.getTag();
		}

		// Rows alternate white and light gray by position: position 3 gives 3 % 2 = 1, so that row
		// is light gray.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.LTGRAY);
		}

		theRow.tvReminderTime.setText(reminderData.get(position).getDate());
		theRow.tvReminderTitle.setText(reminderData.get(position).getTitle());
		// The tag is refreshed on every bind because a recycled view may now show a different
		// position.
		theRow.cbReminderDelete.setTag(position);
		// The listener is detached while the checked state is restored from showCodesToDelete, so
		// binding a row never adds or removes a show code; it is reattached afterwards.
		theRow.cbReminderDelete.setOnCheckedChangeListener(null);
		theRow.cbReminderDelete.setChecked(showCodesToDelete != null && showCodesToDelete.contains(reminderData.get(position).getShowCode()));
		theRow.cbReminderDelete.setOnCheckedChangeListener(CheckListener);

		return convertView;
	}

	/**
	 * The checkbox is looked up by its position tag in checkBoxList. Calling setChecked with the state it
	 * already has does not fire the listener again.
	 */
	private void checkCheckBox(int position, boolean checked) {
		for (CheckBox checkBox : checkBoxList) {
			if (Integer.valueOf(position).equals(checkBox.getTag())) {
				checkBox.setChecked(checked);
			}
		}
		// A null show code is never added, and removing a code that is not in the list leaves the
		// list unchanged.
		String showCode = reminderData.get(position).getShowCode();

		if (checked) {
			addShowCodeToDelete(showCode);
			Log.d("CHECKBOX", "Checking checkbox at pos: " + Integer.toString(position) + " with ShowCode " + showCode);
		} else {
			showCodesToDelete.remove(showCode);
			Log.d("CHECKBOX", "UnChecking checkbox at pos: " + Integer.toString(position) + " with ShowCode " + showCode);
		}
	}

	public void hideAllArrows(boolean shouldHideArrows) {
		for (ImageView arrows : arrowList)
			if (shouldHideArrows) {
				arrows.setVisibility(View.GONE);
			} else {
				arrows.setVisibility(View.VISIBLE);
			}
	}

	/**
	 * Each setChecked that actually changes a box fires CheckListener, so the selection list
	 * follows.
	 */
	public void checkAllCheckBoxes(boolean isChecked) {
		for (CheckBox checkbox : checkBoxList) {
			checkbox.setChecked(isChecked);
		}
	}

	/**
	 * Show or Hide CheckBoxes
	 * 
	 * @param shouldShowCheckBoxes
	 *            true to show, false to hide and clear the selection
	 */
	public void showAllCheckBoxes(boolean shouldShowCheckBoxes) {

		// With no inflated rows the loop body never runs, so neither the arrows nor the selection
		// change. When hiding, each box is unchecked before the reset, and the reset repeats for
		// every box.
		for (int i = 0; i < checkBoxList.size(); i++) {
			if (shouldShowCheckBoxes) {
				checkBoxList.get(i).setVisibility(View.VISIBLE);
				hideAllArrows(true);
			} else {
				checkBoxList.get(i).setVisibility(View.GONE);
				checkBoxList.get(i).setChecked(false);
				hideAllArrows(false);
				resetShowCodesToDelete();
			}
		}
	}

	private void addShowCodeToDelete(String showCode) {
		if (showCode != null) {
			showCodesToDelete.add(showCode);
		}
	}

	/**
	 * The list is only ever created here as an ArrayList, so the cast holds. The result may be
	 * null.
	 */
	public ArrayList<String> getShowCodesToDelete() {
		return (ArrayList<String>) showCodesToDelete;
	}

	private void resetShowCodesToDelete() {
		// The list is dropped first and the boxes are unchecked afterwards. Any box that was still
		// checked fires CheckListener, which creates a new empty list and removes that box's code,
		// so the end result is either null or an empty list. In the constructor checkBoxList is
		// still empty, so the list stays null.
		showCodesToDelete = null;
		checkAllCheckBoxes(false);
	}
	
	/**
	 * Shared by every row's checkbox. It lazily creates the selection list, then lets
	 * checkCheckBox sync the boxes with the same tag and add or remove that row's show code.
	 */
	private final CompoundButton.OnCheckedChangeListener CheckListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    	// if Null, init
			if (showCodesToDelete == null) {
				showCodesToDelete = new ArrayList<String>();
			}

			// The tag is the Integer position stored when the row was last bound.
			int position = (Integer) buttonView.getTag();

			if (isChecked) {
				Log.d(TAG, "Checking checkbox at " + Integer.toString(position));
				checkCheckBox(position, true);
			} else {
				checkCheckBox(position, false);
				Log.d(TAG, "UnChecking checkbox at " + Integer.toString(position));
			}
		}
	};
}
