package com.pelsalia.manpages;

/**
 * Declares no members and extends nothing, so it adds no behavior.
 */
public class MyFirebaseMessagingService {
}
