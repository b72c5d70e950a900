/*
 * Wraps the list of ProgramData built by ProgramDataDeserializer so it can be passed through an
 * Android Parcel. writeToParcel writes the list as a typed list, and the Parcel constructor reads
 * it back with ProgramData.CREATOR.
 */
package com.evtetra.CyneRen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProgramDataParent implements Parcelable {

    public List<ProgramData> mListProgramData;

    public ProgramDataParent() {
    }

    /**
     * Always starts from a fresh list and fills it from the parcel; CREATOR.createFromParcel
     * routes here.
     */
    public ProgramDataParent(Parcel in) {
        mListProgramData = new ArrayList<>();
        in.readTypedList(mListProgramData, ProgramData.CREATOR);
    }

    public List<ProgramData> getmListProgramData() {
        return mListProgramData;
    }

    public void setmListProgramData(List<ProgramData> mListProgramData) {
        this.mListProgramData = mListProgramData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mListProgramData);
    }

    public static final Creator<ProgramDataParent> CREATOR = new Creator<ProgramDataParent>() {
        @Override
        public ProgramDataParent createFromParcel(Parcel source) {
            return new ProgramDataParent(source);
        }

        @Override
        public ProgramDataParent[] newArray(int size) {
            return new ProgramDataParent[size];
        }
    };
}
