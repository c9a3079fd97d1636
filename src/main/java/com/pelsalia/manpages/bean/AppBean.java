package com.pelsalia.manpages.bean;

import com.pelsalia.manpages.utils.Converter;

/**
 * A related app: its name and its store id, which follows rate_us_uri_prefix.
 */
public class AppBean extends Converter {
    String appName;
    String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    @Override
    public String toString() {
        return appName;
    }
}
