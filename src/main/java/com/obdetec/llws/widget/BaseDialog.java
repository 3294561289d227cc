/*
 * Thin Dialog subclass whose two constructors pass the context, and optionally a theme resource,
 * straight to Dialog.
 */
package com.obdetec.llws.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
