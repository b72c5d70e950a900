/*
 * Holds a channel name and its program list, read from JSON through ProgramDataDeserializer and
 * passed between Android components as a Parcelable.
 */
package program.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetra.CyneRen.deserializers.ProgramDataDeserializer;
import com.evtetra.CyneRen.entity.ProgramData;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(ProgramDataDeserializer.class)
public class ProgramListResponse implements Parcelable {
	private String channelName;
	public List<ProgramData> programs;

    public ProgramListResponse() {
    }

	public String getChannelName() {
		return channelName;
	}

    public List<ProgramData> getPrograms() {
        return programs;
    }

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

    public void setPrograms(List<ProgramData> programs) {
        this.programs = programs;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order (programs, then channel name) must match the read order in the Parcel
     * constructor, or each field would be read from the other's position.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(programs);
		out.writeString(channelName);
    }

    public ProgramListResponse(final Parcel in) {
        // A new list is needed because readTypedList fills the list it is given.
        programs = new ArrayList<>();
        in.readTypedList(programs, ProgramData.CREATOR);
		channelName = in.readString();
    }

    /**
     * Creator that Android's Parcelable contract requires; newArray returns an empty array of the
     * requested size.
     */
    public static final Creator<ProgramListResponse> CREATOR = new Creator<ProgramListResponse>() {

        @Override
        public ProgramListResponse createFromParcel(Parcel source) {
            return new ProgramListResponse(source);
        }

        @Override
        public ProgramListResponse[] newArray(int size) {
            return new ProgramListResponse[size];
        }
    };
}
