/*
 * Wraps the JSON "environments" array as a list of Environment, which stays null when the key is
 * absent.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnvironmentList {
    @SerializedName("environments")
    List<Environment> mEnvironments;

    public List<Environment> getEnvironments() {
        return mEnvironments;
    }
}
