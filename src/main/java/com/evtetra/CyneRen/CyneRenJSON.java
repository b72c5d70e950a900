package com.evtetra.CyneRen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide static caches shared by all callers. Show lists are keyed by formatted date plus
 * sales division. Show details are keyed by "showCode:division" and expire after deleteCacheTime
 * (60 * 60 * 1000 = 3,600,000 ms, one hour) without a read.
 */
public final class CyneRenJSON
{
    private static final String TAG = CyneRenJSON.class.getSimpleName();

    // for caching. Amount of time, in milliseconds, cached data should survive before it's purged.
    private static final long deleteCacheTime = 60 * 60 * 1000;

    // for cacheing of show lists
    public static final ConcurrentHashMap<String, HashMap<Date, ProgramDataParent>> showListCache = new ConcurrentHashMap<String, HashMap<Date, ProgramDataParent>>();
    // for caching of show details
    public static final ConcurrentHashMap<String, ProgramData> showDetailCache = new ConcurrentHashMap<String, ProgramData>();
    // for maintaining keys of show details to determine last access time of each show data within showDetailCache
    private static final ConcurrentHashMap<String, Date> lastAccessedShowDetailCache = new ConcurrentHashMap<String, Date>();

    /**
     * Gets the program guide for a specific day.
     * 
     * @param currentDate is the date that you want show information for.
     * @param channelEntry the channel to pass to this http api call
     * @return a list of shows for the given day.
     */
    public static HashMap<Date, ProgramDataParent> getCyneRenForDay(Date currentDate, ChannelDataEntry channelEntry)
    {
        // Returns null when the division is null or the download or parse fails. Otherwise returns
        // a map with one entry, keyed by the date with its time removed.
        HashMap<Date, ProgramDataParent> programsForDay = null;
        ProgramDataParent mParent = null;
        JSONObject jsonObj = null;
        Gson gson = null;
        GsonBuilder gb = null;
        
        String formattedDate = CalendarUtils.sdfCyneRenService.format(currentDate);
        Log.d(TAG,"Date formatted to: "+formattedDate);
        String usersChannelId = null;
        
        // A null channel means the "QVC" division. A channel whose getSalesDivision() returns null
        // makes the method return null below.
        if (channelEntry != null) {
        	usersChannelId = channelEntry.getSalesDivision();
        }
        else {
        	usersChannelId = "QVC";
        }
 
        if(usersChannelId != null) {
	        // if we haven't cached this date
	        if (showListCache.get(formattedDate + usersChannelId) == null)
	        {
	            programsForDay = new HashMap<Date, ProgramDataParent>();
	            // fetch the data
	            jsonObj = UtilityQVC.downloadJSON(getCyneRenUrlForDay(formattedDate, usersChannelId));
	
	            if (jsonObj != null)
	            {
	            	// serialize nulls
	            	gb = new GsonBuilder().serializeNulls();
	            	
	            	// register the deserializer
	            	gb.registerTypeAdapter(ProgramDataParent.class, new ProgramDataDeserializer());
	            	gb.registerTypeAdapter(EventData.class, new EventDataDeserializer());
	            	
	                gson = gb.create();
	                
	                mParent = gson.fromJson(jsonObj.toString(), ProgramDataParent.class);
	
	                if (mParent != null)
	                {
	                    // put the object into cache
	                    programsForDay.put(CalendarUtils.removeTime(currentDate), mParent);
	                    // Only successful results are cached, so a failed download or parse is
	                    // retried on the next call. The key joins date text and division with no
	                    // separator, e.g. formattedDate + "QVC".
	                    showListCache.put(formattedDate + usersChannelId, programsForDay);
	                }
	                else
	                {
	                    Log.d(TAG, "Unable to retreieve parent info for " + formattedDate);
	                    programsForDay = null;
	                }
	            }
	            else {
	            	programsForDay = null;
	            }
	        }
	        else
	        {
	            // This returns the instance held in the cache, so a caller that modifies the map
	            // changes what later callers receive.
	            programsForDay = showListCache.get(formattedDate + usersChannelId);
	        }
        }
        else {
        	programsForDay = null;
        }

        return programsForDay;
    }
    /**
     * Gets the url for a specific day.
     * 
     * @param formattedDate the formated date value
     * @param usersChannelId the users channel id
     * @return the url
     */
    private static String getCyneRenUrlForDay(String formattedDate, String usersChannelId)
    {
        // getCyneRenByShowCode repeats this base path and the timeZone logic, so a change
        // here must be made in both places. getDisplayName(false, ...) always gives the
        // standard-time abbreviation, e.g. "EST" rather than "EDT" for America/New_York in summer.
        StringBuilder url = new StringBuilder(com.evtetra.common.ServerSettings.baseUrl() + "/api/sales/programming/v1/cyneren/US/");

        // fields to retrieve
        url.append("daily?");
        // the selected date
        url.append("&programDate=" + formattedDate);
        // the channel
        url.append("&salesDivCode=" + usersChannelId);
        // get the timezone
        TimeZone timeZone = TimeZone.getDefault();
        // if we got a timezone we
        if (timeZone != null)
        {
            // go get the abbreviated name (EST)
            String timeZoneShort = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.US);
            // if we got a returned value
            if (timeZoneShort != null)
            {
                // set the timezone parameter. otherwise do not send
                url.append("&timeZone=" + timeZoneShort);
            }
        }

