/*
 * Keeps program details in static concurrent maps under "showCode:salesDivCode" keys, with a
 * parallel map of last-access times that makes an entry expire one hour after its last read.
 * getProgramForDate checks the cache first; that lookup evicts a stale entry and refreshes the
 * time of a live one. On a miss it queries the program web service, stamps each program with the
 * channel's time zone, picks the show running now (else the next one, else the first) and caches
 * that show.
 */
package program.guide;

import android.text.TextUtils;

import com.evtetra.CyneRen.entity.ProgramData;
import com.evtetra.CyneRen.entity.UpcomingShowsData;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.util2.ApiConstants;
import app.util2.DateFormats;

import logging.Logger;

public final class ProgramDataCache {
	public static final ConcurrentHashMap<String, HashMap<Date, ProgramListResponse>> responseCache = new ConcurrentHashMap<>();

	public static final ConcurrentHashMap<String, ProgramData> programDetailCache = new ConcurrentHashMap<>();
	/**
	 * Last insert or read time for each key, checked by evictStaleEntry; being private, it is
	 * written only by this class.
	 */
	private static final ConcurrentHashMap<String, Date> lastAccessedCache = new ConcurrentHashMap<>();


    /**
     * The first write wins: an existing key is neither replaced nor re-timestamped, and null data
     * is only logged. Show code X with division Y is stored under "X:Y".
     */
    public static void cacheProgramData(ProgramData data, String salesDivCode) {

		if (data != null) {
			String showCode = data.getShowCode();
			String key      = showCode + ":" + salesDivCode;

			if (programDetailCache.get(key) == null) {
				programDetailCache.put(key, data);
				lastAccessedCache.put(key, new Date());
				Logger.d("Program data with key: " + key + " added to details cache and last accessed cache.");
			} else {
				Logger.d("Program data with key: " + key + " already exists.");
			}
		} else{
			Logger.d("Data is null.");
		}

    }


    public static ProgramData getProgramForDate(Date date, String cacheKey) {

		// On a cache hit no network call is made, so the date only reaches the log line.
		ProgramData programData = getCachedProgram(cacheKey);

		DateFormat df = DateFormats.programDateFormat();

		String fDate = df.format(date);
		Logger.d("Date formatted to: " + fDate);
		if (programData == null) {
			// Key "ABC:D1" gives show code ABC and division D1; a key without a colon keeps the
			// built-in default division.
			String showCode = cacheKey.split(":")[0];

			String salesDivCode = "QVC";

			if (1 < cacheKey.split(":").length) {
				salesDivCode = cacheKey.split(":")[1];
			}

			Logger.d("Fetching data from showcode service : " + showCode);

			ProgramListResponse response;
			HashMap<String, ProgramListResponse> dateToProgramDataList = new HashMap<>();

			StringBuilder  urlBuilder = new StringBuilder(ApiConstants.cyneRenUrl);

			urlBuilder.append("showcode?")
					.append("&showCode=" + showCode)
					.append("&salesDivCode=" + salesDivCode)
					.append("&programDate=" + fDate);

			// The time-zone parameter is appended only when a non-empty default zone code exists.
			String timeZone = ProgramTimeZones.getDefaultTimeZoneId();

			if (!TextUtils.isEmpty(timeZone)) {
				urlBuilder.append("&timeZone=").append(timeZone);
			}

			urlBuilder.append("&output=").append("json");
			String url = urlBuilder.toString();
			// A null response leaves programData null, so nothing is cached and null is returned.
			response = ProgramApiClient.fetchPrograms(url);

			if (response != null) {
				dateToProgramDataList.put(cacheKey, response);
				List<ProgramData> programsList = response.getPrograms();

				Date now = new Date();
				// Each program and its upcoming shows get the zone resolved from the channel name,
				// or the device default when none resolves. resolveTimeZone can throw
				// IllegalArgumentException for the fixed-country codes, and that exception leaves
				// this method.
				if (response.getChannelName() != null) {
					TimeZone timeZone2 = ProgramTimeZones.resolveTimeZone(response.getChannelName(), new Date());
					if (timeZone2 == null) {
						timeZone2 = TimeZone.getDefault();
					}

					for (ProgramData p : programsList) {
						p.setTimeZoneId(timeZone2.getID());
						List<UpcomingShowsData> upcomingShows = p.getUpcomingShows();
						if (upcomingShows != null) {
							for (UpcomingShowsData s : upcomingShows) {
								s.setTimeZoneId(timeZone2.getID());
							}
						}
					}
				}

				// The last show running now wins; otherwise the first show starting later
				ProgramData liveShow = null;
				// A show running now, or starting exactly now, is taken, and later running shows
				// override it. Without one, the first show starting after now is taken and ends the
				// scan.
				for (ProgramData p : programsList) {
					// With now at 10:30 and shows 9:00-10:00, 10:00-11:00 and 11:00-12:00, the
					// second one matches and no later show replaces it.
					if ((p.getStartDate().before(now) && p.getEndDate().after(now)) ||
							p.getStartDate().equals(now) || (now.after(p.getStartDate()) && now.before(p.getEndDate()))) {
						Logger.d("Found matching show for now!");
						liveShow = p;
					} else if (liveShow == null && p.getStartDate().after(now)) {
						Logger.d("Getting a different show after now");
						liveShow = p;
						break;
					}

				}

				programData = liveShow;

				// If every show has already ended (for example all before 13:00 when it is 13:00),
				// the first program is used; an empty list leaves null.
				if (liveShow == null && !programsList.isEmpty()) {
					programData = programsList.get(0);
					Logger.d("No show for now returning the first option");
				}
				// Stored under the chosen program's own show code, which matches the requested key
				// only when the service returned that same show code.
				cacheProgramData(programData, salesDivCode);

			}
		}

        return programData;
    }

