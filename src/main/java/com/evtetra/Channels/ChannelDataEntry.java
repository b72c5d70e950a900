/*
 * Holds one channel's settings: display fields, day-of-week and date-time strings, three boolean
 * flags, an ID, a sales division, a URL and a map of stream entries keyed by type. It implements
 * Parcelable so that it can travel in an Android Parcel. The Parcel constructor must read the
 * fields in exactly the order that writeToParcel writes them. hashCode joins a subset of the
 * fields into one string and hashes that string. The checked flag is list-selection state only,
 * and it is neither parcelled nor hashed.
 */
package com.evtetra.Channels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ChannelDataEntry implements Parcelable {

    private String strDisplayColor;
    private String strDisplayImageUrl;
    private int intDisplayOrder;
    private String strDisplayText;
    private String strDOW;
    private String strDOWEndTime;
    private String strDOWStartTime;
    private String strEndDateTime;
    private boolean bHasIOA;
    private boolean bHasIROA;
    private boolean bHasCyneRen;
    private String strID;
    private String strCyneRenURL;
    private String strSalesDivision;
    private String strStartDateTime;
    /**
     * Selection state set by ChannelListAdapter. It is not written to the Parcel, so an entry
     * rebuilt from a Parcel always starts unchecked.
     */
    private boolean checked;

    /**
     * Keyed by the stream's Type string, such as "HLS". It stays null when the channel JSON had no
     * Stream entries, because parseChannelConfigStreams sets it only for a non-empty array.
     */
    private Map<String,ChannelStreamEntry> mapStreamTypes;

    /**
     * The JSON parser uses this constructor and fills each field through the setters.
     */
    public ChannelDataEntry() {

    }

    /**
     * Reads values in the same sequence as writeToParcel, so adding, removing or reordering a
     * field in one method must be mirrored in the other. Booleans come back from ints, where any
     * nonzero value means true.
     */
    public ChannelDataEntry(Parcel source) {

        this.strDisplayColor = source.readString();
        this.strDisplayImageUrl = source.readString();
        this.intDisplayOrder = source.readInt();
        this.strDisplayText = source.readString();
        this.strDOW = source.readString();
        this.strDOWEndTime = source.readString();
        this.strDOWStartTime = source.readString();
        this.strEndDateTime = source.readString();
        this.bHasIOA = source.readInt() != 0;
        this.bHasIROA = source.readInt() != 0;
        this.bHasCyneRen = source.readInt() != 0;
        this.strID = source.readString();
        this.strCyneRenURL = source.readString();
        this.strSalesDivision = source.readString();
        this.strStartDateTime = source.readString();
        // The ChannelStreamEntry class loader lets the Parcel find that class's CREATOR when it
        // rebuilds the map values.
        this.mapStreamTypes = source.readHashMap(ChannelStreamEntry.class.getClassLoader());

    }

    public String getDisplayColor() {
        return strDisplayColor;
    }

    public void setDisplayColor(String strDisplayColor) {
        this.strDisplayColor = strDisplayColor;
    }

    public String getDisplayImageUrl() {
        return strDisplayImageUrl;
    }

    public void setDisplayImageUrl(String strDisplayImageUrl) {
        this.strDisplayImageUrl = strDisplayImageUrl;
    }

    public int getDisplayOrder() {
        return intDisplayOrder;
    }

    public void setDisplayOrder(int intDisplayOrder) {
        this.intDisplayOrder = intDisplayOrder;
    }

    public String getDisplayText() {
        return strDisplayText;
    }

    public void setDisplayText(String strDisplayText) {
        this.strDisplayText = strDisplayText;
    }

    public String getDOW() {
        return strDOW;
    }

    public void setDOW(String strDOW) {
        this.strDOW = strDOW;
    }

    public String getDOWEndTime() {
        return strDOWEndTime;
    }

    public void setDOWEndTime(String strDOWEndTime) {
        this.strDOWEndTime = strDOWEndTime;
    }

    public String getDOWStartTime() {
        return strDOWStartTime;
    }

    public void setDOWStartTime(String strDOWStartTime) {
        this.strDOWStartTime = strDOWStartTime;
    }

    public String getEndDateTime() {
        return strEndDateTime;
    }

    public void setEndDateTime(String strSetEndDateTime) {
        this.strEndDateTime = strSetEndDateTime;
    }

    public boolean isHasIOA() {
        return bHasIOA;
    }

    public void setHasIOA(boolean bHasIOA) {
        this.bHasIOA = bHasIOA;
    }

    public boolean isHasIROA() {
        return bHasIROA;
    }

    public void setHasIROA(boolean bHasIROA) {
        this.bHasIROA = bHasIROA;
    }

    public boolean isHasCyneRen() {
        return bHasCyneRen;
    }

    public void setHasCyneRen(boolean bHasCyneRen) {
        this.bHasCyneRen = bHasCyneRen;
    }

    public String getID() {
        return strID;
    }

    public void setID(String strID) {
        this.strID = strID;
    }

    public String getCyneRenURL() {
        return strCyneRenURL;
    }

    public void setCyneRenURL(String strCyneRenURL) {
        this.strCyneRenURL = strCyneRenURL;
    }

    public String getSalesDivision() {
        return strSalesDivision;
    }

    public void setSalesDivision(String strSalesDivision) {
        this.strSalesDivision = strSalesDivision;
    }

    public String getStartDateTime() {
        return strStartDateTime;
    }

    public void setStartDateTime(String strStartDateTime) {
        this.strStartDateTime = strStartDateTime;
    }

    public Map<String,ChannelStreamEntry> getStreamTypes() {
        return mapStreamTypes;
    }

    public void setStreamTypes(Map<String,ChannelStreamEntry> mapStreamTypes) {
        this.mapStreamTypes = mapStreamTypes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Builds one string and hashes it. Display color, the day-of-week and date-time fields, the
     * CyneRen URL and checked are left out. Null strings concatenate as "null". For example, order
     * 2, image "a", text "B", flags false/true/false, ID "7", division "d" and a null map give
     * "2aBfalsetruefalse7d".
     */
    @Override
    public int hashCode() {

        //return string hashcode for string member variables.
        String imgUrl = strDisplayImageUrl;
        String txt = strDisplayText;
        String salesDivision = strSalesDivision;
        // A map's toString prints each value through Object.toString, which uses
        // ChannelStreamEntry's hashCode over URL and type. Its text therefore depends on the
        // stream values and on the map's iteration order.
        String streamTotalValue = this.mapStreamTypes != null ? this.mapStreamTypes.toString() : "";
        String val = intDisplayOrder + imgUrl + txt + bHasIOA + bHasIROA + bHasCyneRen + strID + salesDivision + streamTotalValue;
        return val.hashCode();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Booleans are written
        // as 1 or 0.
        dest.writeString(strDisplayColor);
        dest.writeString(strDisplayImageUrl);
        dest.writeInt(intDisplayOrder);
        dest.writeString(strDisplayText);
        dest.writeString(strDOW);
        dest.writeString(strDOWEndTime);
        dest.writeString(strDOWStartTime);
        dest.writeString(strEndDateTime);
        dest.writeInt(bHasIOA ? 1 : 0);
        dest.writeInt(bHasIROA ? 1 : 0);
        dest.writeInt(bHasCyneRen ? 1 : 0);
        dest.writeString(strID);
        dest.writeString(strCyneRenURL);
        dest.writeString(strSalesDivision);
        dest.writeString(strStartDateTime);
        dest.writeMap(this.mapStreamTypes);
    }

    /**
     * Android uses this factory to rebuild entries from a Parcel, and also to size arrays when it
     * unparcels a list of entries.
     */
    public static final Parcelable.Creator<ChannelDataEntry> CREATOR = new Parcelable.Creator<ChannelDataEntry>() {
        public ChannelDataEntry createFromParcel(Parcel in) {
            return new ChannelDataEntry(in);
        }

        public ChannelDataEntry[] newArray(int size) {
            return new ChannelDataEntry[size];
        }
    };


}
