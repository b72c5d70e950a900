package com.evtetra.CyneRen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetra.Channels.ChannelUtils;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The ProgramGuides adapter, used to populate the rows within the Program Guides
 */


public class CyneRenAdapter extends BaseAdapter {

    /**
     * This is a shared static instance using the default locale. SimpleDateFormat is not
     * thread-safe, so format from one thread at a time.
     */
    protected static final SimpleDateFormat hourFormatter = new SimpleDateFormat("h:mm a");

    private Context mContext = null;

    private LayoutInflater mInflater = null;

    private List<ProgramData> mProgramData = null;

    private DisplayMetrics mDisplayMetrics = null;

    /**
     * Defines the Row class, where each text view and image button/view is setup in each row
     */
    public class Row {
        TextView mTextViewShowTime;
        TextView mTextViewEvent;
        TextView mTextViewShowTitle;
        ImageView mImageButtonArrow;
    }


    /**
     * Default constructor
     *
     * @param context the context of the application
     * @param programData the programs to show in the list
     *
     */
    public CyneRenAdapter(Activity context, List<ProgramData> programData) {

        mContext = context;

        // Callers must pass an ArrayList or null. Any other List implementation throws
        // ClassCastException here.
        mProgramData = (ArrayList<ProgramData>) programData;

        mInflater = LayoutInflater.from(mContext);

    }



    /**
     * Sets the display Metrics of the view
     *
     */
    public void setDisplayMetricsForView(DisplayMetrics displayMetrics) {

        mDisplayMetrics = displayMetrics;
    }


    /**
     * Retrieves the number of items in the List
     * @return the total items in the list
     *
     */
    public int getCount() {

        int listSize = 0;

        // A null list gives a count of 0, so the list stays empty rather than failing.
        if (mProgramData != null) {

            listSize = mProgramData.size();

        }

        return listSize;

    }

    /**
     * Method <code>getItem</code> returns the program at the given position, or null if there is no data
     */
    public Object getItem(int position) {

        ProgramData programData = null;

        if (mProgramData != null) programData = mProgramData.get(position);

        return programData;

    }

    /**
     * Method <code>getItemId</code> returns the position as the item id
     */
    public long getItemId(int position) {

        // The id is the position, so ids shift whenever the list contents change.
        return position;

    }

