package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar: a back button on the left, the title in the middle and an optional text action on
 * the right.
 */
public class TitleLayout extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 4;
        setMinimumHeight(height);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = addText(Gravity.CENTER, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, padding);
    }

    private TextView addText(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleLayout setTitleText(int resId) {
        return setTitleText(getContext().getString(resId));
    }

    public TitleLayout setTitleText(CharSequence text) {
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * A text of 0 shows the icon alone.
     */
    public TitleLayout setLeftButton(int textRes, int iconRes, View.OnClickListener listener) {
        leftView.setText(textRes == 0 ? null : getContext().getString(textRes));
        leftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        leftView.setOnClickListener(listener);
        leftView.setVisibility(VISIBLE);
        return this;
    }

    public TitleLayout setBackClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public TitleLayout setRightText(int textRes, View.OnClickListener listener) {
        rightView.setText(textRes);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
        return this;
    }
}
