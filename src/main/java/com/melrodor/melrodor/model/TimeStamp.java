/*
 * Gson model pairing a numeric time with a readable string; time is a boxed Long, so it is null
 * when the JSON omits it.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class TimeStamp {

    @SerializedName("time")
    Long time;
    @SerializedName("readable")
    String readable;

    public Long getTime() {
        return time;
    }

    public String getReadable() {
        return readable;
    }

    @Override
    public String toString() {
        return "TimeStamp{" +
                "time=" + time +
                ", readable='" + readable + '\'' +
                '}';
    }
}
