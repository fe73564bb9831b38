// Stand-in for AVLoadingIndicatorView (com.wang.avi), which no package registry serves. The app only
// inflates it from layouts and shows or hides it with setVisibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A plain indeterminate loading spinner.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    /**
     * Real one extends View, not ProgressBar.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
