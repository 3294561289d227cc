package com.obdetec.llws.data;

public class CountedText {
    public int count;
    public String text;

    public CountedText(int count, String text) {
        this.count = count;
        this.text = text;
    }
}
