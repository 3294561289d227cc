/*
 * Wraps a list of segments; the list stays null until setSegments is called, since nothing else
 * creates it.
 */
package com.obdetec.llws.video.videorecord.model;

import java.util.List;

public class Timeline {
    private List<Segment> segments;

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }
}
