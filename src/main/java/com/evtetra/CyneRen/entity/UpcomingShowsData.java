/*
 * Moves a later airing's start, end and zone id through an Android Parcel. The dates go as
 * millisecond longs, so both must be non-null when writing. The zone id goes as a string that may
 * be null, and the Parcel constructor reads all three back in that order.
 */
package com.evtetra.CyneRen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A later airing of a program: when it starts and ends, and the zone the times are shown in.
 */
public class UpcomingShowsData implements Parcelable
{
	private Date startDate;
	private Date endDate;
	private String timeZoneId;

	public UpcomingShowsData(Date startDate, Date endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	protected UpcomingShowsData(Parcel in)
	{
		startDate = new Date(in.readLong());
		endDate = new Date(in.readLong());
		timeZoneId = in.readString();
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	/**
	 * Only this setter fills timeZoneId; the constructor leaves it null.
	 */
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
		dest.writeLong(startDate.getTime());
		dest.writeLong(endDate.getTime());
		dest.writeString(timeZoneId);
	}

	public static final Creator<UpcomingShowsData> CREATOR = new Creator<UpcomingShowsData>()
	{
		@Override
		public UpcomingShowsData createFromParcel(Parcel in)
		{
			return new UpcomingShowsData(in);
		}

		@Override
		public UpcomingShowsData[] newArray(int size)
		{
			return new UpcomingShowsData[size];
		}
	};
}
