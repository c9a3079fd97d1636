/*
 * Gson adapter that writes Date values as English strings of day name, day, month name, year, time
 * and zone, and parses them back with the same pattern. Both directions share the one
 * SimpleDateFormat built in the constructor.
 */
package com.pelsalia.manpages.utils;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    String TAG = "GsonUTCDateAdapter";
    private final DateFormat dateFormat;

    public GsonUTCDateAdapter() {
        dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        // Fixes formatting to UTC, so serialized text carries the UTC zone whatever the device
        // zone is. Parsing still honours the zone written in the text.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Date d ;
        try {
            Log.d(TAG,"deserialize input : "+jsonElement.getAsString());
            // Text that does not match the pattern falls back to the current time instead of
            // failing, so a malformed date becomes now.
            d = dateFormat.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            Log.e(TAG,"deserialize exp : "+e.toString());
            d = new Date();
        }
        Log.d(TAG,"deserialize output : "+d);
        return  d;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(dateFormat.format(date));
    }
}
