/*
 * Adds no behaviour to AppCompatButton. Both constructors pass straight through, and layout
 * inflation uses the two-argument one.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button: a plain material button that layouts and bindings name by this class.
 */
public class ButtonPlus extends AppCompatButton {

    public ButtonPlus(Context context) {
        super(context);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
