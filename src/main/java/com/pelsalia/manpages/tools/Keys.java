/*
 * Reads a string resource by id from the given context's resources.
 */
package com.pelsalia.manpages.tools;

import android.content.Context;

public class Keys {
     public static String get(Context context,int resId){
         return context.getResources().getString(resId);
    }


}
