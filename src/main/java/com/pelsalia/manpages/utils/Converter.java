package com.pelsalia.manpages.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Date;

/**
 * Base of the beans: writes this object as JSON and reads JSON back into an object of the same
 * class. Dates go through GsonUTCDateAdapter.
 */
public class Converter {

    private static Gson gson() {
        return new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter()).create();
    }

    public String getJSON() {
        return gson().toJson(this);
    }

    /**
     * Returns null for text that is not JSON of this class.
     */
    public Object getObject(String json) {
        try {
            return gson().fromJson(json, getClass());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
