/*
 * Holds an integer aspect ratio and an ordered list of clips, each clip carrying only a path. A
 * new segment starts with ratio 0 and an empty, mutable list.
 */
package com.obdetec.llws.video.videorecord.model;

import java.util.ArrayList;
import java.util.List;

public class Segment {
    private int aspectRatio;
    private List<Clip> clips;

    public Segment() {
        this.aspectRatio = 0;
        this.clips = new ArrayList<>();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public List<Clip> getClips() {
        return clips;
    }

    public void setClips(List<Clip> clips) {
        this.clips = clips;
    }

    /**
     * Clip is an inner class, so each instance must be created through an enclosing Segment, as in
     * segment.new Clip().
     */
    public class Clip {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
