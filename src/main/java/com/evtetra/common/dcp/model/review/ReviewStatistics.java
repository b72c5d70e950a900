/*
 * An immutable average rating and review count that can be written to a Parcel, so it can be put
 * in an Intent or Bundle.
 */
package com.evtetra.common.dcp.model.review;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product's review statistics: the average overall rating and the number of reviews.
 */
public class ReviewStatistics implements Parcelable {

    private final float averageOverallRating;
    private final int totalReviewCount;

    /**
     * With no arguments the statistics are a 0 rating from 0 reviews.
     */
    public ReviewStatistics() {
        this(0f, 0);
    }

    public ReviewStatistics(float averageOverallRating, int totalReviewCount) {
        this.averageOverallRating = averageOverallRating;
        this.totalReviewCount = totalReviewCount;
    }

    public float getAverageOverallRating() {
        return averageOverallRating;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: the float first, then the int; if the two
        // sides differ, the values are misread.
        dest.writeFloat(averageOverallRating);
        dest.writeInt(totalReviewCount);
    }

    public static final Creator<ReviewStatistics> CREATOR = new Creator<ReviewStatistics>() {
        @Override
        public ReviewStatistics createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readFloat runs before readInt, in the
            // order they were written.
            return new ReviewStatistics(in.readFloat(), in.readInt());
        }

        @Override
        public ReviewStatistics[] newArray(int size) {
            return new ReviewStatistics[size];
        }
    };
}
