/*
 * Static helpers that format the current time as text and split strings into arrays or lists. The
 * list forms wrap getSplitArray, and getResourceList first reads a comma-separated string resource
 * through Keys.
 */
package com.pelsalia.manpages.tools;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class Common {
     public static String getDateFormat(){
         return getDate("yy/MM/dd HH:mm:ss:SSS");
    }
    /**
     * Builds a new formatter on each call, so it uses the device's default locale and time zone.
     * getDateFormat passes a pattern running from a two-digit year through milliseconds.
     */
    public static String getDate(String pattern){
        Date today=Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(today);
    }
     public static ArrayList<String> getResourceList(Context context,int resId){
        return new ArrayList<>(Arrays.asList(getSplitArray(Keys.get(context,resId),",")));
    }
      public static ArrayList<String> getSplit(String stri,String spl){
        return new ArrayList<>(Arrays.asList(getSplitArray(stri,spl)));
    }
     /**
      * String.split treats spl as a regular expression and drops trailing empty strings, so
      * "a,b,," gives two words. A null stri throws.
      */
     public static String[] getSplitArray(String stri,String spl){
        String words[] = stri.split(spl);
          Log.w("Bug :",""+words.length);
        return words;
    }
}