    public static ProgramData getCachedProgram(String key) {
        if (key != null) {
            // Eviction runs before the lookup, so an expired entry is reported as missing.
            evictStaleEntry(key);
            if (programDetailCache.get(key) != null) {
				ProgramData data = programDetailCache.get(key);
                // Refreshing the read time pushes expiry out by another hour.
                touchLastAccessed(key, new Date());
                Logger.d("Found in detail cache " + key);
                return data;
            }
            Logger.d("Could not find a program by the name "+ key);
        }
        return null;
    }

    private static void evictStaleEntry(final String detailCacheKey) {
        final Date now = new Date();
        if (lastAccessedCache.get(detailCacheKey) != null) {
            // Last read at 10:00 and checked at 11:00 gives exactly 3,600,000 ms, so the entry is
            // removed; checked at 10:59, it stays.
            long diffMillis = now.getTime() - lastAccessedCache.get(detailCacheKey).getTime();

            // entries expire one hour after they were last accessed
            if(3600000L <= diffMillis) {
                Logger.d("Removing detailCacheKey = " + detailCacheKey + " " +
						"from lastAccessedShowDetailCache & showDetailCache");
                programDetailCache.remove(detailCacheKey);
                lastAccessedCache.remove(detailCacheKey);
            }
        } else {
            // A key without a timestamp is left in place.
            Logger.d("Show detail cache key = " + detailCacheKey + " not in lastAccessedShowDetailCache");
        }
    }


	/**
	 * Drops both the detail and its timestamp; an absent key is only logged.
	 */
	public static void removeProgram(final String id) {

		if (programDetailCache.get(id) != null) {
			programDetailCache.remove(id);
			lastAccessedCache.remove(id);
			Logger.d("Program data with key: " + id + " removed from detail and last accessed cache.");
		} else {
			Logger.d("Program data with key: " + id + " does not exist in cache.");
		}
	}


    /**
     * Only an existing timestamp is refreshed; none is created, so an evicted key is not revived.
     */
    private static void touchLastAccessed(String id, Date now) {

		if (lastAccessedCache.get(id) != null) {
			lastAccessedCache.replace(id, now);
			Logger.d("Updating the last accessed details cache : " + id);
		} else {
			Logger.d("key not found in last access cache " + id);
		}
    }


}
