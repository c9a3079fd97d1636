/*
 * Keeps an in-memory list of app entries, each a type label, display name and store address, and
 * hands back one picked at random. call fills the shared static list with eighteen fixed entries
 * and must run before getAppInfo, whose random draw needs a non-empty list. Nothing in this class
 * removes entries, so whatever call adds stays for as long as the class is loaded.
 */
package com.pelsalia.manpages.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class Apps {

    /**
     * Plain mutable holder for one entry; the setters change a stored entry in place, and every
     * later draw then returns the changed values.
     */
    public static class AppInfo {
        private String type;
        private String appName;
        private String appURL;

        public AppInfo(String type,String appName,String appURL) {
            this.type=type;
            this.appName=appName;
            this.appURL=appURL;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppURL() {
            return appURL;
        }

        public void setAppURL(String appURL) {
            this.appURL = appURL;
        }
    }

    /**
     * Shared by all callers and filled by call, which appends without clearing, so calling it
     * twice leaves each entry listed twice.
     */
    public static ArrayList<AppInfo> appInfos = new ArrayList<>();

    /**
     * Draws a uniform index from zero to size minus one and returns that entry; with the eighteen
     * entries of one call, n falls in 0 to 17. Random.nextInt rejects a bound of zero, so on an
     * empty list this throws IllegalArgumentException rather than returning null.
     */
    public static AppInfo getAppInfo(){
        Random rand = new Random();
        int n = rand.nextInt(appInfos.size());
        // Logs the chosen index at warning level so each pick can be followed in the log.
        Log.w("Ad Selection :",""+n);
        return appInfos.get(n);
    }

    /**
     * Appends the fixed entries in a set order: four news entries, seven tutorial entries, then
     * seven more under documentation and tutorial types. The order only decides which index maps
     * to which entry, since getAppInfo gives every index the same chance.
     */
    public static void call() {
        appInfos.add(new AppInfo("News App","News and Newspapers - USA",
                "http://play.google.com/store/apps/details?id=com.example.newsbrowzeus"));
        appInfos.add(new AppInfo("News App","News and Newspapers - Tech",
                "http://play.google.com/store/apps/details?id=com.example.newsbrowzetech"));
        appInfos.add(new AppInfo("News App","News and Newspapers - UK",
                "http://play.google.com/store/apps/details?id=com.example.newsbrowzeuk"));
        appInfos.add(new AppInfo("News App","News and Newspapers - India",
                "http://play.google.com/store/apps/details?id=com.example.newsbrowze"));

        appInfos.add(new AppInfo("Learning Tutorial App","Learn C++",
                "http://play.google.com/store/apps/details?id=com.example.learncpp"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Ubuntu",
                "http://play.google.com/store/apps/details?id=com.example.learnubuntu"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Java",
                "http://play.google.com/store/apps/details?id=com.example.learnjava"));
        appInfos.add(new AppInfo("Learning Tutorial App","Master In C++",
                "http://play.google.com/store/apps/details?id=com.example.masterlearncpp"));
        appInfos.add(new AppInfo("Learning Tutorial App","Unix and Linux Commands",
                "http://play.google.com/store/apps/details?id=com.example.unixcommands"));
        appInfos.add(new AppInfo("Learning Tutorial App","Java Reference",
                "http://play.google.com/store/apps/details?id=com.example.learnjavakeys"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn C Programming",
                "http://play.google.com/store/apps/details?id=com.example.masterlearnc"));


        appInfos.add(new AppInfo("Documentation App","Spring Framework - Java",
                "http://play.google.com/store/apps/details?id=com.example.springframework"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Perl",
                "http://play.google.com/store/apps/details?id=com.example.learnperl"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Python",
                "https://play.google.com/store/apps/details?id=com.example.learnpython"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Hibernate",
                "http://play.google.com/store/apps/details?id=com.example.hibernate"));
        appInfos.add(new AppInfo("Documentation App","PHP Docs",
                "https://play.google.com/store/apps/details?id=com.example.phpdocs"));
        appInfos.add(new AppInfo("Documentation App","PostgreSQL Docs",
                "https://play.google.com/store/apps/details?id=com.example.postgresql"));
        appInfos.add(new AppInfo("Documentation App","Manpages",
                "https://play.google.com/store/apps/details?id=com.example.manpages"));

    }
}
