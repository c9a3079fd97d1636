package com.pelsalia.messaging;

import java.util.ArrayList;

/**
 * The cards the board shows: one list for the whole app, oldest first, empty at the start.
 */
public class Walls {

    private static final ArrayList<Wall> walls = new ArrayList<>();

    public ArrayList<Wall> getWalls() {
        return walls;
    }
}
