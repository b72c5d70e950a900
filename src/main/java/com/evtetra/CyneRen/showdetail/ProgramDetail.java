/*
 * Shows the details of one broadcast program: description, time range, show icon and upcoming
 * airings. It also offers buttons to watch live TV, set or remove a reminder, and list items from
 * the show. onCreate either takes a ProgramData from the intent or, given only a show code,
 * fetches it with DownloadProgramDetailsTask; both paths end in drawProgramDetail. That method
 * fills the screen on the UI thread, decides which controls appear from the current time and the
 * sales division, and starts FetchImageTask for the icon. The reminder button flips between the
 * states set by registerRemindersButton and unregisterRemindersButton, and both key alarms by show
 * code and sales division.
 */
package com.evtetra.CyneRen.showdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.Home.HomePageJSON;
import com.evtetra.ProductList.ProductList;
import com.evtetra.CyneRen.ProgramData;
import com.evtetra.CyneRen.CyneRenJSON;
import com.evtetra.CyneRen.UpcomingShowsData;
import com.evtetra.QVCTV.Video;
import com.evtetra.R;
import com.evtetra.support.Alarms;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProgramDetail extends QVCActivity {

    private Context context = null;
    /**
     * Intent extra keys read in onCreate: the show code, a Calendar and a ProgramData are looked
     * up under these names.
     */
    public static String SHOW_CODE = "ShowCode";
    public static String CURRENT_DATE = "CurrentDate";
    public static String PROGRAM_DATA = "ProgramData";
    private final String COREMETRICS_TAG = "PROGRAM GUIDE";
    /**
     * These static formatters are rebuilt from string resources in each onCreate. specialHours
     * formats the start and end hour of each upcoming airing.
     */
    protected static SimpleDateFormat dateTextFormatter = null;
    protected static SimpleDateFormat specialHours = null;
    protected static SimpleDateFormat specialHoursEnd = null;

    /**
     * Date passed to the show-code lookup in DownloadProgramDetailsTask, so it must be present
     * whenever only a show code is supplied.
     */
    private Calendar currentDate = null;
    /**
     * Read from settings in onCreate and replaced by the download task before drawing. When it is
     * null, the QVC sales division is used.
     */
    private ChannelDataEntry channelEntry = null;
    private ProgramData currentProgram = null;
    private DisplayMetrics displayMetrics = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a 32-bit window format with dithering before the layout is set.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.showdetail);
        context = this;

        // Metrics
        displayMetrics = new DisplayMetrics();
        // The density in these metrics later picks the width requested for the show icon.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Date formatting
        dateTextFormatter = new SimpleDateFormat(context.getString(R.string.simple_date_format));
        specialHours = new SimpleDateFormat(context.getString(R.string.simple_hour_format));
        specialHoursEnd = new SimpleDateFormat(context.getString(R.string.simple_hour_format));

        // get the intent from the calling activity.
        Intent productIntent = getIntent();
        Bundle extras = productIntent.getExtras();

        // get the show code
        String showCode = extras.getString(SHOW_CODE);

        // get the current date
        currentDate = (Calendar) extras.getSerializable(CURRENT_DATE);

        // determine the current channel
        channelEntry = ChannelUtils.getChannelDataEntryFromSettings(context);

        // Get the current Program we're viewing
        if (extras.getParcelable(PROGRAM_DATA) != null) {
            currentProgram = (ProgramData) extras.getParcelable(PROGRAM_DATA);
            drawProgramDetail(currentProgram);
        } else if (showCode != null) {
            // Download the program details by show code
            DownloadProgramDetailsTask getDetailTask = new DownloadProgramDetailsTask();
            getDetailTask.execute(showCode);
        }
    }

    private void drawProgramDetail(final ProgramData currentProgram) {
        // Progress is shown before the null check. A null program, such as a lookup that found
        // nothing, ends the activity with a short toast.
        showProgress();
        if (currentProgram == null) {
            Toast.makeText(this, getString(R.string.no_show_info), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            try {
                final Date now = new Date();
                // The thread only posts a Runnable back to the UI thread, so all view work below
                // runs on the UI thread. now is captured beforehand, so the past and on-air tests
                // both use the same instant.
                final Thread t = new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // initialize ui controls
                                TextView tvShowDescription = (TextView) findViewById(R.id.ShowDescription);
                                TextView tvUpcomingShows = (TextView) findViewById(R.id.UpcomingShows);
                                TableLayout tlUpcomingShowsTable = (TableLayout) findViewById(R.id.UpcomingTable);
                                TextView tvShowVerboseTitle = (TextView) findViewById(R.id.ShowVerboseTitle);
                                TextView tvShowVerboseTime = (TextView) findViewById(R.id.ShowVerboseTime);
                                Button btnWatchQvcLiveTV = (Button) findViewById(R.id.qvcTV);
                                Button btnSetReminder = (Button) findViewById(R.id.setReminder);
                                RelativeLayout rlShowItems = (RelativeLayout) findViewById(R.id.rlItemsFromShow);
                                Boolean showOnAir = false, showInPast = false, hasOneUpcoming = false;
                                String sTag = COREMETRICS_TAG;
								String salesDiv;
                                if (channelEntry != null) {
                                    salesDiv = channelEntry.getSalesDivision();
                                } else {
                                    salesDiv = "QVC";
                                }

                                // show reminder button?
                                if (!salesDiv.equalsIgnoreCase("QVC")) {
                                    btnSetReminder.setVisibility(View.GONE);
                                } else if (now.after(currentProgram.getEndTime())) {
                                    showInPast = true;
                                    btnSetReminder.setVisibility(View.GONE);
                                }

                                // is a TV show currently being aired?
                                if (now.after(currentProgram.getStartTime()) && now.before(currentProgram.getEndTime())) {
                                    showOnAir = true;
                                    // The page tag becomes PROGRAM GUIDE: CURRENT here and is
                                    // later suffixed with the show title.
                                    sTag = sTag = sTag + ": CURRENT";
                                }

                                // enable watch tv button logic
                                if (showOnAir) {
                                    btnWatchQvcLiveTV.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View arg0) {
                                            GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_QVCTV;
                                            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOQVCTV;
                                            Intent iVideo = new Intent(ProgramDetail.this, Video.class);
                                            startActivityForResult(iVideo, 4);
                                        }
                                    });
                                } else {
                                    btnWatchQvcLiveTV.setVisibility(View.GONE);
                                }

                                if (showInPast) {
                                    sTag = sTag + ": PAST";
                                }

                                // Alarms are keyed as showCode:salesDivision, so the same show
                                // code in another division is a separate reminder. The button
                                // starts in the state that matches the stored alarm.
                                if (Alarms.isRegistered(currentProgram.getShowCode() + ":" + salesDiv, ProgramDetail.this)) {
                                    // currently IS registered, allow user to delete
                                    unregisterRemindersButton(currentProgram, btnSetReminder);
                                } else {
                                    // currently is NOT registered, allow user to add reminder
                                    registerRemindersButton(currentProgram, btnSetReminder);
                                }

                                // Fetch URL name from appsettings
                                String showIconURL = GlobalCommon.getAppSetting("url-image-path");
                                StringBuilder builder = null;
                                if (showIconURL != null) {
                                    showIconURL = showIconURL.replaceFirst("%@", "pic");
                                    showIconURL = showIconURL.replaceFirst("%@", "pgimage");
                                    showIconURL = showIconURL.replaceFirst("%@%@%@", "");
                                    builder = new StringBuilder(showIconURL);
                                    builder.append(currentProgram.getShowCode() + ".png?fmt=png-alpha&qlt=95,1");
                                    builder.append("&defaultImage=pic/newmedia/ipad2-0/device/showicon-placeholder.jpg");
                                }
                                if (builder != null) {
                                    // The width is chosen by screen density: low and medium ask
                                    // for 100, high for 200, extra-high for 400. Any other density
                                    // gets no wid parameter.
                                    int density = displayMetrics.densityDpi;
                                    switch (density) {
                                        case DisplayMetrics.DENSITY_LOW:
                                        case DisplayMetrics.DENSITY_MEDIUM:
                                            builder.append("&wid=100");
                                            break;
                                        case DisplayMetrics.DENSITY_HIGH:
                                            builder.append("&wid=200");
                                            break;
                                        case DisplayMetrics.DENSITY_XHIGH:
                                            builder.append("&wid=400");
                                            break;
                                        default:
                                            break;
                                    }

                                    // load image into view
                                    FetchImageTask fit = new FetchImageTask();
                                    fit.execute(builder.toString());
                                }

                                // set ui controls
                                tvShowDescription.setText(currentProgram.getDescription());
                                tvShowVerboseTitle.setText(currentProgram.getShowTitle());

                                // The start and end Date values are passed as their toString text
                                // and reformatted with paired input and output patterns from
                                // resources, then joined as start - end.
                                String sStartDate = UtilityQVC.formatDate(currentProgram.getStartTime().toString(), getString(R.string.format_start_in_date_time), getString(R.string.program_detail_format_start_out_date_time));
                                String sEndDate = UtilityQVC.formatDate(currentProgram.getEndTime().toString(), getString(R.string.format_end_in_date_time), getString(R.string.program_detail_format_end_out_date_time));
                                tvShowVerboseTime.setText(sStartDate + " - " + sEndDate);

                                // Only show the "items from this show" link for shows that have started.
                                if (currentProgram.getStartTime().before(new Date())) {
                                    // show "items from this show" link
                                    rlShowItems.setVisibility(View.VISIBLE);
                                    rlShowItems.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Intent i = new Intent(ProgramDetail.this, ProductList.class);
                                            i.putExtra("ProgramData", currentProgram);
                                            i.putExtra("ItemsRecentlyOnAir", "ItemsRecentlyOnAir");
                                            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR;
                                            startActivity(i);
                                        }
                                    });
                                } else {
                                    rlShowItems.setVisibility(View.GONE);
                                }

                                // select upcoming shows for this program
                                if (currentProgram.getUpcomingShows() != null && currentProgram.getUpcomingShows().size() > 0) {

                                    // only show the reminder button if we have something upcoming
                                    if (!btnSetReminder.isShown() && salesDiv.equalsIgnoreCase("QVC")) {
                                        btnSetReminder.setVisibility(View.VISIBLE);
                                    }

                                    // The table is cleared first so that drawing again does not
                                    // stack rows from an earlier call.
                                    tlUpcomingShowsTable.removeAllViews();
                                    int padding;
                                    // Each airing becomes one row: its date text on the left in
                                    // dark gray and its start and end hours on the right, both at
                                    // 14sp, with the small list padding above and below.
                                    for (UpcomingShowsData sa : currentProgram.getUpcomingShows()) {
                                        hasOneUpcoming = true;
                                        TableRow tr = new TableRow(ProgramDetail.this);

                                        padding = (int) (ProgramDetail.this.getResources().getDimension(R.dimen.list_item_padding_small));
                                        tr.setPadding(0, padding, 0, padding);

                                        TextView show1 = new TextView(ProgramDetail.this);
                                        show1.setTextColor(0xff505050);
                                        show1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        show1.setText(sa.getDate());
                                        TextView show2 = new TextView(ProgramDetail.this);
                                        show2.setTextColor(0xff696969);
                                        show2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        show2.setGravity(Gravity.RIGHT);
                                        show2.setText(specialHours.format(sa.getStartDateTime()) + " - " + specialHours.format(sa.getEndDateTime()));

                                        tr.addView(show1);
                                        tr.addView(show2);
                                        tlUpcomingShowsTable.addView(tr);

                                    }
                                }

                                // only displays if a TV show is upcoming.
                                if (!hasOneUpcoming) {
                                    tvUpcomingShows.setVisibility(View.GONE);
                                    tlUpcomingShowsTable.setVisibility(View.GONE);
                                } else if (!(showOnAir || showInPast)) {
                                    sTag = sTag + ": UPCOMING";
                                }
                                sTag = sTag + ": " + currentProgram.getShowTitle();
                                HashMap<String, String> hmParams = new HashMap<String, String>();
                                hmParams.put("pi", sTag);
                                // The tag is sent as the pi parameter with the same call code 3
                                // that the reminder buttons use.
                                CoreMetrics.talkToCoreMetrics(3, hmParams);

                                // Progress is hidden only here, after the screen is filled, and
                                // then the main layout slides in.
                                hideProgress();

                                // do animation
                                LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
                                llContainer.startAnimation(AnimationUtils.loadAnimation(ProgramDetail.this, R.anim.slide_left_in));
                            }
                        });
                    }
                };
                t.start();
            } catch (Exception e) {
                Log.e(getLocalClassName(), " == onStart ==", e);
            }
        }
    }

    /* Button Registers */
    private void registerRemindersButton(final ProgramData details, final Button setReminder) {
        // Puts the button into its add state. A click reads the sales division again at click
        // time, caches the program details, adds the alarm key and sends a metrics tag. It then
        // swaps the button to its remove state and calls Alarms.doRegister.
        try {
            // Button UI
            setReminder.setBackgroundResource(R.drawable.btn_pg_with_arrow);
            setReminder.setText(getString(R.string.add_reminder));
            setReminder.setTextColor(Color.parseColor("#333333"));

            // Button Logic
            setReminder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // determine the current sales division
                    ChannelDataEntry channelEntry = ChannelUtils.getChannelDataEntryFromSettings(context);
                    String salesDivision;
                    if (channelEntry != null) {
                        salesDivision = channelEntry.getSalesDivision();
                    } else {
                        salesDivision = "QVC";
                    }

                    // The details are cached before the alarm is added. unregisterRemindersButton
                    // undoes both using the combined showCode:salesDivision key.
                    CyneRenJSON.addProgramDetailToCache(details, salesDivision);
                    // register program reminder
                    Alarms.addShow(details.getShowCode() + ":" + salesDivision, ProgramDetail.this);

                    // Send COREMETRICS pageview tag
                    HashMap<String, String> hmParams = new HashMap<String, String>();
                    hmParams.put("pi", COREMETRICS_TAG + ": SET REMINDER: " + details.getShowTitle());
                    CoreMetrics.talkToCoreMetrics(3, hmParams);

                    // update button
                    unregisterRemindersButton(details, setReminder);

                    // re-register the alarms
                    Alarms.doRegister(ProgramDetail.this);

                    // Display reminder success toast
                    Toast.makeText(context, "Show reminder set for " + details.getShowTitle(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(getLocalClassName(), " == registerReminder ==", e);
        }
    }

    /* Button Register */
    private void unregisterRemindersButton(final ProgramData details, final Button setReminder) {
        // Puts the button into its remove state and mirrors the add path.
        try {
            // Button UI
            setReminder.setBackgroundResource(R.drawable.btn_pg_with_green_arrow);
            setReminder.setText(getString(R.string.remove_reminder));
            setReminder.setTextColor(Color.parseColor("#333333"));

            // Button Logic
            setReminder.setOnClickListener(new View.OnClickListener() {
                // Removes the alarm and the cached details under showCode:salesDivision, turns the
                // button back into an add button, then calls Alarms.doRegister and shows a toast.
                public void onClick(View v) {
                    // determine the current sales division
                    ChannelDataEntry channelEntry = ChannelUtils.getChannelDataEntryFromSettings(context);
                    String salesDivision;
                    if (channelEntry != null) {
                        salesDivision = channelEntry.getSalesDivision();
                    } else {
                        salesDivision = "QVC";
                    }

                    Alarms.removeShow(details.getShowCode() + ":" + salesDivision, ProgramDetail.this);
                    CyneRenJSON.removeProgramDetailFromCache(details.getShowCode() + ":" + salesDivision);

                    // Send COREMETRICS pageview tag
                    HashMap<String, String> hmParams = new HashMap<String, String>();
                    hmParams.put("pi", COREMETRICS_TAG + ": DELETE REMINDER: " + details.getShowTitle());
                    CoreMetrics.talkToCoreMetrics(3, hmParams);

                    // update button
                    registerRemindersButton(details, setReminder);

                    // re-register the alarms
                    Alarms.doRegister(ProgramDetail.this);

                    // Display reminder success toast
                    Toast.makeText(context, "Show reminder removed for " + details.getShowTitle(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(getLocalClassName(), " == unregisterReminder ==", e);
        }
    }

    /**
     * Fetches a program when only a show code was passed. Progress is shown before the work starts
     * and hidden just before drawing.
     */
    private class DownloadProgramDetailsTask extends AsyncTask<String, Void, ProgramData> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected ProgramData doInBackground(String... strings) {
            ProgramData data = null;
            String showCode;
            // Only the first argument is used. App settings are downloaded first because the
            // channel list and the lookup URL come from them. The lookup key is showCode:division,
            // for the date held in currentDate.
            if (strings[0] != null) {
                showCode = strings[0];
                // Make sure the app settings are loaded before looking up the show.
                HomePageJSON homePageJSON = new HomePageJSON();
                homePageJSON.downloadAppSettings();  // download the appSettings
                List<ChannelDataEntry> channels = GlobalCommon.videoChannels;
                // Populate channel data from appSettings data
                ChannelUtils.getChannels(channels, GlobalCommon.getAppSetting("url-videosettings"));
                // This assignment replaces the channel read in onCreate, so drawProgramDetail uses
                // the freshly loaded channel.
                channelEntry = ChannelUtils.getChannelDataEntryFromSettings(context);
                String s = (channelEntry == null) ? "QVC" : channelEntry.getSalesDivision();
                data = CyneRenJSON.getCyneRenByShowCode(currentDate.getTime(), showCode + ":" + s);
                if (data == null) {
                    data = null;
                }
            }
            // A null result reaches drawProgramDetail, which shows the no-info toast and closes
            // the screen.
            return data;
        }

        @Override
        protected void onPostExecute(ProgramData data) {
            hideProgress();
            drawProgramDetail(data);
        }
    }

    /**
     * Loads the show icon through ImageCache in the background. Only a single, non-empty URL is
     * fetched.
     */
    private class FetchImageTask extends AsyncTask<String, Void, Bitmap> {

        protected void onPreExecute() {
            // Shows only the action-bar progress indicator while the icon loads.
            showProgressActionBarOnly();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap result = null;
            if (strings != null && strings.length == 1) {
                String url = strings[0];
                if (url != null && !"".equals(url)) {
                    result = ImageCache.getImageForUrl(ProgramDetail.this, url, false);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The icon container is made visible only when a bitmap arrives; otherwise it is left
            // as laid out.
            if (bitmap != null) {
                ImageView showIcon = (ImageView) findViewById(R.id.ShowIcon);
                showIcon.setImageBitmap(bitmap);
                ((LinearLayout) findViewById(R.id.llShowIcon)).setVisibility(View.VISIBLE);
            }
        }
    }
}
