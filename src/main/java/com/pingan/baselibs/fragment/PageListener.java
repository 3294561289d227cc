package com.pingan.baselibs.fragment;

/**
 * PageChangeListener for a pager that shows one page at a time: the page left behind is loaded with
 * visible false, the selected one with visible true, and the Callback hears every selection.
 */
public class PageListener extends PageChangeListener {

    private int currentPosition;
    private Callback callback;

    public PageListener(DataPagerAdapter adapter) {
        this(adapter, 0);
    }

    public PageListener(DataPagerAdapter adapter, int startPosition) {
        super(adapter);
        currentPosition = startPosition;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * For an adapter that was given new pages and starts again at position 0.
     */
    public void reset() {
        currentPosition = 0;
        adapter.setCurrentPosition(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page already current (such as the start page) loads nothing again.
        if (position != currentPosition) {
            load(currentPosition, false);
            currentPosition = position;
            super.onPageSelected(position);
        }
        if (callback != null) {
            callback.onPageSelected(position);
        }
    }

    public interface Callback {
        void onPageSelected(int position);
    }
}
