/*
 * Wraps an int position, set once and exposed only through getPosition.
 */
package com.obdetec.llws.data;

public class PlaybackPosition {
    private int position;
    public PlaybackPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
