/*
 * A TextView that reports itself as always focused so its marquee text keeps scrolling.
 */
package com.obtatec.gsp.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 始终视为获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        // The overlay window is made not focusable, so without this override the view would never
        // be focused and the marquee would not start.
        return true;
    }

    private void init() {
    }
}
