/*
 * Stand-in for NiceSpinner (org.angmarch.views): the app only binds it as a view, so it is a
 * plain TextView.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NiceSpinner extends TextView {

    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
