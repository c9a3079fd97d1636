/*
 * Holds the WallData of one board card, which is null until setData is given one.
 */
package com.pelsalia.messaging;

import java.io.Serializable;

/**
 * A card on the board.
 */
public class Wall implements Serializable {
    WallData data;

    public WallData getData() {
        return data;
    }

    public void setData(WallData data) {
        this.data = data;
    }
}
