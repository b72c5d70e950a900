/*
 * Describes one playable stream of a channel: a quality label, the raw type text, a URL and the
 * matching STREAM_TYPE constant. It implements Parcelable, and the enum is written as a
 * Serializable after the three strings. hashCode depends only on the URL and the type text.
 */
package com.evtetra.Channels;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelStreamEntry implements Parcelable {

    /**
     * Each constant's name equals its type string, so STREAM_TYPE.valueOf on text such as "RTSP"
     * returns that constant.
     */
    public enum STREAM_TYPE {
        HLS("HLS"),
        RTSP("RTSP"),
        CAST("CAST");
    	
        private String type;
    
        private STREAM_TYPE(String type) {
            this.type = type;
        }
    
        public String getType() {
            return type;
        }
    }

    private String strQuality;
    private String strType;
    private String strURL;

    private STREAM_TYPE enumStreamType;

    public ChannelStreamEntry() {

    }

    /**
     * The read order must match writeToParcel: quality, type, URL, then the enum.
     */
    public ChannelStreamEntry(Parcel source) {

        this.strQuality = source.readString();
        this.strType = source.readString();
        this.strURL = source.readString();
        this.enumStreamType = (STREAM_TYPE) source.readSerializable();
    }

    public String getQuality() {
        return strQuality;
    }

    public void setQuality(String strQuality) {
        this.strQuality = strQuality;
    }

    public String getType() {
        return strType;
    }

    public void setType(String strType) {
        this.strType = strType;
    }

    public String getURL() {
        return strURL;
    }

    public void setURL(String strURL) {
        this.strURL = strURL;
    }

    public void setStreamType(STREAM_TYPE stream) {
        this.enumStreamType = stream;
    }

    public STREAM_TYPE getStreamType() {
        return this.enumStreamType;
    }

    /**
     * Hashes the URL followed by the type text. For example, URL "u" and type "HLS" give "uHLS".
     * Null fields become "null".
     */
    @Override
    public int hashCode() {
    	String str = strURL + strType;
        return str.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.strQuality);
        dest.writeString(this.strType);
        dest.writeString(this.strURL);
        dest.writeSerializable(this.enumStreamType);
    }

    /**
     * Android's Parcel calls this factory to rebuild entries, including the map values inside
     * ChannelDataEntry.
     */
    public static final Creator<ChannelStreamEntry> CREATOR = new Parcelable.Creator<ChannelStreamEntry>() {
        public ChannelStreamEntry createFromParcel(Parcel in) {
            return new ChannelStreamEntry(in);
        }

        public ChannelStreamEntry[] newArray(int size) {
            return new ChannelStreamEntry[size];
        }
    };
}
