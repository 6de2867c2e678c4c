/*
 * Holds the list of ovens from the JSON key "ovens"; in code it is created only through its
 * Builder, which sets that list.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeConnectOvens {
    @SerializedName("ovens") List<Ovens> mOvens;

    /**
     * The builder's list is stored as the same reference, without copying.
     */
    private HomeConnectOvens(Builder builder) {
        mOvens = builder.mOvens;
    }

    public List<Ovens> getOvens() {
        return mOvens;
    }

    public static final class Builder {
        private List<Ovens> mOvens;

        public Builder ovens(List<Ovens> val) {
            mOvens = val;
            return this;
        }

        public HomeConnectOvens build() {
            return new HomeConnectOvens(this);
        }
    }
}
