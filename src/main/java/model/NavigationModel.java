/*
 * Carries a fragment name and a title through Android parcels, so a navigation target can travel
 * in a Parcel; NavigationModelHandler opens that fragment with the title as an argument.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a link sends the user in the app: the fragment to show and its title.
 */
public class NavigationModel implements Parcelable {

    private final String fragmentName;
    private final String title;

    public NavigationModel(String fragmentName, String title) {
        this.fragmentName = fragmentName;
        this.title = title;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping the two reads would
     * put the title into fragmentName.
     */
    protected NavigationModel(Parcel in) {
        fragmentName = in.readString();
        title = in.readString();
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentName);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<NavigationModel> CREATOR = new Creator<NavigationModel>() {
        @Override
        public NavigationModel createFromParcel(Parcel in) {
            return new NavigationModel(in);
        }

        @Override
        public NavigationModel[] newArray(int size) {
            return new NavigationModel[size];
        }
    };
}