        url.append("&output=json");

        Log.d(TAG,
                "Fetching show data using url: "
                        + url.toString());
        return url.toString();
    }
    
    /**
     * This is for getting details for a specific program by showCode.
     * 
     * @param currentDate is the date that you want show information for.
     * @param showCode the code of the show we are looking for, optionally followed by ":" and the sales division
     * @return the program data, or null if it could not be retrieved
     */
    public static ProgramData getCyneRenByShowCode(Date currentDate, String showCode)
    {
    	// get the program details from cache if they exist
    	ProgramData tmProgram = getShowDetailsFromCache(showCode);
    	
    	// The date is formatted even on a cache hit, but it is only used in the service URL.
    	String formattedDate = CalendarUtils.sdfCyneRenService.format(currentDate);
        Log.d(TAG,"Date formatted to: "+formattedDate);
        
        // could not find in cache. Make call to webservice
        if (tmProgram == null){
        	
        	// showCode may be "code" or "code:division". A bare code queries the "QVC" division,
        	// and only the text before the first ':' is sent as showCode.
        	String[] showCodeKeySplit = showCode.split(":");
        	String showCodeToSearch = showCodeKeySplit[0];
        	String usersChannelId = "QVC";
        	if (showCodeKeySplit.length > 1){
        		usersChannelId = showCodeKeySplit[1];
        	}
	        	
        	Log.d(TAG, "Fetching data from showcode service : "+showCodeToSearch);
	        JSONObject jsonObj = null;
	        Gson gson = null;
	        GsonBuilder gb = null;
	        HashMap<String, ProgramDataParent> tmProgramsForDay = new HashMap<String, ProgramDataParent>();
	        
	        // build the url
	        StringBuilder url = new StringBuilder(
	                com.evtetra.common.ServerSettings.baseUrl() + "/api/sales/programming/v1/cyneren/US/");
	
	        // method we are calling
	        url.append("showcode?");
	        // the show code
	        url.append("&showCode=" + showCodeToSearch);
	        // the channel
	        url.append("&salesDivCode=" + usersChannelId);
	        // the date we are looking for
	        url.append("&programDate=" + formattedDate);
	        // get the timezone
	        TimeZone timeZone = TimeZone.getDefault();
	        // if we got a timezone we
	        if (timeZone != null)
	        {
	            // go get the abbreviated name (EST)
	            String timeZoneShort = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.US);
	            // if we got a returned value
	            if (timeZoneShort != null)
	            {
	                // set the timezone parameter. otherwise do not send
	                url.append("&timeZone=" + timeZoneShort);
	            }
	        }
	        
	        url.append("&output=json");
	
	        // fetch the data
	        jsonObj = UtilityQVC.downloadJSON(url.toString());
	        
	        if (jsonObj != null)
	        {
	        	// serialize nulls
	        	gb = new GsonBuilder().serializeNulls();
	        	
	        	// register the deserializer
	        	gb.registerTypeAdapter(ProgramDataParent.class, new ProgramDataDeserializer());
	        	gb.registerTypeAdapter(EventData.class, new EventDataDeserializer());
	        	
	            gson = gb.create();
	            
	            ProgramDataParent mParent = gson.fromJson(jsonObj.toString(), ProgramDataParent.class);

	            if (mParent != null)
	            {
	                // keep the parent keyed by its show code
	                tmProgramsForDay.put(showCode, mParent);

	                // Get all programs for the day
	                List<ProgramData> listOfProgramToSearch = mParent.getmListProgramData();
	                
	                Date now = new Date(); 
	                ProgramData tempProgram = null;
	                
	                // find the show for 'now'; without one, the first show starting after now
	                for (ProgramData program : listOfProgramToSearch){
	                	// A show matches when now falls strictly between its start and end, or
	                	// equals its start. A show ending exactly at now does not match. Without a
	                	// match, the loop stops at the first show starting after now.
	                	if ((program.getStartTime().before(now) && program.getEndTime().after(now)) || program.getStartTime().equals(now)
	                			|| (now.after(program.getStartTime()) && now.before(program.getEndTime()))){ // found matching show for now
	                		tempProgram = program;
	                		Log.d(TAG,"Found matching show for now!");
	                	}
	                	else if(tempProgram == null && program.getStartTime().after(now)){
	                		tempProgram = program;
	                		Log.d(TAG,"Getting a different show after now");
	                    	break;
	                    }
	                }
	                if(tempProgram == null && !listOfProgramToSearch.isEmpty()){
	            		// Reached when no show spans now or starts after it, e.g. all have ended.
	            		// An empty list skips this block and leaves the program null.
	            		tempProgram = listOfProgramToSearch.get(0);
	            		Log.d(TAG,"No show for now returning the first option");
	            	}
	                // The entry is cached under the chosen program's own show code plus division,
	                // which need not equal the code that was requested.
	                tmProgram = tempProgram;

	                // put the object into the details cache
	                addProgramDetailToCache(tmProgram, usersChannelId);
	                return tmProgram;
	            }
	        }
        }
        
        return tmProgram;
    }
    /**
     * returns null or the data for the given cache key.
     * 
     * @param programShowCode the key of the data we are looking for
     * @return null or the data for the given cache key
     */
    private static ProgramData getShowDetailsFromCache(String programShowCode)
    {
        ProgramData tmProgramForDay = null;

        if(programShowCode != null) {
        	// The lookup uses the key exactly as given, while addProgramDetailToCache stores
        	// entries under getShowCode() + ":" + division. Only a "code:division" key can hit.
        	String detailCacheKey = programShowCode;
        	
            // Purging first makes an entry idle for an hour or more count as a miss. Only this key
            // is checked, so other stale entries stay until they are looked up.
            purgeShowDetailCache(detailCacheKey);

            if (showDetailCache.get(detailCacheKey) != null)
            {

            	tmProgramForDay = showDetailCache.get(detailCacheKey);
            	// updating the cache access time for this detail cache key
                updateLastAccessedCache(detailCacheKey, new Date());
                Log.d(TAG, "Found in detail cache "+detailCacheKey);
            }
            else{
            	Log.d(TAG, "Could not find a program by the name "+detailCacheKey);
            }
        }

        else {
    		tmProgramForDay = null;
    	}
        return tmProgramForDay;
    }
    
    /**
     * adds program details to the detail cache
     * @param data the program details to be added
     */
    public static void addProgramDetailToCache(ProgramData data, String usersChannelId){
    	if(data != null){

	        String detailCacheKey = data.getShowCode()+":"+usersChannelId;
	    	// The first entry for a key wins. A later call neither replaces the data nor refreshes
	    	// its access time.
	    	if (showDetailCache.get(detailCacheKey) == null)
	    	{
	    		showDetailCache.put(detailCacheKey, data);
	    		
	    		// will keep track of when this detail show was last accessed
	    		lastAccessedShowDetailCache.put(detailCacheKey, new Date());
                Log.d(TAG, "Program data with key: "+detailCacheKey+" added to details cache and last accessed cache.");
	    	}
	    	else{
	    		Log.d(TAG, "Program data with key: "+detailCacheKey+" already exists.");
	    	}
    	}
    	else{
    		Log.d(TAG, "Data is null.");
    	}
    }
    
    /**
     * Removes a program details from the details cache.
     * @param detailCacheKey the key of the program details to be removed
     */
    public static void removeProgramDetailFromCache(String detailCacheKey){
    	// Both maps are cleared together so that no access time is left behind for missing data.
    	if(showDetailCache.get(detailCacheKey) != null){
    		showDetailCache.remove(detailCacheKey);
    		
    		/// REMOVE ENTRY FROM CACHE ACCESS HISTORY
    		lastAccessedShowDetailCache.remove(detailCacheKey);
            Log.d(TAG, "Program data with key: "+detailCacheKey+" removed from detail and last accessed cache.");
    	}
    	else{
    		Log.d(TAG, "Program data with key: "+detailCacheKey+" does not exist in cache.");
    	}
    }
    
    /**
     * removed the data from the show detail cache and the parent corresponding detail record from
     * the last accessed cache if the last access time exceeds deleteCacheTime.
     * 
     * @param detailCacheKey program details key within showDetailCache and lastAccessedShowDetailCache
     */
    private static void purgeShowDetailCache(String detailCacheKey)
    {
        // get the time right now
        Date now = new Date();
        
        // Data put straight into the public showDetailCache without an access time is never purged
        // here. The check uses >=, so an entry last read exactly 3,600,000 ms ago is already
        // purged.
        Date lastAccessed = lastAccessedShowDetailCache.get(detailCacheKey);
        if (lastAccessed != null){
        	// if the time between now and where we are in this value is greater than our max
            if (((now.getTime() - lastAccessed.getTime()) >= deleteCacheTime))
            {
            	Log.d(TAG, "Removing detailCacheKey = " + detailCacheKey + " from lastAccessedShowDetailCache & showDetailCache");
            	// remove the list of days
            	showDetailCache.remove(detailCacheKey);
            	// remove the access time
            	lastAccessedShowDetailCache.remove(detailCacheKey);
            }
        }
        else{
        	Log.d(TAG, "Show detail cache key = " + detailCacheKey + " not in lastAccessedShowDetailCache");
        }
    }
    
    /**
     * Updates the last accessed date for the corresponding detailCacheKey within the lastAccessedShowDetailCache.
     * @param detailCacheKey the key which we want to update.
     * @param currentDate the value to be inserted for the corresponding key
     */
    private static void updateLastAccessedCache(String detailCacheKey, Date currentDate){
    	/* update cache access only if we find that the detail cache key 
    	 * exists in last accessed cache
    	 */
    	if(lastAccessedShowDetailCache.get(detailCacheKey) != null){
    		// Only existing timestamps are refreshed. This never starts tracking a key that
    		// addProgramDetailToCache did not register.
    		lastAccessedShowDetailCache.replace(detailCacheKey, currentDate);
    		Log.d(TAG, "Updating the last accessed details cache : "+detailCacheKey);
    	}
    	else{
    		Log.d(TAG, "key not found in last access cache "+detailCacheKey);
    	}
    }
}
