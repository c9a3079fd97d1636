/*
 * Callback that CustomDialogBox calls on OK, with true plus its stored rate-us, bookmark and exit
 * flags and its url.
 */
package com.pelsalia.manpages.utils;

public interface DialogResponse {

    void processFinish(boolean response,boolean isRateUs, boolean isBookmark,boolean isExit,String url);
}