    /**
     * Method <code>getView</code> that is responsible for setting up each of the rows defined within the layout
     * and inflating each one
     * @param position the position in the listview to be inflated
     * @param convertView
     * @param parent the parent View of the list
     * @return View - the view of the specific row at it's position within the listview
     *
     */
    public View getView(int position, View convertView, ViewGroup parent) {


        Row theRow;

        boolean timeSpanHours_GT_One = false;

        // Only the hour fields are compared and minutes are ignored. For example, 10:00 to 12:00
        // gives 2 and shows a start–end range, while 10:30 to 11:45 gives 1 and shows only the
        // start time.
        if ((mProgramData.get(position).getEndTime().getHours() - mProgramData.get(position).getStartTime().getHours()) > 1)
        {

            timeSpanHours_GT_One = true;

        }

        if (convertView == null) {
            theRow = new Row();
            // With a null parent the XML root's layout params are dropped, which is why every row
            // sets its own AbsListView.LayoutParams below.
            convertView = mInflater.inflate(R.layout.cyneren_list_item, null);

            theRow.mTextViewShowTime = (TextView) convertView.findViewById(R.id.textViewShowTime);
            theRow.mTextViewEvent = (TextView) convertView.findViewById(R.id.textViewShowEvent);
            theRow.mTextViewShowTitle = (TextView) convertView.findViewById(R.id.textViewShowTitle);
            theRow.mImageButtonArrow = (ImageView) convertView.findViewById(R.id.imageViewArrow);

            // The view was just inflated and has not been laid out, so the arrow is measured here
            // to get its width. The max width is then widthPixels - (arrow width + 25).
            theRow.mImageButtonArrow.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int widthOfArrow = theRow.mImageButtonArrow.getMeasuredWidth();

            // setDisplayMetricsForView must be called before the first getView, or this
            // dereferences a null field.
            theRow.mTextViewShowTitle.setMaxWidth((mDisplayMetrics.widthPixels - (widthOfArrow + 25)));

            // The holder is cached on the view's tag so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(theRow);
        } else {
            theRow = (Row) convertView.getTag();
        }

        // Set the show title
        if (mProgramData.get(position).getShowTitle() != null) {

            // A title of only whitespace counts as empty and gets the default title.
            if (mProgramData.get(position).getShowTitle().trim().equals("")) {

                setProgramDefaultTitle(theRow.mTextViewShowTitle);

            }
            else {

                theRow.mTextViewShowTitle.setText(mProgramData.get(position).getShowTitle());

            }


        }
        else {

            setProgramDefaultTitle(theRow.mTextViewShowTitle);

        }

        // Set the show times and define the height for each row
        if (timeSpanHours_GT_One) {

            // Both branches give the same height: four title lines plus one event line. With line
            // heights of 40 and 30 px that is 4*40 + 30 = 190 px.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (theRow.mTextViewShowTitle.getLineHeight() * 4) + theRow.mTextViewEvent.getLineHeight()));

            // Produces a three-line label such as "9:00 am\n - \n11:00 am".
            theRow.mTextViewShowTime.setText(
                    hourFormatter.format(mProgramData.get(position).getStartTime()).toLowerCase()
                            + "\n - \n"
                            + hourFormatter.format(mProgramData.get(position).getEndTime()).toLowerCase());

        }
        else {

            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (theRow.mTextViewShowTitle.getLineHeight() * 4) + theRow.mTextViewEvent.getLineHeight()));

