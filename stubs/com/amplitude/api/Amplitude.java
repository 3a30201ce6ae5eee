// Stand-in for Amplitude (analytics is not rebuilt): hands out the one client.
package com.amplitude.api;

public class Amplitude {
    public static AmplitudeClient getInstance() {
        return AmplitudeClient.getInstance();
    }
}
