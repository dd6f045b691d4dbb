/*
 * Color helpers: fade a color toward opaque white by a ratio, or replace its alpha.
 */
package com.obtatec.gameservice.utils;

import android.graphics.Color;

public final class ColorUtils {
    public static final int GRAY_COLOR = Color.parseColor("#FFBFBFBF");

    public static int scaleColor(float ratio, int color) {
        // Each channel becomes 255 - (255 - c) * ratio, because -1 is opaque white and -1 - x
        // flips every bit; a red of 55 at ratio 0.5 becomes 155.
        return ratio != 1.0F ? -1 - Color.argb((int)((Color.alpha(-1) - Color.alpha(color)) * ratio), (int)((Color.red(-1) - Color.red(color)) * ratio), (int)((Color.green(-1) - Color.green(color)) * ratio), (int)((Color.blue(-1) - Color.blue(color)) * ratio)) : color;
    }

    public static int withAlpha(int color, int alpha) {
        // For example, 0xFF112233 with alpha 0x80 gives 0x80112233.
        return (color & 16777215) + (alpha << 24);
    }
}
