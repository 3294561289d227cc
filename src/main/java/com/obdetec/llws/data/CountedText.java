/*
 * Holds a public count and videoId, both set by the constructor.
 */
package com.obdetec.llws.data;

public class CountedText {
    public int count;
    public String videoId;

    public CountedText(int count, String videoId) {
        this.count = count;
        this.videoId = videoId;
    }
}
