/*
 * Wraps a single public int count set by the constructor.
 */
package com.obdetec.llws.data;

public class CountValue {
    public int count;

    public CountValue(int count) {
        this.count = count;
    }
}
