/*
 * Holds an average score and a vote count from JSON. The only constructor takes a Builder, which
 * can start from an existing Rating through clone and then change either value.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Rating {

    @SerializedName("average")
    float mAverage;

    @SerializedName("votes")
    int mVotes;

    public Rating(Builder builder){
        mAverage = builder.mAverage;
        mVotes  = builder.mVotes;
    }

    public float getAverage() {
        return mAverage;
    }

    public int getVotes() {
        return mVotes;
    }

    public static class Builder {
        private float mAverage;
        private int mVotes;

        /**
         * Copies both values, so build() right after clone gives a Rating with the same average
         * and votes.
         */
        public Builder clone(Rating rating) {
            this.mAverage = rating.mAverage;
            this.mVotes = rating.mVotes;
            return this;
        }
        /**
         * The int argument is widened to float, so average(4) stores 4.0.
         */
        public Builder average(int val) {
            mAverage = val;
            return this;
        }
        public Builder votes(int val) {
            mVotes = val;
            return this;
        }
        public Rating build() {
            return new Rating(this);
        }
    }
}
