// Stand-in for Amplitude's Identify (analytics is not rebuilt): the user properties to set.
package com.amplitude.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    final JSONObject properties = new JSONObject();

    public Identify set(String property, JSONArray value) {
        try {
            properties.put(property, value);
        } catch (JSONException ignored) {
        }
        return this;
    }
}
