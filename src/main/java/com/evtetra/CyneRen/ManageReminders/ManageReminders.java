package com.evtetra.CyneRen.ManageReminders;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.CyneRen.ProgramData;
import com.evtetra.CyneRen.CyneRen;
import com.evtetra.CyneRen.CyneRenJSON;
import com.evtetra.CyneRen.UpcomingShowsData;
import com.evtetra.CyneRen.showdetail.ProgramDetail;
import com.evtetra.R;
import com.evtetra.support.Alarms;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the user's show reminders from Alarms and fetches each show's details on a background
 * task. In edit mode the user can select reminders and delete them.
 */
public class ManageReminders extends QVCActivity
{
    private final static String TAG = "ManagerReminders";
    private final static String COREMETRICS_TAG = "PROGRAM GUIDE:MANAGE REMINDERS";

    private Boolean bEdit = false;
    private Button btnEdit = null;
    private Button btnCancel = null;
    private Button btnDelete = null;
    private TextView txtNoReminders = null;
    private ListView lvManageReminders = null;
    private View vEditRows = null;
    
    private List<ManageReminderData> mListOfProgramReminders = null;
    private List<ProgramData> mProgramData = null;
    private ManageRemindersAdapter remindersAdapter = null;
    private ManageReminderData reminderData = null;
    private String date="";
    /**
     * Read by updateUIFromShowResponse. It is set true only when at least one reminder resolved,
     * and onPostExecute resets it to false on an empty result.
     */
    private boolean hadOne = false; // if there was at least one reminder to display
    private boolean hasCurrentShow = false;
    /**
     * Reset at the start of every run, including those after onStart or a delete, so each run
     * classifies shows against the time it started.
     */
    private Date dNow = new Date();
    
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle x)
    {
        super.onCreate(x);
        // get the window
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // enable dithering
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

        // set the content view
        setContentView(R.layout.managereminders);
        
        // list of reminders
        lvManageReminders = (ListView) findViewById(R.id.listViewManageReminders);
        lvManageReminders.setSelector(R.drawable.list_selector_grey); 
        lvManageReminders.setDrawSelectorOnTop(true);
        
        vEditRows = findViewById(R.id.EditRows);
        btnDelete = (Button) findViewById(R.id.Delete);
        
        // setup the text for no reminders
        txtNoReminders = (TextView) findViewById(R.id.txtNoReminders);
        txtNoReminders.setGravity(Gravity.TOP);
        txtNoReminders.setText(Html.fromHtml(getString(R.string.no_reminders)));
        txtNoReminders.setTextSize(16);
        txtNoReminders.setOnClickListener(noRemindersClickHandler);
        // int padding here
        int iPadding = UtilityQVC.dip(15, ManageReminders.this);
        
        txtNoReminders.setPadding(iPadding, iPadding, iPadding, 0);
        
        // set to show the buttons for edit and cancel
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        final View view = getLayoutInflater().inflate(R.layout.managereminders_buttons, null);
        btnEdit = (Button) view.findViewById(R.id.btnEdit);
        btnEdit.setText(getString(R.string.edit_mode_edit_button_text));
        btnEdit.setVisibility(View.GONE);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setText(getString(R.string.cancel_button_text));
        btnCancel.setVisibility(View.GONE);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        getSupportActionBar().setCustomView(view, layoutParams);
        
        // CC: Manage Reminders
        HashMap<String, String> hmParams = new HashMap<String, String>();
        hmParams.put("pi", COREMETRICS_TAG);
        CoreMetrics.talkToCoreMetrics(3, hmParams);
        
        // assign handlers
        btnEdit.setOnClickListener(editButtonListener);
        btnDelete.setOnClickListener(deleteButtonListener);
        btnCancel.setOnClickListener(cancelButtonListener);     
    }

    @Override
    public void onStart()
    {
        super.onStart();
        
        // This runs on every start, so returning to the screen refetches all reminders.
        startBackgroundTask();
        
    }
    
    /**
     * This will hold all the code for getting show information 
     * and setting up the UI based on that info.
     */
    private void startBackgroundTask(){
    	// Each run leaves edit mode, including the reload that follows a delete.
    	bEdit = false;
    	dNow = new Date();
    	
    	// Get the array of alarms
        ArrayList<String> alarmArray = Alarms.getAlarmArray(ManageReminders.this);
        // if we have alarms we check each one
        if (alarmArray != null)
        {
            // Fresh lists on each run keep repeated starts from appending duplicates. Both lists
            // are filled in step, so an index into one must address the same show in the other.
            mListOfProgramReminders = new ArrayList<ManageReminderData>();
            mProgramData = new ArrayList<ProgramData>();
            
            // get the program data
       	 	GetReminderDataTask reminderTask = new GetReminderDataTask();
	        reminderTask.execute(alarmArray);            
        }
        else {
        	// No reminders are left, also after the last one was deleted.
        	hadOne = false;
        	mListOfProgramReminders = null;
        	updateUIFromShowResponse(hadOne);
        }
        
    }
    
    /**
     * 	Asynchronous task that fetches the program codes from reminders.
     */
    private class GetReminderDataTask extends AsyncTask<ArrayList<String>, Void, List<ManageReminderData>>{
    	
    	// The lists this run fills, taken when the task is created in startBackgroundTask.
    	private final List<ManageReminderData> mReminders = mListOfProgramReminders;
    	private final List<ProgramData> mPrograms = mProgramData;
    	
    	@Override
    	protected void onPreExecute(){
    		super.onPreExecute();

    		// display the progess view
            showProgress();
            Log.d(TAG,"Launching async task to fetch data...");
    	}
    	
    	@Override
	    protected List<ManageReminderData> doInBackground(ArrayList<String>...array) {
    		
    		// Only the first argument is read; execute is always given a single list.
    		List<String> arrList = array[0];
    		        		
            // Get Program data for every show in the reminders list
            for (int i=0;i<arrList.size();i++){
            
            	// Get date string
            	if (arrList.get(i).length()>0 && arrList.get(i) != null){
            		
	            	Calendar currentDate = Calendar.getInstance();
            
	            	// get the details of each reminder (program) by its show code
	            	ProgramData program = CyneRenJSON.getCyneRenByShowCode(currentDate.getTime(), arrList.get(i));  
	            	
	            	if (program != null){
	            		// Added together with mListOfProgramReminders so positions line up for
	            		// showClickListener. Entries whose details can't be fetched are dropped
	            		// from both lists.
	            		mPrograms.add(program);
	            		Log.d(TAG,"Manage reminders program is not null : "+program.getShowTitle()+" service call with showCode= "+arrList.get(i));
	            		// get the data so we can display it to the user
	            		reminderData = new ManageReminderData();
	            		reminderData.setTitle(program.getShowTitle());
	                    reminderData.setShowCode(arrList.get(i));
		                
	                    // True for a show airing at dNow, starting exactly at dNow, or starting
	                    // later. Only a show that has already ended falls through to the
	                    // upcoming-shows lookup.
	                    if (((program.getStartTime().before(dNow) && program.getEndTime().after(dNow)) || program.getStartTime().equals(dNow)
	                    		|| (dNow.after(program.getStartTime()) && dNow.before(program.getEndTime()))) || program.getStartTime().after(dNow)){ // found a current or later show
	                    	
	                    	String sStartDate = UtilityQVC.formatDate(program.getStartTime().toString(), ManageReminders.this.getString(R.string.format_start_in_date_time), ManageReminders.this.getString(R.string.program_detail_format_start_out_date_time));
		                    String sEndDate = UtilityQVC.formatDate(program.getEndTime().toString(), ManageReminders.this.getString(R.string.format_end_in_date_time), ManageReminders.this.getString(R.string.program_detail_format_end_out_date_time));
		                    
		                    date = sStartDate+" - "+sEndDate;
	                    	hasCurrentShow = true;
	                    	
	                    }else{ // no show for now, therefore no date so we need to get it from upcomingshowdata
	                    	hasCurrentShow = false;
	                    	date = "";
	                    }
	                    
	                    if (!hasCurrentShow){
		                    if(program.getUpcomingShows() != null){
		                    	Iterator<UpcomingShowsData> iterator = program.getUpcomingShows().iterator();
		                		while (iterator.hasNext()){
		                			
		                			UpcomingShowsData upcomingShow = iterator.next();
		                			
		                			// Each iteration overwrites date, so the last upcoming show in
		                			// the list is the one displayed.
		                			date = upcomingShow.getDate()+ " " + CalendarUtils.specialHours.format(upcomingShow.getStartDateTime())+" - "+CalendarUtils.specialHours.format(upcomingShow.getEndDateTime());
		                    	}
		                	}
		                    else
		                    {
		                    	Log.d(TAG,"No upcoming shows for the code "+arrList.get(i));
		                    }
	                    }
	                    else{	                    	
	                    	Log.d(TAG,"Retreived a show before upcoming shows");
	                    }
	                    
	                    // Covers an ended show with no upcoming shows, or with an empty upcoming
	                    // list.
	                    if (date == null || date.trim().equals("")){
	                    	date = getResources().getString(R.string.text_No_Date_For_Reminder);
	                    }
	                    reminderData.setDate(date);
	                    mReminders.add(reminderData);
            		}
            	}
            }
            
            if (mReminders.size() > 0){
            	hadOne = true;
            }
            else{
            	// An empty result becomes null so that onPostExecute reports no reminders.
            	return null;
            }
			
            return mReminders;
    	}
    	
    	@Override
    	protected void onPostExecute(List<ManageReminderData> result) {
    		super.onPostExecute(result);
    		
    		Log.d(TAG,"Async task has ended for ManageReminderData...");
    		if (mReminders != mListOfProgramReminders) {
    			// a later run has replaced this run's lists
    			return;
    		}
    		// if something went wrong
    		if (result == null) {
    			// they didn't have one
    			hadOne = false;
    			// update our UI
    			updateUIFromShowResponse(hadOne);
    		}
    		else
    		{
    			// update the UI
    			updateUIFromShowResponse(hadOne);
    		}
    	}
    }
    
    /**
     * Sets up a slide in view.
     */
    private void slideInView()
    {
        // hide the progress indicator and animate the screen layout in.
        hideProgress();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);

        Animation slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        llContainer.startAnimation(slideInLeft);
    }
    
    /**
     * updates the UI to let the user know whether or not they had reminders.
     * 
     * @param hadOne true if they had one false if not
     */
    private void updateUIFromShowResponse(boolean hadOne)
    {
        if (!hadOne)
        {
        	remindersAdapter = null;
            lvManageReminders.setVisibility(View.GONE);
            txtNoReminders.setVisibility(View.VISIBLE);
            // if not in edit
            btnEdit.setVisibility(View.GONE);
            // or cancel OR delete mode
            btnCancel.setVisibility(View.GONE);
           
            // no shows to display in the UI
            Log.d(TAG, "No shows to display in manage reminders.");
        }
        else
        {
            lvManageReminders.setVisibility(View.VISIBLE);
            txtNoReminders.setVisibility(View.GONE);
            btnEdit.setVisibility(View.VISIBLE); 
            btnDelete.setVisibility(View.GONE);
            
            // Built from the list the task just filled; it replaces any adapter from an earlier
            // run.
            remindersAdapter = new ManageRemindersAdapter(this.getBaseContext(), mListOfProgramReminders);
            lvManageReminders.setAdapter(remindersAdapter);
            lvManageReminders.setOnItemClickListener(showClickListener);
            Log.d(TAG, "Size of Reminders Array is : " + Integer.toString(mListOfProgramReminders.size()));
        }
        
        // Called on both branches because it also hides the progress view shown in onPreExecute.
        slideInView();
    }
    
    /**
     * Handle clicks on a reminder in the list.
     */
    private final OnItemClickListener showClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            try
            {
            	// if we are not in edit mode
            	if (bEdit == false)
            	{
            	 // Get the intent
                Intent showIntent = new Intent(ManageReminders.this,
                        ProgramDetail.class);
                
                // add the ProgramData Object to the intent so we don't have to pass
                // tons of extra strings and dates
                showIntent.putExtra("ProgramData", mProgramData.get(position));
                ManageReminders.this.startActivity(showIntent);
            	}
            	else
            	{            	
            		// uncheck any selected elements
            		remindersAdapter.checkAllCheckBoxes(false);
            	}	            
            }
            catch (Exception e)
            {
                // log the error
                Log.e(getLocalClassName(), e.toString());
                // error
                error();
            }
        }
        
        private void error()
        {
            Toast.makeText(ManageReminders.this, getString(R.string.problem_viewing_show),
                    Toast.LENGTH_SHORT).show();
        }
    };

    private final OnClickListener noRemindersClickHandler = new OnClickListener(){

		@Override
		public void onClick(View v) {
			try
            {
                Intent showIntent = new Intent(ManageReminders.this,
                        CyneRen.class);
                ManageReminders.this.startActivity(showIntent);
            }
            catch (Exception e)
            {
                // error
                error();
            }
		}
		
		private void error()
        {
            Toast.makeText(ManageReminders.this, getString(R.string.problem_viewing_show),
                    Toast.LENGTH_SHORT).show();
        }
    };
    
    private final OnClickListener editButtonListener = new OnClickListener(){
    	
    	 @Override
         public void onClick(View v)
         {
    		 // Display UI for editing, select/deselect
    		 vEditRows.setVisibility(View.VISIBLE);
    		 btnEdit.setVisibility(View.GONE);
             btnCancel.setVisibility(View.VISIBLE); 
             bEdit = true;
             
             if (remindersAdapter != null){
            	 remindersAdapter.showAllCheckBoxes(true);
             }
             
             btnDelete.setVisibility(View.VISIBLE);
          
             // talk to core metrics
             HashMap<String, String> hmParams = new HashMap<String, String>();
             hmParams.put("pi", COREMETRICS_TAG + ": EDIT");
             CoreMetrics.talkToCoreMetrics(3, hmParams);
         }      
    };
    
    private final OnClickListener deleteButtonListener = new OnClickListener(){
    	
   	 	@Override
   	 	public void onClick(View v)
   	 	{
   	 		// display the progress indicator
   	 		showProgress();
   	 		
   	 		// perform our work later
   	 		new Handler().postDelayed(new Runnable()
   	        {
   	            @Override
   	            public void run()
   	            {
	    		 	// Runs 100 ms later on the main thread, after showProgress has returned, so
	    		 	// the indicator can appear before the deletion work starts.
	    		 	vEditRows.setVisibility(View.GONE);
	             	btnCancel.setVisibility(View.GONE);
	             	            	
	             	// Each entry is a full alarm string such as "code:division". Alarms.removeShow
	             	// takes it whole, while core metrics get only the part before ':'.
	             	if (remindersAdapter.getShowCodesToDelete() != null){
	             		ArrayList<String> showsToDelete = remindersAdapter.getShowCodesToDelete();
	             		for (String show : showsToDelete){
	             			// Remove from alarm array
	             			Alarms.removeShow(show, ManageReminders.this);
	             			String showCode = show.split(":")[0];
	             			// talk to core metrics
	             			HashMap<String, String> hmParams = new HashMap<String, String>();
	             			hmParams.put("pi", COREMETRICS_TAG + ": DELETE:"+showCode);
	             			CoreMetrics.talkToCoreMetrics(3, hmParams);  
	             			
	             			remindersAdapter.notifyDataSetChanged();
	             		}
	             	}
	             	
	             	// Update the data 
	             	Alarms.doRegister(ManageReminders.this);
	             	
	             	// Alarms.doRegister runs before the reload. The reload rebuilds both lists and
	             	// the adapter and leaves edit mode.
	             	startBackgroundTask();
	            }
        		}, 100 );
   	 	}         
    };
    
    private final OnClickListener cancelButtonListener = new OnClickListener(){
    	
   	 @Override
   	 	public void onClick(View v)
   	 	{
   		 // Leave edit mode
   		 btnEdit.setVisibility(View.VISIBLE);
         btnCancel.setVisibility(View.GONE);      
         vEditRows.setVisibility(View.GONE);
         bEdit = false;
         if (remindersAdapter != null){
        	 remindersAdapter.showAllCheckBoxes(false);
         }
   	 	}      
    };
    
    /**
     * Display row for one reminder. showCode holds the alarm string as stored, possibly
     * "code:division", which the delete handler passes on to Alarms.removeShow.
     */
    protected class ManageReminderData
    {
    	// A class to contain specific program data (title, showcode, date) to display in the Manage Reminders screen
        private String strTitle;
        private String strDate;
        private String strShowCode;
        
        public void setTitle(String title)
        {
            this.strTitle = title;
        }
        public void setDate(String date)
        {
            this.strDate = date;
        }
        public void setShowCode(String showCode)
        {
            this.strShowCode = showCode;
        }
        public String getTitle()
        {
            return this.strTitle;
        }
        public String getDate()
        {
            return this.strDate;
        }
        public String getShowCode()
        {
            return this.strShowCode;
        }
    }
}
