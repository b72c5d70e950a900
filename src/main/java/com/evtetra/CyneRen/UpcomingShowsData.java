/*
 * Carries an airing's date and time text and its parsed start and end through an Android Parcel.
 * The two strings go first. Each Date then goes as its millisecond time, with -1 standing for
 * null. The Parcel constructor reads the four values back in the order writeToParcel wrote them.
 */
package com.evtetra.CyneRen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One coming airing of a show: its date and time range as the program-guide service gives them,
 * and the parsed start and end.
 */
public class UpcomingShowsData implements Parcelable
{
	private String strDate;
	private String strTime;
	private Date dStartDateTime;
	private Date dEndDateTime;

	public static final Parcelable.Creator<UpcomingShowsData> CREATOR = new Parcelable.Creator<UpcomingShowsData>()
	{
		public UpcomingShowsData createFromParcel(Parcel source)
		{
			return new UpcomingShowsData(source);
		}

		public UpcomingShowsData[] newArray(int size)
		{
			return new UpcomingShowsData[size];
		}
	};

	public UpcomingShowsData()
	{
	}

	public UpcomingShowsData(Parcel source)
	{
		strDate = source.readString();
		strTime = source.readString();
		long lStart = source.readLong();
		long lEnd = source.readLong();
		// -1 marks a Date that was null, so it comes back null. Any other long becomes a Date at
		// that many milliseconds, so 1000 gives a Date one second after the epoch.
		dStartDateTime = lStart == -1 ? null : new Date(lStart);
		dEndDateTime = lEnd == -1 ? null : new Date(lEnd);
	}

	public String getDate() { return strDate; }
	public void setDate(String strDate) { this.strDate = strDate; }
	public String getTime() { return strTime; }
	public void setTime(String strTime) { this.strTime = strTime; }
	public Date getStartDateTime() { return dStartDateTime; }
	public void setStartDateTime(Date dStartDateTime) { this.dStartDateTime = dStartDateTime; }
	public Date getEndDateTime() { return dEndDateTime; }
	public void setEndDateTime(Date dEndDateTime) { this.dEndDateTime = dEndDateTime; }

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(strDate);
		dest.writeString(strTime);
		// writeLong has no null, so -1 is written in place of a missing Date. The constructor
		// turns it back into null.
		dest.writeLong(dStartDateTime == null ? -1 : dStartDateTime.getTime());
		dest.writeLong(dEndDateTime == null ? -1 : dEndDateTime.getTime());
	}
}
