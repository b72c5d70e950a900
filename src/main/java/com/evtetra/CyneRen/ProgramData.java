/*
 * Holds one program listing's show details, upcoming shows and event. Gson fills it from JSON
 * through the @SerializedName keys, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move thirteen fields in one fixed order, and CREATOR
 * lets Android call that constructor when unpacking. Start and end times are kept as text and only
 * turned into Date values when read, through one shared format.
 */
package com.evtetra.CyneRen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramData implements Parcelable {
	
	@SerializedName("showTitle")
	private String 					strShowTitle;
	@SerializedName("startTime")
	private String 					strStartTime;
	@SerializedName("endTime")
	private String 					strEndTime;
	@SerializedName("imageURL")
	private String 					strImageURL;
	@SerializedName("description")
	private String 					strDescription;
	@SerializedName("sourceCode")
	private String 					strSourceCode;
	@SerializedName ("showCode")
	private String 					strShowCode;
	@SerializedName("newShow")
	private boolean					bNewShow;
	@SerializedName("upcomingShows")
	private List<UpcomingShowsData> mListUpcomingShows;
	/**
	 * Gson leaves this null when the JSON has no "event" key, and it is written and read as a
	 * nested Parcelable.
	 */
	@SerializedName("event")
	private EventData 				mEventData;
	@SerializedName("nbr")
	private int						intNumber;
	@SerializedName("currentShow")
	private String					strCurrentShow;
	@SerializedName("nextShow")
	private String 					strNextShow;
	
    /**
     * This is static, so every instance parses with this one object. The pattern expects a
     * four-digit year, month and day, then a 24-hour hour and minute.
     */
    private static DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
    public ProgramData() {}
    
    public static final Parcelable.Creator<ProgramData> CREATOR = new Parcelable.Creator<ProgramData>() 
    {
	public ProgramData createFromParcel(Parcel source) 
	{
		return new ProgramData(source);
	}
	
	public ProgramData[] newArray(int size) 
	{
		return new ProgramData[size];
	}
	};

	/**
	 * Fields are read in exactly the order writeToParcel writes them; moving, adding or removing a
	 * read without the matching write shifts every later field.
	 */
	public ProgramData(Parcel source) 
	{
		strShowTitle = source.readString();
		strStartTime = source.readString();
		strEndTime = source.readString();
		strImageURL = source.readString();
		strDescription = source.readString();
		strSourceCode = source.readString();
		strShowCode = source.readString();
		// The boolean travels as an int: 0 means false and any other value means true.
		bNewShow = (source.readInt() == 0 ? false : true);
        // readTypedList fills an existing list, so a fresh one is made first and each element is
        // rebuilt by UpcomingShowsData.CREATOR.
        mListUpcomingShows = new ArrayList<UpcomingShowsData>();
		source.readTypedList(mListUpcomingShows, UpcomingShowsData.CREATOR);
		mEventData = source.readParcelable(EventData.class.getClassLoader());
		intNumber = source.readInt();
		strCurrentShow = source.readString();
		strNextShow = source.readString();
	}

	public String getShowTitle() {
		return strShowTitle;
	}

	public void setShowTitle(String strShowTitle) {
		this.strShowTitle = strShowTitle;
	}

	public Date getStartTime() 
	{
		Date date;
		
		try 
		{
			// On a ParseException the current time is returned instead, so text such as "19:30"
			// alone yields now rather than an error. DateFormat.parse reads from the start and may
			// ignore trailing text, so a value with seconds appended still parses to the minute.
			date = sdf.parse(strStartTime);
		} 
		catch (ParseException pe) 
		{
			date = new Date();
		}
		return date;
	}

	public void setStartTime(String strStartTime) 
	{
		this.strStartTime = strStartTime;
	}

	public Date getEndTime() 
	{
		Date date;
		
		try 
		{
			// This has the same fallback as getStartTime: unparseable text gives the current time.
			date = sdf.parse(strEndTime);
		} 
		catch (ParseException pe) 
		{
			date = new Date();
		}
		return date;
	}

	public void setEndTime(String strEndTime) 
	{
		this.strEndTime = strEndTime;
	}

	public String getImageURL() 
	{
		return strImageURL;
	}
	
	public void setImageURL(String strImageURL) 
	{
		this.strImageURL = strImageURL;
	}
	
	public String getDescription() 
	{
		return strDescription;
	}
	
	public void setDescription(String strDescription) 
	{
		this.strDescription = strDescription;
	}
	
	public String getSourceCode() 
	{
		return strSourceCode;
	}
	
	public void setSourceCode(String strSourceCode) 
	{
		this.strSourceCode = strSourceCode;
	}
	
	public String getShowCode() 
	{
		return strShowCode;
	}
	
	public void setShowCode(String strShowCode) 
	{
		this.strShowCode = strShowCode;
	}
	
	public boolean getNewShow() 
	{
		return bNewShow;
	}
	
	public void setNewShow(boolean bNewShow) 
	{
		this.bNewShow = bNewShow;
	}
	
	public List<UpcomingShowsData> getUpcomingShows() 
	{
		return mListUpcomingShows;
	}
	
	public void setUpcomingShows(List<UpcomingShowsData> mListUpcomingShows) 
	{
		this.mListUpcomingShows = mListUpcomingShows;
	}
	
	public EventData getEventData() 
	{
		return mEventData;
	}
	
	public void setEventData(EventData mEventData) 
	{
		this.mEventData = mEventData;
	}
	
	public int getNumber() 
	{
		return intNumber;
	}
	
	public void setNumber(int intNumber) 
	{
		this.intNumber = intNumber;
	}
	
	public String getCurrentShow() 
	{
		return strCurrentShow;
	}
	
	public void setCurrentShow(String strCurrentShow) 
	{
		this.strCurrentShow = strCurrentShow;
	}
	
	public String getNextShow() 
	{
		return strNextShow;
	}
	
	public void setNextShow(String strNextShow) 
	{
		this.strNextShow = strNextShow;
	}
	
	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strShowTitle);
		dest.writeString(strStartTime);
		dest.writeString(strEndTime);
		dest.writeString(strImageURL);
		dest.writeString(strDescription);
		dest.writeString(strSourceCode);
		dest.writeString(strShowCode);
		dest.writeInt(bNewShow == false ? 0 : 1);
		dest.writeTypedList(mListUpcomingShows);
		// The nested EventData is written with its class name so that readParcelable can find its
		// creator through EventData's class loader.
		dest.writeParcelable(mEventData, 0);
		dest.writeInt(intNumber);
		dest.writeString(strCurrentShow);
		dest.writeString(strNextShow);
	}
}
