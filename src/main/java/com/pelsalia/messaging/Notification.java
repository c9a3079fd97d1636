package com.pelsalia.messaging;

import com.pelsalia.manpages.utils.Converter;

import java.io.Serializable;

/**
 * The title and body of a card on the board, and of its notification.
 */
public class Notification extends Converter implements Serializable {
    String title;
    String body;

    public Notification() {
    }

    public Notification(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
