/*
 * Callback that receives a response code and result text when an asynchronous task finishes.
 */
package com.pelsalia.manpages.utils;

public interface AsyncResponse {

    void processFinish(int responseCode, String result);
}
