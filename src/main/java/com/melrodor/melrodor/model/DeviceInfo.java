/*
 * Public fields describing the device and its screen, written to JSON under snake_case keys such
 * as "device_model" and "screen_width".
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("device_type") public String deviceType;
    @SerializedName("device_model") public String deviceModel;
    @SerializedName("screen_width") public int width;
    @SerializedName("screen_height") public int height;
    @SerializedName("screen_dpi") public int dpi;
    @SerializedName("screen_orientation") public String orientation;
}
