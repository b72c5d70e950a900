/*
 * Shows one day's program schedule for a channel in a list, with controls to step a day back or
 * forward, pick a date from a calendar screen and pick a channel. Every date or channel change
 * ends by creating a new CyneRenTask with a Calendar for the wanted day; the task fetches that
 * day's data off the main thread through getCyneRenData, and onPostExecute sets the special-event
 * header, finds the show to scroll to and hands the list to updateCyneRenList, which sets a fresh
 * adapter and flips the ViewFlipper in the direction held by isNextDay. currentDate, today,
 * tempDate and the first and last available dates are shared by the listeners, the runnables and
 * updateCurrentDate. fillReferences must run before anything touches the views, and isFlipping
 * keeps a second day step from being posted while one is pending.
 */
package com.evtetra.CyneRen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelListAdapter;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.CyneRen.showdetail.ProgramDetail;
import com.evtetra.R;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CyneRen extends QVCActivity {

    private static final String TAG = CyneRen.class.getSimpleName();

    /**
     * Heading format: full weekday name, full month name, day of month without padding, then a
     * four-digit year, in the default locale; used only by updateCurrentDate.
     */
    private static final SimpleDateFormat headingDateTextFormatter = new SimpleDateFormat("EEEE MMMM d, yyyy");

    /**
     * 24 × 60 × 60 × 1000; getDateOffset multiplies it as an int, which fits for day offsets up to
     * 24 either way.
     */
    private static final int msecInDay = 86400000;
    private static final int msecInHour = 3600000;
    private static final int secInHour = 3600;
    private static final int msecInSec = 1000;

    /**
     * Prefix for the metrics page id, followed by either "CHANNEL SELECTOR" or the chosen
     * channel's display text.
     */
    private static final String COREMETRICS_PAGE = "PROGRAM GUIDE: ";

    /**
     * Static reference set in onCreate, read by the preference-saving thread and by the
     * error-screen intent in getCyneRenData.
     */
    private static Context context = null;
    /**
     * Created while the activity is constructed on the main thread, so the day-step runnables
     * posted to it run on that thread.
     */
    private final Handler flipperHandler = new Handler();

    /**
     * Calendar-screen selection, sent back to CyneRenCalendar as extras; 0 and null mean nothing
     * is sent.
     */
    private int iSelectedTextViewId = 0;
    private Date dSelectedDateFromCalendar = null;

    private Animation slideLeftIn = null;
    private Animation slideLeftOut = null;
    private Animation slideRightIn = null;
    private Animation slideRightOut = null;

    /**
     * Set by showNextDay or showPrevDay and cleared at the end of the matching runnable; while
     * true, further day-button clicks are ignored.
     */
    private Boolean isFlipping = false;
    /**
     * Direction for the next flip: true slides left and shows the next child, false slides right
     * and shows the previous one.
     */
    private boolean isNextDay = true;

    private Date currentDate = null;
    private Calendar today = null;
    private Date firstAvailableDate = null;
    private Date lastAvailableDate = null;
    /**
     * Date last passed to updateCurrentDate; onActivityResult compares the picked date against it
     * to choose the slide direction.
     */
    private Date tempDate = null;

    private ViewFlipper flipper = null;

    private TextView dateText = null;
    private ImageButton btnLast = null;
    private ImageButton btnNext = null;
    private Button btnChannel = null;
    private Button btnDate = null;

    private ProgressBar progBarLoading = null;
    private TextView txtNoCyneRen = null;
    private ChannelDataEntry currentChannel = null;

    /**
     * Map returned for the requested day, looked up with the day's date stripped of its time.
     */
    private Map<Date, ProgramDataParent> hashMapParent = null;

    private CyneRenAdapter pGAdapter = null;
    private ListView lvCyneRen = null;
    /**
     * List index scrolled to after a load; reset to 0 by the day buttons and a calendar pick, and
     * moved by onPostExecute to a show flagged as current.
     */
    private int iCurrentShowPosition = 0;

    private CyneRenTask cyneRenTask = null;
    private DisplayMetrics mDisplayMetrics = null;

    private final View.OnClickListener channelListener = new View.OnClickListener() {

        public void onClick(View v) {

            List<ChannelDataEntry> channels = GlobalCommon.videoChannels;

            // Send coremetrics
            HashMap<String, String> hmParams = new HashMap<String, String>();
            hmParams.put("pi", COREMETRICS_PAGE + "CHANNEL SELECTOR");
            CoreMetrics.talkToCoreMetrics(3, hmParams);

            ChannelUtils.showChannelDialog(CyneRen.this, channels,
                    new ChannelListAdapter.ChannelSelectorListener() {

                        @Override
                        public void onChannelSelected(final ChannelDataEntry channel, int position) {

                            // Save the selected channel in a background thread
                            Thread savePrefsThread = new  Thread() {
                                public void run() {
                                    ChannelUtils.saveChannelSalesDivisionToPrefs(context, channel.getSalesDivision());
                                }
                            };
                            savePrefsThread.start()
                            ;
                            HashMap<String, String> hmParams = new HashMap<String, String>();
                            hmParams.put("pi", COREMETRICS_PAGE + channel.getDisplayText());
                            CoreMetrics.talkToCoreMetrics(3, hmParams);

                            // The channel is stored before the task starts, because doInBackground
                            // reads it; today is reset to the shown date so the same day reloads
                            // for the new channel, and updateCurrentDate rewrites the heading with
                            // the new channel name.
                            currentChannel = channel;
                            today.setTime(currentDate);
                            cyneRenTask = new CyneRenTask();
                            cyneRenTask.execute(today);
                            isNextDay = true;
                            updateCurrentDate(today);

                            Log.d("Channel Selected", channel.getDisplayText() + " sales div: " + channel.getSalesDivision());

                        }

                    }
            );

        }
    };// End channel listener

    private final View.OnClickListener dateListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Opened with request code 0; onActivityResult switches on the result code, not on
            // this request code.
            Intent i = new Intent(getBaseContext(), CyneRenCalendar.class);
            if (iSelectedTextViewId != 0) {
                i.putExtra("SelectedViewId", iSelectedTextViewId);
            }
            if (dSelectedDateFromCalendar != null) {
                i.putExtra("SelectedDate", dSelectedDateFromCalendar);
            }
            startActivityForResult(i, 0);
        }
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.cyneren);
        // Must be set before getChannelDataEntryFromSettings below, which receives it.
        context = this;

        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        today = Calendar.getInstance();

        // Gives the first calendar pick a date to compare against before updateCurrentDate has
        // run.
        tempDate = today.getTime();
        // Both limits are stored without time so updateCurrentDate can test them with equals
        // against the time-stripped current date.
        firstAvailableDate = CalendarUtils.removeTime(CalendarUtils.getFirstAvailableDate(today));
        lastAvailableDate = CalendarUtils.getLastAvailableDate(CalendarUtils.removeTime(today.getTime()));

        currentChannel = ChannelUtils.getChannelDataEntryFromSettings(context);
        showProgressActionBarOnly();
        // Order matters: setupShowGuide needs btnChannel and btnDate, and updateCurrentDate needs
        // dateText, btnLast and btnNext, all of which fillReferences looks up; updateCurrentDate
        // also sets currentDate, which the day-step code reads.
        fillReferences();
        setupShowGuide();
        updateCurrentDate(today);

        // Started after fillReferences because onPreExecute shows progBarLoading.
        cyneRenTask = new CyneRenTask();
        cyneRenTask.execute(today);

        HashMap<String, String> hmParams = new HashMap<String, String>();
        hmParams.put("pi", "PROGRAM GUIDE");
        CoreMetrics.talkToCoreMetrics(3, hmParams);

        slideInView();

    }

    @Override
    public void onActivityResult(int rCode, int resultCode, Intent data) {
        super.onActivityResult(rCode, resultCode, data);
        if (data == null)
            return;

        // Result codes 0, 1 and 2 come from CyneRenCalendar; any other code is ignored.
        switch (resultCode) {
            case 0: // a new date was selected
                if (data.getExtras() != null) {
                    dSelectedDateFromCalendar = (Date) data.getExtras().getSerializable("SelectedDate");
                    iSelectedTextViewId = data.getExtras().getInt("SelectedViewId");
                    if (dSelectedDateFromCalendar != null) {
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.setTime(dSelectedDateFromCalendar);
                        cyneRenTask = new CyneRenTask();
                        cyneRenTask.execute(selectedDate);
                        iCurrentShowPosition = 0;
                        // A picked date later than the last shown date slides in as a next day; an
                        // equal or earlier one slides as a previous day. For example, with the
                        // shown day at 10:00, picking the following day is after it, so isNextDay
                        // becomes true.
                        if (selectedDate.getTime().after(tempDate))
                            isNextDay = true;
                        else
                            isNextDay = false;
                        updateCurrentDate(selectedDate);
                    } else
                        Log.d(TAG, "Date is null for newDate");
                }
                break;
            case 1: // no date selected
                Log.d(getClass().getSimpleName(), "No new date selected. . . ");
                break;
            // Unlike case 0, this keeps the stored view id, the slide direction and the scroll
            // position as they were.
            case 2: // the current date was selected
                if (data.getExtras() != null) {
                    dSelectedDateFromCalendar = (Date) data.getExtras().getSerializable("SelectedDate");
                    if (dSelectedDateFromCalendar != null) {
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.setTime(dSelectedDateFromCalendar);
                        cyneRenTask = new CyneRenTask();
                        cyneRenTask.execute(selectedDate);
                        updateCurrentDate(selectedDate);
                    } else
                        Log.d(TAG, "Date is null for today");
                }
                break;
        }
    }
    /**
     * CyneRen request task. Executes in PreExecute phase, doInBackground
     * phase and PostExecute phase.
     */
    public class CyneRenTask extends
            AsyncTask<Calendar, Void, ArrayList<ProgramData>> {

        @Override
        protected void onPreExecute() {
            // Show the loading progress bar
            super.onPreExecute();

            // Hidden again by slideInCorrectDirection after a successful load, or by onPostExecute
            // when no data came back.
            progBarLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<ProgramData> doInBackground(Calendar... params) {
            ArrayList<ProgramData> pgData;

            // Runs on a worker thread; getCyneRenData may also open the error screen and finish
            // the activity when the fetch failed for lack of network.
            pgData = getCyneRenData(params[0], currentChannel);
            if (pgData == null)
                Log.d(TAG, "No CyneRen data");
            return pgData;
        }

        @Override
        protected void onPostExecute(ArrayList<ProgramData> result) {
            super.onPostExecute(result);
            hideProgress();
            if (result != null) {
                txtNoCyneRen.setVisibility(View.INVISIBLE);
                // Entries are scanned in order, so the last one that decides wins: an all-day
                // indicator of "Y" shows the header with that event's name, a null indicator hides
                // it, and any other value leaves it as it was. Likewise the scroll position ends
                // on the last show flagged "Y"; with none flagged it keeps its previous value.
                for (int iPosition = 0; iPosition < result.size(); iPosition++) {

                    if (result.get(iPosition).getEventData()
                            .getStrAllDayEventInd() != null) {
                        if (result.get(iPosition).getEventData()
                                .getStrAllDayEventInd().equalsIgnoreCase("Y"))
                            inflateSpecialHeader(result.get(iPosition)
                                    .getEventData().getStrEventName());
                    } else
                        removeSpecialHeader();

                    if (result.get(iPosition).getCurrentShow() != null) {
                        if (result.get(iPosition).getCurrentShow()
                                .equalsIgnoreCase("Y")) {
                            iCurrentShowPosition = iPosition;
                            Log.d(TAG, "Current show");
                        }
                    } else
                        Log.d(TAG, "Not scrolling");
                }
                updateCyneRenList(result);
            } else {
                // Without data the list keeps its old adapter and the flipper is not moved.
                txtNoCyneRen.setVisibility(View.VISIBLE);
                progBarLoading.setVisibility(View.INVISIBLE);
            }
        }
    }// End task

    /**
     * Get program guide data from the parent class.
     */
    private ArrayList<ProgramData> getCyneRenData(Calendar currentDay,
                                                       ChannelDataEntry curChannel) {

        // Fetches the day's map for the currently selected channel and keeps it in hashMapParent.
        hashMapParent = CyneRenJSON.getCyneRenForDay(currentDay.getTime(), currentChannel);
        ArrayList<ProgramData> listProgramData = new ArrayList<ProgramData>();
        // Removing the time makes any moment of the day select the same map entry.
        Date hashMapKey = CalendarUtils.removeTime(currentDay.getTime());
        if (hashMapParent != null) {
            if (hashMapParent.get(hashMapKey) != null) {
                if (hashMapParent.get(hashMapKey).mListProgramData != null) {
                    // A list is returned only when the map, its entry for the day and that entry's
                    // list all exist; every other case falls through to null.
                    listProgramData = (ArrayList<ProgramData>) hashMapParent.get(hashMapKey).mListProgramData;
                    return listProgramData;
                }
            }
        } else {
            // If the hashMap is null on a network error, show the error screen
            if (GlobalCommon.bNetworkError) {
                Intent iError = new Intent(context, com.evtetra.support.Error.class);
                String sError = "Sorry, there is no network connection at this time.";
                String sTitle = "No Network Connection";
                String sHeading = "No Network Connection";

                iError.putExtra("Error Title", sTitle);
                iError.putExtra("Error Header", sHeading);
                iError.putExtra("Error Response", sError);
                this.startActivity(iError);
                finish();
            }
        }

        return null;
    }

    /**
     * Fills up the CyneRen list, set the correct date on the screen and
     * make it visible.
     *
     * @param data Array list of data to insert into the CyneRen
     */
    private void updateCyneRenList(ArrayList<ProgramData> data) {
        // A new adapter is built for every load and given the screen metrics before it is
        // attached.
        pGAdapter = new CyneRenAdapter(this, data);
        pGAdapter.setDisplayMetricsForView(mDisplayMetrics);
        pGAdapter.notifyDataSetChanged();
        lvCyneRen.setAdapter(pGAdapter);
        // Posted so the scroll runs after the list has taken the new adapter.
        lvCyneRen.post(new Runnable() {

            @Override
            public void run() {
                lvCyneRen.smoothScrollToPosition(iCurrentShowPosition);
            }
        });
        if (cyneRenTask != null)
            cyneRenTask = null;
        // Flipping here, after the data is in place, shows the updated list with the animation for
        // the recorded direction.
        slideInCorrectDirection(isNextDay);
        Log.d(TAG, "Showing the list of programs");
    }

    /**
     * Get references to the program guide view title, flipper, ListView, and
     * buttons for the date labels on the title bar.
     */
    private void fillReferences() {
        flipper = (ViewFlipper) findViewById(R.id.Flipper);

        lvCyneRen = (ListView) findViewById(R.id.lvCyneRen);
        /** Item Click Listener for the listview */
        lvCyneRen.setOnItemClickListener(programDetailListener);

        dateText = (TextView) findViewById(R.id.DateText);
        progBarLoading = (ProgressBar) findViewById(R.id.pbLoading);
        txtNoCyneRen = (TextView) findViewById(R.id.textViewNoCyneRen);

        btnLast = (ImageButton) findViewById(R.id.LastButton);
        btnNext = (ImageButton) findViewById(R.id.NextButton);

        btnNext.setOnClickListener(nextDayListener);
        btnLast.setOnClickListener(prevDayListener);

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The buttons layout is inflated and then set as the action bar's custom view, aligned
        // right and centred vertically.
        View layout = getLayoutInflater().inflate(
                R.layout.cyneren_buttons,
                (ViewGroup) getSupportActionBar().getCustomView());

        ViewGroup.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        addChannelButton(layout);

        btnDate = (Button) layout.findViewById(R.id.btnDate);

        getSupportActionBar().setCustomView(layout, (ActionBar.LayoutParams) layoutParams);

    }

    private void addChannelButton(View layout) {
        ViewStub channelButtonStub = (ViewStub) layout.findViewById(R.id.channelButtonStub);
        // A ViewStub can only be inflated once; this runs once, from fillReferences in onCreate.
        btnChannel = (Button) channelButtonStub.inflate();
    }

    private void setupFlip() {
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.pg_slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.pg_slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.pg_slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.pg_slide_right_out);
    }

    private void slideInView() {
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
        llContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
    }

    private void setupShowGuide() {
        assert (flipper != null);
        // The channel button gets its listener only when at least one video channel is known;
        // otherwise it is removed from the layout.
        if ((GlobalCommon.videoChannels != null) && (GlobalCommon.videoChannels.size() >= 1))
            btnChannel.setOnClickListener(channelListener);
        else
            btnChannel.setVisibility(View.GONE);
        btnDate.setOnClickListener(dateListener);
        setupFlip();
    }

    private void removeSpecialHeader() {
        LinearLayout llSpecialHead = (LinearLayout) findViewById(R.id.llSpecialHead);
        llSpecialHead.setVisibility(View.GONE);
    }

    private void inflateSpecialHeader(String sHeader) {
        LinearLayout llSpecialHead = (LinearLayout) findViewById(R.id.llSpecialHead);

        // An empty event name hides the header instead of showing a blank one.
        if (sHeader.equals(""))
            llSpecialHead.setVisibility(View.GONE);
        else {
            llSpecialHead.setVisibility(View.VISIBLE);
            TextView tvSpecial = (TextView) llSpecialHead.findViewById(R.id.SpecialText);
            tvSpecial.setText(sHeader);
        }
    }

    /**
     * Inserts the next day's program guide data.
     */
    private void showNextDay() {
        if (!isFlipping) {
            isFlipping = true;
            // The date moves by 24 hours before the runnable is posted, because the runnable reads
            // currentDate to build the day it loads.
            currentDate = getDateOffset(currentDate, 1);
            // Keeps the calendar's preselected date in step with day stepping, but only once a
            // date has come back from the calendar.
            if (dSelectedDateFromCalendar != null) {
                dSelectedDateFromCalendar = currentDate;
            }
            flipperHandler.post(nextDayRunnable);
            // Set before the posted runnable runs on the main thread, so the load it starts flips
            // in the right direction.
            isNextDay = true;
        }
    }

    private final View.OnClickListener nextDayListener = new View.OnClickListener() {
        public void onClick(View v) {
            iCurrentShowPosition = 0;
            showNextDay();
            Log.d(TAG, "Showing next day");
        }
    };

    /**
     * Determine the correct animation to use when swiping right or left.
     *
     * @param isNextDay If true, then swipe in the next day's CyneRen. False,
     *                  display the last day's program guide.
     */
    private void slideInCorrectDirection(boolean isNextDay) {
        if (isNextDay) {
            flipper.setInAnimation(slideLeftIn);
            flipper.setOutAnimation(slideLeftOut);
            flipper.showNext();
        } else {
            flipper.setInAnimation(slideRightIn);
            flipper.setOutAnimation(slideRightOut);
            flipper.showPrevious();
        }
        progBarLoading.setVisibility(View.INVISIBLE);
    }

    private final View.OnClickListener prevDayListener = new View.OnClickListener() {
        public void onClick(View v) {
            iCurrentShowPosition = 0;
            showPrevDay();
            Log.d(TAG, "Showing previous day");
        }
    };

    /**
     * Inserts the previous day's program guide data.
     */
    private void showPrevDay() {
        if (!isFlipping) {
            isFlipping = true;
            // Steps back by 24 hours; for example, a shown date at 10:00 becomes 10:00 on the day
            // before.
            currentDate = getDateOffset(currentDate, -1);
            if (dSelectedDateFromCalendar != null) {
                dSelectedDateFromCalendar = currentDate;
            }
            flipperHandler.post(prevDayRunnable);
            isNextDay = false;
        }
    }

    private static Date getDateOffset(Date start, int days) {
        // For days = -1 this subtracts 86,400,000 ms; the product is computed as an int before
        // being widened to long.
        return new Date(start.getTime() + msecInDay * days);
    }

    /**
     * Updates the current date window title with the correct text. Hides the
     * day buttons at the first and last available days.
     */
    private void updateCurrentDate(Calendar curDay) {
        // Both currentDate and tempDate follow every displayed date, from the day buttons, the
        // calendar and a channel change.
        currentDate = curDay.getTime();
        tempDate = currentDate;
        // Heading is the channel's display text and the formatted date, or a fixed prefix when no
        // channel was loaded from settings.
        if (currentChannel != null)
            dateText.setText(currentChannel.getDisplayText() + " : " + headingDateTextFormatter.format(curDay.getTime()));
        else
            dateText.setText("QVC Live: " + headingDateTextFormatter.format(curDay.getTime()));

        // you can't change the date to a past date before today. Removing time
        // to little amount of hours
        if (firstAvailableDate.equals(CalendarUtils.removeTime(currentDate))) {
            btnLast.setVisibility(View.INVISIBLE);
        } else {
            btnLast.setVisibility(View.VISIBLE);
        }
        // Same check against the last available day for the next-day arrow.
        if (lastAvailableDate.equals(CalendarUtils.removeTime(currentDate))) {
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    private final Runnable nextDayRunnable = new Runnable() {
        public void run() {
            Log.d(TAG, "== nextDayRunnable ==");
            // Any exception is caught and logged so the guard flag below is still cleared.
            try {
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTime(currentDate);
                updateCurrentDate(nextDay);

                cyneRenTask = new CyneRenTask();
                cyneRenTask.execute(nextDay);
            } catch (Exception e) {
                Log.d(getLocalClassName(), e.toString());
                e.printStackTrace();
            }
            // Cleared once the task is started, not when it finishes, so another day step can
            // begin while a load is still running.
            isFlipping = false;
        }
    };

    private final Runnable prevDayRunnable = new Runnable() {
        public void run() {
            Log.d(TAG, "== prevDayRunnable ==");
            try {
                Calendar previousDay = Calendar.getInstance();
                previousDay.setTime(currentDate);
                updateCurrentDate(previousDay);

                // Loads the day just shown, with the direction already set to previous by
                // showPrevDay.
                cyneRenTask = new CyneRenTask();
                cyneRenTask.execute(previousDay);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the block above failed, so the day buttons keep working.
            isFlipping = false;
        }
    };

    private final AdapterView.OnItemClickListener programDetailListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View pGuideSelector, int position, long id) {

            // Passes the clicked program, its show code and the today Calendar to the detail
            // screen; today holds the launch time, or the shown date after a channel change.
            Intent i = new Intent(getBaseContext(), ProgramDetail.class);
            i.putExtra("ProgramData", (ProgramData) parent.getItemAtPosition(position));
            i.putExtra(ProgramDetail.SHOW_CODE, ((ProgramData) parent.getItemAtPosition(position)).getShowCode());
            i.putExtra("CurrentDate", today);
            startActivity(i);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears CyneRenJSON's static show cache when the screen is destroyed.
        CyneRenJSON.showListCache.clear();
    }

}
