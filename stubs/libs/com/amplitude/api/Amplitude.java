package com.amplitude.api;

/** Stand-in for the Amplitude Android SDK's Amplitude entry point: one shared AmplitudeClient. */
public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
