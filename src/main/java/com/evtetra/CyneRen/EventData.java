/*
 * Moves the four strings of a special event through an Android Parcel. writeToParcel and the
 * Parcel constructor must use the same order (name, all-day indicator, start, end), because a
 * Parcel is read back by position. CREATOR lets Android rebuild instances through that
 * constructor.
 */
package com.evtetra.CyneRen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A program's special event (its name, whether it lasts all day, its dates), as
 * EventDataDeserializer reads it.
 */
public class EventData implements Parcelable
{
	private String strEventName;
	private String strAllDayEventInd;
	private String strStartDate;
	private String strEndDate;

	public static final Parcelable.Creator<EventData> CREATOR = new Parcelable.Creator<EventData>()
	{
		public EventData createFromParcel(Parcel source)
		{
			return new EventData(source);
		}

		public EventData[] newArray(int size)
		{
			return new EventData[size];
		}
	};

	public EventData()
	{
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them, so a new field has to go in the same
	 * place in both methods.
	 */
	public EventData(Parcel source)
	{
		strEventName = source.readString();
		strAllDayEventInd = source.readString();
		strStartDate = source.readString();
		strEndDate = source.readString();
	}

	public String getStrEventName() { return strEventName; }
	public void setStrEventName(String strEventName) { this.strEventName = strEventName; }
	public String getStrAllDayEventInd() { return strAllDayEventInd; }
	public void setStrAllDayEventInd(String strAllDayEventInd) { this.strAllDayEventInd = strAllDayEventInd; }
	public String getStrStartDate() { return strStartDate; }
	public void setStrStartDate(String strStartDate) { this.strStartDate = strStartDate; }
	public String getStrEndDate() { return strEndDate; }
	public void setStrEndDate(String strEndDate) { this.strEndDate = strEndDate; }

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Null strings are written as they are; writeString and readString carry null through.
		dest.writeString(strEventName);
		dest.writeString(strAllDayEventInd);
		dest.writeString(strStartDate);
		dest.writeString(strEndDate);
	}
}
