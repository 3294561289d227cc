/*
 * Shows the three wheels as NumberPickers inside an AlertDialog with OK and Cancel buttons, unlike
 * the library, which draws its own wheel views in a panel that slides up from the bottom of the
 * window with a cancel and submit bar.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView, written for this project from its callers:
 * a dialog with up to three linked wheels (the second level follows the first, the third follows
 * the first two). The positive button hands the chosen indexes to the OnOptionsSelectListener.
 * Item text is IPickerViewData.getPickerViewText(), else toString().
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final Integer submitColor;
    private final Integer cancelColor;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel2());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel3());
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheels[0], options1);
        fillLevel2();
    }

    public void show() {
        if (dialog == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (NumberPicker wheel : wheels) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            dialog = new AlertDialog.Builder(context)
                    .setView(row)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) {
                            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                                    wheels[2].getValue(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    })
                    .create();
        }
        dialog.show();
        if (submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        if (cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    private void fillLevel2() {
        fill(wheels[1], pick(options2, wheels[0].getValue()));
        fillLevel3();
    }

    private void fillLevel3() {
        List<List<T>> byLevel2 = pick(options3, wheels[0].getValue());
        fill(wheels[2], pick(byLevel2, wheels[1].getValue()));
    }

    private static <E> E pick(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** A missing level hides its wheel; an empty one shows a single blank entry. */
    private void fill(NumberPicker wheel, List<T> items) {
        wheel.setVisibility(items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        int count = items == null || items.isEmpty() ? 1 : items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }
}
