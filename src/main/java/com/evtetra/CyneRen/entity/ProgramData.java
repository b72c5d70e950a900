/*
 * Moves one program through an Android Parcel. The upcoming airings go as a typed list read back
 * through UpcomingShowsData's CREATOR. The Parcel constructor reads show code, title, start, end,
 * airings and zone id in the order writeToParcel writes them. Both dates go as millisecond longs,
 * so they must be set before parceling.
 */
package com.evtetra.CyneRen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A program of the TV guide: its show code and title, when it airs, its later airings, and the
 * zone the times are shown in.
 */
public class ProgramData implements Parcelable
{
	private String showCode;
	private String title;
	private Date startDate;
	private Date endDate;
	/**
	 * The initializer gives the Parcel constructor a list for readTypedList to fill. The public
	 * constructor replaces it with the caller's list.
	 */
	private List<UpcomingShowsData> upcomingShows = new ArrayList<>();
	private String timeZoneId;

	public ProgramData(String showCode, String title, Date startDate, Date endDate, List<UpcomingShowsData> upcomingShows)
	{
		this.showCode = showCode;
		this.title = title;
		this.startDate = startDate;
		this.endDate = endDate;
		this.upcomingShows = upcomingShows;
	}

	protected ProgramData(Parcel in)
	{
		showCode = in.readString();
		title = in.readString();
		startDate = new Date(in.readLong());
		endDate = new Date(in.readLong());
		in.readTypedList(upcomingShows, UpcomingShowsData.CREATOR);
		// The public constructor never sets the zone id; only setTimeZoneId does. It travels
		// through the Parcel as a string that may be null.
		timeZoneId = in.readString();
	}

	public String getShowCode()
	{
		return showCode;
	}

	public String getTitle()
	{
		return title;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public List<UpcomingShowsData> getUpcomingShows()
	{
		return upcomingShows;
	}

	public void setTimeZoneId(String timeZoneId)
	{
		this.timeZoneId = timeZoneId;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(showCode);
		dest.writeString(title);
		dest.writeLong(startDate.getTime());
		dest.writeLong(endDate.getTime());
		dest.writeTypedList(upcomingShows);
		dest.writeString(timeZoneId);
	}

	public static final Creator<ProgramData> CREATOR = new Creator<ProgramData>()
	{
		@Override
		public ProgramData createFromParcel(Parcel in)
		{
			return new ProgramData(in);
		}

		@Override
		public ProgramData[] newArray(int size)
		{
			return new ProgramData[size];
		}
	};
}
