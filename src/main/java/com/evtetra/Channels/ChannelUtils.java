/*
 * Loads the channel list from a video settings JSON download and builds a ChannelDataEntry, with
 * its streams, for each element in App[0].Channel. It stores the chosen channel's sales division
 * in the default SharedPreferences under GlobalCommon.SELECTED_CHANNEL. It resolves that saved
 * value against GlobalCommon.videoChannels. It also shows the channel-picking dialog built on
 * ChannelListAdapter, and that dialog's selection is what writes the preference.
 */
package com.evtetra.Channels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtils {

    private static final String TAG = ChannelUtils.class.getSimpleName();

    /**
     * Clears the caller's list before anything else, then fills it in place. The method returns
     * null when any level is missing: no download, no qWebServicesAppVideoSettings, no App array,
     * no object at App[0], or no Channel array. The caller's list is left empty in those cases. A
     * channel element that is not an object is added as a null entry.
     */
    public static List<ChannelDataEntry> getChannels(List<ChannelDataEntry> channelData, String videoSettingsUrl) {

        channelData.clear();
        JSONObject channelInfo = UtilityQVC.downloadJSON(videoSettingsUrl);

        if (channelInfo == null) {

            Log.d(TAG, "Response is null. No Channel Information.");

            channelData = null;

        } else {

            channelInfo = channelInfo.optJSONObject("qWebServicesAppVideoSettings");


            if (channelInfo != null) {
                JSONArray app = channelInfo.optJSONArray("App");



                if (app != null) {

                    JSONObject appData = app.optJSONObject(0);

                    if (appData != null) {

                        JSONArray channels = appData.optJSONArray("Channel");
                        // The loop below still checks channels for null, so a missing array adds
                        // nothing and the method returns null.
                        if (channels == null) channelData = null;
                        String name = appData.optString("name");

                        Log.d(TAG, "Parsing data for " + name);


                        for (int i = 0; channels != null && i < channels.length(); i++) {
                            try {
                                // A JSONException skips only this channel, and the rest are still
                                // parsed.
                                channelData.add(parseChannelConfig(channels.optJSONObject(i)));
                            } catch (JSONException e) {

                                Log.w(TAG, "getChannels ", e);
                            }
                        }

                    } else {

                        Log.d(TAG, "App Data is null.");

                        channelData = null;

                    }


                } else {

                    Log.d(TAG, "Channel Parent response is null.");

                    channelData = null;

                }

            } else {

                Log.d(TAG, "Failed to parse top level element in response.");

                channelData = null;

            }
        }

        return channelData;

    }

    /**
     * Each opt call returns a default instead of throwing when a key is missing: "" for strings, 0
     * for ints and false for booleans. A channel with no DisplayText therefore gets "", not null.
     */
    private static ChannelDataEntry parseChannelConfig(JSONObject channelInfo) throws JSONException {

        ChannelDataEntry channel;

        if (channelInfo != null) {

            channel = new ChannelDataEntry();

            channel.setDisplayColor(channelInfo.optString("DisplayColor"));
            channel.setDisplayImageUrl(channelInfo.optString("DisplayImageURL"));
            channel.setDisplayOrder(channelInfo.optInt("DisplayOrder"));
            channel.setDisplayText(channelInfo.optString("DisplayText"));
            channel.setDOW(channelInfo.optString("DOW"));
            channel.setDOWEndTime(channelInfo.optString("DOWEndTime"));
            channel.setDOWStartTime(channelInfo.optString("DOWStartTime"));
            channel.setEndDateTime(channelInfo.optString("EndDateTime"));
            channel.setHasIOA(channelInfo.optBoolean("HasIOA"));
            channel.setHasIROA(channelInfo.optBoolean("HasIROA"));
            channel.setHasCyneRen(channelInfo.optBoolean("HasCyneRen"));
            channel.setID(channelInfo.optString("ID"));
            channel.setCyneRenURL(channelInfo.optString("CyneRenURL"));
            channel.setSalesDivision(channelInfo.optString("SalesDivision"));
            channel.setStartDateTime(channelInfo.optString("StartDateTime"));

            parseChannelConfigStreams(channel, channelInfo.optJSONArray("Stream"));

        } else {

            Log.d(TAG, "Response is null for the Current Channel.");

            channel = null;
        }

        return channel;

    }

    /**
     * Builds a map keyed by type text. Later streams of the same type replace earlier ones: for
     * example, two HLS entries leave only the second. A stream whose Type is not an exact
     * STREAM_TYPE name is skipped. If every stream is skipped, an empty map is still set.
     */
    private static void parseChannelConfigStreams(ChannelDataEntry channelEntry, JSONArray streamArray) throws JSONException {

        if (streamArray != null && streamArray.length() >= 1) {

            ChannelStreamEntry streamData;
          JSONObject stream;
          Map<String, ChannelStreamEntry> streams = new HashMap<String, ChannelStreamEntry>();
            for (int i = 0; i < streamArray.length(); i++) {

                stream = streamArray.optJSONObject(i);
                streamData = new ChannelStreamEntry();

                streamData.setQuality(stream.optString("Quality"));
                streamData.setType(stream.optString("Type"));
                // Type must exactly match HLS, RTSP or CAST. Otherwise valueOf throws
                // IllegalArgumentException, which is not a JSONException, and the stream is skipped.
                try {
                    streamData.setStreamType(ChannelStreamEntry.STREAM_TYPE.valueOf(stream.optString("Type")));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "parseChannelConfigStreams ", e);
                    continue;
                }
                streamData.setURL(stream.optString("URL"));

                // getType already returns the Type string, and toString returns that same string.
                streams.put(streamData.getType().toString(), streamData);

            }

            channelEntry.setStreamTypes(streams);

        } else {

            Log.d(TAG, "Null Stream for the current Channel.");

        }

    }

    /**
     * Reads the sales division of videoChannels.get(0), so the list must hold at least one
     * channel. The wrapping listener saves the picked channel's sales division, forwards the pick,
     * then dismisses the dialog. When the caller's listener is null, nothing is saved, but the
     * dialog still closes.
     */
    public static void showChannelDialog(final Activity context, List<ChannelDataEntry> videoChannels, final ChannelListAdapter.ChannelSelectorListener channelListener) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.channel_list_dialog, null);

        ListView mListViewChannels = (ListView) dialogView.findViewById(R.id.listViewChannels);

        final ChannelListAdapter mAdapter = new ChannelListAdapter(context, videoChannels, videoChannels.get(0).getSalesDivision());
        mListViewChannels.setAdapter(mAdapter);


        final android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(context.getResources().getString(R.string.text_channel_list_dialog_title));

        final android.app.AlertDialog dialog = dialogBuilder.create();

        mAdapter.setChannelListener(new ChannelListAdapter.ChannelSelectorListener() {

            @Override
            public void onChannelSelected(ChannelDataEntry channel, int pos) {

                if (channelListener != null) {
                    // commit writes synchronously, so getChannelDataEntryFromSettings sees the new
                    // value as soon as the caller's listener runs.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString(GlobalCommon.SELECTED_CHANNEL, channel.getSalesDivision()).commit();

                    channelListener.onChannelSelected(channel, pos);
                }
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    public static ChannelDataEntry getChannelDataEntryFromSettings(Context context) {
        return getChannelDataEntryFromSettings(context, false);
    }

    /**
     * Finds the entry whose sales division equals the saved one. When defaulIfHasNoIroa is true
     * and that entry has no IROA, the first channel is returned instead. A saved value with no
     * match returns null. With nothing saved, the first channel is returned if the list is not
     * empty.
     */
    public static ChannelDataEntry getChannelDataEntryFromSettings(Context context, boolean defaulIfHasNoIroa) {

        ChannelDataEntry entry = null;

        String selectedChannel = PreferenceManager.getDefaultSharedPreferences(context).getString(GlobalCommon.SELECTED_CHANNEL, null);

        if (selectedChannel != null && GlobalCommon.videoChannels != null && GlobalCommon.videoChannels.size() >= 1) {
            for (ChannelDataEntry match : GlobalCommon.videoChannels) {
                // optString never stores null, so calling equals on the sales division is fine for
                // parsed entries.
                if (match.getSalesDivision().equals(selectedChannel)) {
                    entry = match;

                    // fall back to the first channel when the match has no IROA and a default is wanted
                    if (defaulIfHasNoIroa && !match.isHasIROA())
                        entry = GlobalCommon.videoChannels.get(0);

                    break;
                }
            }

        } else {
            // no saved selection: default to the first channel in the list
            if (GlobalCommon.videoChannels.size() > 0) {
                entry = GlobalCommon.videoChannels.get(0);
            }
        }


        return entry;
    }

    public static String getChanelSalesDivisionFromPrefs(Context context) {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultPrefs.getString(GlobalCommon.SELECTED_CHANNEL, null);
    }

    /**
     * Writes only when newChannel is not blank and differs from the stored value, or when the
     * stored value is missing or blank. Null or whitespace input leaves the preference unchanged.
     * For example, stored "a" and new "a" cause no write.
     */
    public static void saveChannelSalesDivisionToPrefs(Context context, String newChannel) {

        SharedPreferences defaulPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String currentSavedChannel = null;

        if (newChannel != null && newChannel.trim().length() > 0) {
            currentSavedChannel = defaulPrefs.getString(GlobalCommon.SELECTED_CHANNEL, null);
            if (currentSavedChannel == null || currentSavedChannel.trim().length() <= 0) {

                SharedPreferences.Editor prefsEditor = defaulPrefs.edit();
                prefsEditor.putString(GlobalCommon.SELECTED_CHANNEL, newChannel);
                prefsEditor.commit();

            } else {
                if (!newChannel.equals(currentSavedChannel)) {
                    SharedPreferences.Editor prefsEditor = defaulPrefs.edit();
                    prefsEditor.putString(GlobalCommon.SELECTED_CHANNEL, newChannel);
                    prefsEditor.commit();
                }
            }
        }
    }

    /**
     * After removal, getChannelDataEntryFromSettings falls back to the first channel.
     */
    public static void resetChannel(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(GlobalCommon.SELECTED_CHANNEL).commit();
    }

    /**
     * Returns true as soon as one entry has IROA. A null or empty list returns false.
     */
    public static boolean hasChannels(List<ChannelDataEntry> channels) {

        boolean hasIroaResult = false;

        if (channels != null && channels.size() >= 1) {
            for (ChannelDataEntry entry : channels)
            {
                if (entry.isHasIROA()) {
                    hasIroaResult = true;
                    break;
                }
            }

        }


        return hasIroaResult;
    }
    
    /**
     * The filtered copy is what the dialog shows, so the caller must ensure at least one IROA
     * channel exists, because showChannelDialog reads the first element.
     */
    public static void showEnabledChannelsDialog(Activity context, ArrayList<ChannelDataEntry> chs, final ChannelListAdapter.ChannelSelectorListener channelListener) {
		ArrayList<ChannelDataEntry> channelsCopy= new ArrayList<ChannelDataEntry>();
		// only add those channels which have IROA
		for (ChannelDataEntry channel: chs) {
			if (channel.isHasIROA()) {
				channelsCopy.add(channel);
			}
		}
		showChannelDialog(context, channelsCopy, channelListener);
	}
}
