/*
 * Converts a JSON show-schedule response into a ProgramDataParent holding one ProgramData per show
 * entry, acting as a Gson JsonDeserializer. deserialize walks the header, then the body, then the
 * shows object, then each show item and its nested upcoming-show lines. At each level a missing or
 * JSON-null section is logged and skipped rather than thrown. Each show item is copied field by
 * field into a ProgramData through its setters. Upcoming-show date and time strings are joined and
 * parsed into Date values with CalendarUtils.sdfCyneRenUpcomingShows, and an event block is handed
 * back to Gson's context. The header's time zone is kept in an instance field that outlives each
 * call.
 */
package com.evtetra.CyneRen;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.Log;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramDataDeserializer implements JsonDeserializer<ProgramDataParent> {

    private static final String TAG = ProgramDataDeserializer.class.getSimpleName();

    /**
     * Assigned only when a response has a header, so if a later response has no header the value
     * from the previous call on the same instance stays; within this class it is only logged.
     */
    String timeZoneSelect = null;

    // JSON Keys
    private static final String KEY_HEADER = "header";
    private static final String KEY_TIME_ZONE_SELECT = "timeZoneSelect";
    private static final String KEY_SHOW_DATE = "showDate";
    private static final String KEY_SEARCH_TERM = "searchTerm";

    private static final String KEY_BODY = "body";
    private static final String KEY_RESPONSE_CODE = "responseCode";
    private static final String KEY_RESPONSE_CODE_TEXT = "responseCodeText";
    private static final String KEY_RESPONSE_CODE_DESC = "responseCodeDescription";
    private static final String KEY_SHOWS = "shows";
    /**
     * The show array is read under one of two spellings: showsItem is tried first, and showItem is
     * used only when showsItem is absent or JSON null, so if both are present showsItem wins.
     */
    private static final String KEY_SHOW_ITEM = "showItem";
    private static final String KEY_SHOWS_ITEM = "showsItem";

    private static final String KEY_SHOW_TITLE = "showTitle";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";
    private static final String KEY_IMAGE_URL = "imageURL";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_SOURCE_CODE = "sourceCode";
    private static final String KEY_SHOW_CODE = "showCode";
    /**
     * Read into ProgramData's number, with -1 when the key is missing or null.
     */
    private static final String KEY_NUMBER = "nbr";
    private static final String KEY_CURRENT_SHOW = "currentShow";
    private static final String KEY_NEXT_SHOW = "nextShow";
    private static final String KEY_NEW_SHOW = "newShow";

    private static final String KEY_EVENT = "event";
    private static final String KEY_UPCOMING_SHOWS = "upcomingShows";
    private static final String KEY_LINE = "line";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";

    //Response Codes
    private static final int RESPONSE_SUCCESS = 5000;

    /**
     * Returns null unless there is a body, its responseCode equals 5000, a shows object exists and
     * one of the two show arrays exists. Otherwise it returns a parent whose list may be empty.
     * Missing or JSON-null fields become null strings, false or -1 rather than errors.
     */
    @Override
    public ProgramDataParent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // A top-level value that is not a JSON object makes Gson throw IllegalStateException here,
        // before any of the checks below run.
        JsonObject jsonObject = json.getAsJsonObject();

        // Stays null on every early-exit branch; it is assigned only once a show array has been
        // found.
        ProgramDataParent programDataParent = null;
        if (jsonObject != null)
        {

            // ************************** Parse the header ****************************
            JsonObject jsonHeader = null;
            // Every optional key in this method is read with has() followed by isJsonNull(), so a
            // missing key and an explicit JSON null are handled the same way.
            if (jsonObject.has(KEY_HEADER) && !jsonObject.get(KEY_HEADER).isJsonNull()) {
                jsonHeader = jsonObject.getAsJsonObject(KEY_HEADER);
            }

            if (jsonHeader != null) {
                // The show date and search term are local and only logged; only the time zone
                // survives the call, in the field.
                timeZoneSelect = jsonHeader.has(KEY_TIME_ZONE_SELECT) && !jsonHeader.get(KEY_TIME_ZONE_SELECT).isJsonNull() ? jsonHeader.get(KEY_TIME_ZONE_SELECT).getAsString() : null;
                String showDateHeader = jsonHeader.has(KEY_SHOW_DATE) && !jsonHeader.get(KEY_SHOW_DATE).isJsonNull() ? jsonHeader.get(KEY_SHOW_DATE).getAsString() : null;
                String searchTermHeader = jsonHeader.has(KEY_SEARCH_TERM) && !jsonHeader.get(KEY_SEARCH_TERM).isJsonNull() ? jsonHeader.get(KEY_SEARCH_TERM).getAsString() : null;

                Log.d(TAG, "TimeZone: " + (timeZoneSelect != null ? timeZoneSelect : "null") + " , Show Date : " + (showDateHeader != null ? showDateHeader : "null") + " , Search Term : " + (searchTermHeader != null ? searchTermHeader : "null"));
            }


            // ************************** Parse the body ****************************
            JsonObject jsonBody = null;
            if (jsonObject.has(KEY_BODY) && !jsonObject.get(KEY_BODY).isJsonNull()) {
                jsonBody = jsonObject.getAsJsonObject(KEY_BODY);
            }

            if (jsonBody != null) {
                // -1 marks a missing or null code and can never equal 5000. For example, a body
                // without responseCode logs "Response unsuccessful :-1" and the method returns
                // null.
                int responseCode = jsonBody.has(KEY_RESPONSE_CODE) && !jsonBody.get(KEY_RESPONSE_CODE).isJsonNull() ? jsonBody.get(KEY_RESPONSE_CODE).getAsInt() : -1;

                if (responseCode == ProgramDataDeserializer.RESPONSE_SUCCESS) {

                    // The response text and description are read only for logging and are not
                    // stored anywhere.
                    String responseCodeText = jsonBody.has(KEY_RESPONSE_CODE_TEXT) && !jsonBody.get(KEY_RESPONSE_CODE_TEXT).isJsonNull() ? jsonBody.get(KEY_RESPONSE_CODE_TEXT).getAsString() : null;
                    String responseCodeDesc = jsonBody.has(KEY_RESPONSE_CODE_DESC) && !jsonBody.get(KEY_RESPONSE_CODE_DESC).isJsonNull() ? jsonBody.get(KEY_RESPONSE_CODE_DESC).getAsString() : null;

                    Log.d(TAG, "ResponseCodeText : " + (responseCodeText != null ? responseCodeText : "null"));
                    Log.d(TAG, "ResponseCodeDescription : " + (responseCodeDesc != null ? responseCodeDesc: "null"));

                    // ************************** Parse the Show object ****************************
                    JsonObject showsObject = null;
                    if (jsonBody.has(KEY_SHOWS) && !jsonBody.get(KEY_SHOWS).isJsonNull()) {
                        showsObject = jsonBody.get(KEY_SHOWS).getAsJsonObject();
                    }

                    if (showsObject != null) {
                        JsonArray showArray = null;
                        if (showsObject.has(KEY_SHOWS_ITEM) && !showsObject.get(KEY_SHOWS_ITEM).isJsonNull()) {
                            showArray = showsObject.get(KEY_SHOWS_ITEM).getAsJsonArray();
                        }

                        if (showArray == null) {  // Search a second time for "showItem"
                            if (showsObject.has(KEY_SHOW_ITEM) && !showsObject.get(KEY_SHOW_ITEM).isJsonNull()) {
                                showArray = showsObject.get(KEY_SHOW_ITEM).getAsJsonArray();
                            }
                        }

                        if (showArray != null) {
                            // Built in array order, but null entries are skipped, so positions can
                            // shift: an array [A, null, B] yields the list [A, B].
                            List<ProgramData> mProgramData = new ArrayList<>();


                            for (int i=0; i < showArray.size(); i++) {

                                JsonObject currentObject = null;
                                if (!showArray.get(i).isJsonNull()) {
                                    currentObject = showArray.get(i).getAsJsonObject();
                                }

                                if (currentObject != null) {
                                    String showTitle = currentObject.has(KEY_SHOW_TITLE) && !currentObject.get(KEY_SHOW_TITLE).isJsonNull() ? currentObject.get(KEY_SHOW_TITLE).getAsString() : null;
                                    String startTime = currentObject.has(KEY_START_TIME) && !currentObject.get(KEY_START_TIME).isJsonNull() ? currentObject.get(KEY_START_TIME).getAsString() : null;
                                    String endTime = currentObject.has(KEY_END_TIME) && !currentObject.get(KEY_END_TIME).isJsonNull() ? currentObject.get(KEY_END_TIME).getAsString() : null;
                                    String imageUrl = currentObject.has(KEY_IMAGE_URL) && !currentObject.get(KEY_IMAGE_URL).isJsonNull() ? currentObject.get(KEY_IMAGE_URL).getAsString() : null;
                                    String description = currentObject.has(KEY_DESCRIPTION) && !currentObject.get(KEY_DESCRIPTION).isJsonNull() ? currentObject.get(KEY_DESCRIPTION).getAsString() : null;
                                    String sourceCode = currentObject.has(KEY_SOURCE_CODE) && !currentObject.get(KEY_SOURCE_CODE).isJsonNull() ? currentObject.get(KEY_SOURCE_CODE).getAsString() : null;
                                    String showCode = currentObject.has(KEY_SHOW_CODE) && !currentObject.get(KEY_SHOW_CODE).isJsonNull() ? currentObject.get(KEY_SHOW_CODE).getAsString() : null;
                                    // A missing or null newShow counts as false.
                                    boolean newShow = currentObject.has(KEY_NEW_SHOW) && !currentObject.get(KEY_NEW_SHOW).isJsonNull() ? currentObject.get(KEY_NEW_SHOW).getAsBoolean() : false;

                                    ProgramData programData = new ProgramData();
                                    programData.setShowTitle(showTitle);
                                    programData.setStartTime(startTime);
                                    programData.setEndTime(endTime);
                                    programData.setImageURL(imageUrl);
                                    programData.setDescription(description);
                                    programData.setSourceCode(sourceCode);
                                    programData.setShowCode(showCode);
                                    programData.setNewShow(newShow);


                                    // Parse the Upcoming Shows for the current Program Data
                                    JsonElement upcomingShowsElem = null;
                                    // Upcoming shows are optional; without them the ProgramData's
                                    // upcoming list is never set.
                                    if (currentObject.has(KEY_UPCOMING_SHOWS) && !currentObject.get(KEY_UPCOMING_SHOWS).isJsonNull()) {
                                        upcomingShowsElem = currentObject.get(KEY_UPCOMING_SHOWS);
                                    }

                                    if (upcomingShowsElem != null) {

                                        Log.d(TAG, "ProgramData has upcoming shows.");

                                        JsonObject upcomingShowsObject = null;
                                        if (!upcomingShowsElem.isJsonNull()) {
                                            upcomingShowsObject = upcomingShowsElem.getAsJsonObject();
                                        }

                                        if (upcomingShowsObject != null) {

                                            JsonArray upcomingShowsArray = null;
                                            if (upcomingShowsObject.has(KEY_LINE) && !upcomingShowsObject.get(KEY_LINE).isJsonNull()) {
                                                upcomingShowsArray = upcomingShowsObject.get(KEY_LINE).getAsJsonArray();
                                            }

                                            // An empty line array is treated like an absent one:
                                            // nothing is set and the same log message is written.
                                            if (upcomingShowsArray != null && upcomingShowsArray.size() >= 1) {

                                                List<UpcomingShowsData> upcomingShows = new ArrayList<>();

                                                for (int j = 0; j < upcomingShowsArray.size(); j++) {
                                                    JsonObject upcomingShowObject = upcomingShowsArray.get(j).getAsJsonObject();

                                                    String date = upcomingShowObject.has(KEY_DATE) && !upcomingShowObject.get(KEY_DATE).isJsonNull() ? upcomingShowObject.get(KEY_DATE).getAsString() : null;
                                                    String time = upcomingShowObject.has(KEY_TIME) && !upcomingShowObject.get(KEY_TIME).isJsonNull() ? upcomingShowObject.get(KEY_TIME).getAsString() : null;

                                                    Date upcomingStartTime = null;
                                                    Date upcomingEndTime = null;

                                                    // Separate the times to include the date
                                                    if (date != null && time != null) {

                                                        // The time holds a start and an end separated by
                                                        // "-", and each is prefixed with the date and a
                                                        // space. For example, date D with time "20:00-21:00"
                                                        // gives "D 20:00" and "D 21:00". Parts after the
                                                        // second are ignored. A time with no "-" yields a
                                                        // single part, and reading splitTime[1] then throws
                                                        // ArrayIndexOutOfBoundsException, which nothing here
                                                        // catches.
                                                        String[] splitTime = time.split("-");

                                                        String strStartTimeSplit = date + " " + splitTime[0];
                                                        String strEndTimeSplit = date + " " + splitTime[1];

                                                        if (strStartTimeSplit != null && strEndTimeSplit != null) {
                                                            // Both parses share one try block. If the start
                                                            // parses and the end fails, upcomingStartTime keeps
                                                            // its value, upcomingEndTime stays null, and the
                                                            // entry is still added.
                                                            try {
                                                                upcomingStartTime = CalendarUtils.sdfCyneRenUpcomingShows.parse(strStartTimeSplit);
                                                                upcomingEndTime = CalendarUtils.sdfCyneRenUpcomingShows.parse(strEndTimeSplit);
                                                            } catch (ParseException ex) {
                                                                ex.printStackTrace();
                                                                Log.e(TAG, "Failed to parse the start or end dates.", ex);
                                                            }

                                                        } else {
                                                            Log.d(TAG, "No start or end date for upcoming show.");
                                                        }

                                                    }

                                                    // The raw date and time strings are stored even when
                                                    // parsing failed or was skipped. The Date setters
                                                    // run only for non-null values, so a failed parse
                                                    // leaves whatever defaults UpcomingShowsData has.
                                                    UpcomingShowsData upcomingShowsData = new UpcomingShowsData();

                                                    upcomingShowsData.setDate(date);
                                                    upcomingShowsData.setTime(time);

                                                    if (upcomingStartTime != null) {
                                                        upcomingShowsData.setStartDateTime(upcomingStartTime);
                                                    }
                                                    if (upcomingEndTime != null) {
                                                        upcomingShowsData.setEndDateTime(upcomingEndTime);
                                                    }

                                                    // Add the Upcoming Show to the List
                                                    upcomingShows.add(upcomingShowsData);
                                                }

                                                // Set only when at least one line was present, so
                                                // the ProgramData never receives an empty upcoming
                                                // list from here.
                                                programData.setUpcomingShows(upcomingShows);

                                            } else {
                                                Log.d(TAG, "UpcomingShowsData array is null.");
                                            }
                                        } else {
                                            Log.d(TAG, "Could not find UpcomingShowsData for the Current ProgramData in the response");
                                        }
                                    } else {
                                        Log.d(TAG, "No UpcomingShowsData for the Current ProgramData");
                                    }

                                    // Parse and add the Event data
                                    JsonObject eventObject = null;
                                    if (currentObject.has(KEY_EVENT) && !currentObject.get(KEY_EVENT).isJsonNull()) {
                                        eventObject = currentObject.get(KEY_EVENT).getAsJsonObject();
                                    }

                                    // A non-null event key decides only whether event data is
                                    // attached. The context call is given currentObject, the whole
                                    // show entry, and maps it through whatever Gson has for
                                    // EventData.
                                    if (eventObject != null) {
                                        EventData eventData = context.deserialize(currentObject, EventData.class);

                                        programData.setEventData(eventData);
                                    } else {
                                        Log.d(TAG, "No Event information for this ProgramData.");
                                    }

                                    // These three fields are read after the nested sections, but
                                    // they come from the same show entry and have the same null
                                    // handling.
                                    int number = currentObject.has(KEY_NUMBER) && !currentObject.get(KEY_NUMBER).isJsonNull() ? currentObject.get(KEY_NUMBER).getAsInt() : -1;
                                    String currentShow = currentObject.has(KEY_CURRENT_SHOW) && !currentObject.get(KEY_CURRENT_SHOW).isJsonNull() ? currentObject.get(KEY_CURRENT_SHOW).getAsString() : null;
                                    String nextShow = currentObject.has(KEY_NEXT_SHOW) && !currentObject.get(KEY_NEXT_SHOW).isJsonNull() ? currentObject.get(KEY_NEXT_SHOW).getAsString() : null;

                                    programData.setNumber(number);
                                    programData.setCurrentShow(currentShow);
                                    programData.setNextShow(nextShow);

                                    mProgramData.add(programData);
                                } else {
                                    Log.d(TAG, "The current Show was null at the index "+ Integer.toString(i));
                                }
                            }

                            // Reached whenever a show array exists, so an empty array, or one
                            // holding only nulls, returns a parent with an empty list rather than
                            // null.
                            programDataParent = new ProgramDataParent();
                            programDataParent.setmListProgramData(mProgramData);

                        } else {
                            Log.d(TAG, "There are no Show Items for the current day.");
                        }
                    } else {
                        Log.d(TAG, "There are no Shows for the current day.");
                    }
                } else {
                    Log.d(TAG, "Response unsuccessful :" + Integer.toString(responseCode));
                }
            } else {
                Log.d(TAG, "Response Body is null unable to parse.");
            }
        } else {
            Log.d(TAG, "Unable to parse response received is null.");
        }

        // May be null, as described above, so callers must check before reading the list.
        return programDataParent;
    }
}
