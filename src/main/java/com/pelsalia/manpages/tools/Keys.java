package com.pelsalia.manpages.tools;

import android.content.Context;

public class Keys {
     /**
      * Resolves a string resource id; an unknown id throws Resources.NotFoundException.
      */
     public static String get(Context tpcontext,int data){
         return tpcontext.getResources().getString(data);
    }


}