            theRow.mTextViewShowTime.setText(hourFormatter.format(mProgramData.get(position).getStartTime()).toLowerCase() );
        }


        // Shade every other row

        if (position%2 == 1) {

            convertView.setBackgroundDrawable(getGradientColor(1, GradientDrawable.Orientation.TOP_BOTTOM));

        }
        else {

            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

        //Set the Currently On Air Show Row

        if (mProgramData.get(position).getCurrentShow() != null)
        {
            if (mProgramData.get(position).getCurrentShow().equalsIgnoreCase("Y")) {

                convertView.setBackgroundDrawable(getGradientColor(3, GradientDrawable.Orientation.TOP_BOTTOM));

                theRow.mTextViewShowTime.setBackgroundResource(R.drawable.pg_leftbar_highlight);
                theRow.mTextViewShowTime.setTextColor(mContext.getResources().getColor(R.color.black));

                theRow.mTextViewShowTitle.setTextColor(mContext.getResources().getColor(R.color.white));

            }
            else {

                theRow.mTextViewShowTime.setBackgroundResource(R.drawable.pg_dv_leftside_bg);
                theRow.mTextViewShowTitle.setTextColor(Color.parseColor("#5f5f5f"));
                theRow.mTextViewShowTime.setTextColor(Color.parseColor("#5f5f5f"));

            }

        }
        else {

            theRow.mTextViewShowTime.setBackgroundResource(R.drawable.pg_dv_leftside_bg);
            theRow.mTextViewShowTitle.setTextColor(Color.parseColor("#5f5f5f"));
            theRow.mTextViewShowTime.setTextColor(Color.parseColor("#5f5f5f"));

        }






        // Show the event name when the event is not an all-day event

        if (mProgramData.get(position).getEventData() != null) {

            if (mProgramData.get(position).getEventData().getStrAllDayEventInd() != null) {

                // Only "N" (in any case) shows the event name. Any other value hides the row's
                // event view.
                if (mProgramData.get(position).getEventData().getStrAllDayEventInd().equalsIgnoreCase("N")) {

                    theRow.mTextViewEvent.setVisibility(View.VISIBLE);
                    theRow.mTextViewEvent.setText(mProgramData.get(position).getEventData().getStrEventName());
                    theRow.mTextViewEvent.setTextColor(Color.parseColor("#941d5e")); //Magenta Color 941d5e

                }
                else {

                    theRow.mTextViewEvent.setVisibility(View.GONE);

                }

            }
            else {

                theRow.mTextViewEvent.setVisibility(View.GONE);

            }


        }
        else {

            theRow.mTextViewEvent.setVisibility(View.GONE);

        }



        return convertView;

    }



    private GradientDrawable getGradientColor(int pColor, GradientDrawable.Orientation orientation) {
        int[] iColors;

        String sStartRGBA;
        String sEndRGBA;

        String sStartColor_Setting = "";
        String sEndColor_Setting = "";

        String[] iStartRGBColor;
        String[] iEndRGBColor;

        switch(pColor)
        {

            case 1: //alternate row
                sStartColor_Setting = "StartGradientPG";
                sEndColor_Setting ="EndGradientPG";
                break;


            case 3: //currently on-air row
                sStartColor_Setting = "StartGradientPGOnAir";
                sEndColor_Setting ="EndGradientPGOnAir";
                break;

            case 4:
                iColors = new int[] {
                        Color.parseColor("#EDEDED"),
                        Color.parseColor("#F0F0F0"),
                        Color.parseColor("#F2F2F2"),
                        Color.parseColor("#F7F7F7"),
                        Color.parseColor("#FAFAFA"),
                        Color.parseColor("#FCFCFC"),
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE };

                break;

            case 5: //program cell with event
                sStartColor_Setting = "StartGradientPGEvent";
                sEndColor_Setting ="EndGradientPGEvent";
                break;

        }


        // Settings hold the colors as "r,g,b,alpha" with alpha between 0 and 1
        sStartRGBA = GlobalCommon.getAppSetting(sStartColor_Setting);
        sEndRGBA = GlobalCommon.getAppSetting(sEndColor_Setting);

        // Each setting needs at least four comma-separated fields. Missing fields throw
        // ArrayIndexOutOfBoundsException.
        iStartRGBColor = sStartRGBA.split(",");
        iEndRGBColor = sEndRGBA.split(",");


        // The red, green and blue parts are not trimmed, so a space after a comma makes parseInt
        // throw. Alpha is scaled from 0–1, e.g. "0.5" becomes round(127.5) = 128.
        iColors = new int[] {  Color.argb( Math.round(Float.valueOf(iStartRGBColor[3].trim())*255) ,
                Integer.parseInt(iStartRGBColor[0]),
                Integer.parseInt(iStartRGBColor[1]),
                Integer.parseInt(iStartRGBColor[2] )
        ),

                Color.argb( Math.round(Float.valueOf(iEndRGBColor[3].trim())*255) ,
                        Integer.parseInt(iEndRGBColor[0]),
                        Integer.parseInt(iEndRGBColor[1]),
                        Integer.parseInt(iEndRGBColor[2] )
                )};

        GradientDrawable grad = new GradientDrawable(orientation, iColors );
        return grad;
    }


    /**
     * Method <code>setProgramDefaultTitle</code> responsible for setting the default program title depending
     * if the sales division is QVC or not
     * @param textViewTitle the title view to set
     *
     */
    private void setProgramDefaultTitle(TextView textViewTitle) {

        String salesDivision;

        salesDivision = ChannelUtils.getChannelDataEntryFromSettings(mContext).getSalesDivision();

        // The comparison is exact and case-sensitive. Any other division, including "qvc", gets
        // the other default title.
        if (salesDivision.equals("QVC")) {

            textViewTitle.setText(mContext.getResources().getString(R.string.text_QVC_Live_Default_Title));

        }
        else {

            textViewTitle.setText(mContext.getResources().getString(R.string.text_QVC_Plus_Default_Title));

        }


    }

}
