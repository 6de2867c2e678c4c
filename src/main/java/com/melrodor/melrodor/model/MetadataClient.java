package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;

/**
 * Response part that describes client (device) information like Amplitude.
 */
public class MetadataClient {

    /**
     * Gson fills this from the "amplitude" key. It stays null when the response lacks that key.
     */
    @SerializedName("amplitude")
    private MetadataAmplitude mAmplitude;

    /**
     * Gets the Amplitude part of the client meta data.
     *
     * @return client Amplitude information.
     */
    public MetadataAmplitude getAmplitude() {
        return mAmplitude;
    }
}
