/*
 * Reads the screen width in pixels and turns dp into pixels; for example, 10 dp at density 1.5
 * gives 15.5, stored as 15.
 */
package app.utils;

import android.content.Context;

public final class ScreenUtils {
    public static final ScreenUtils INSTANCE = new ScreenUtils();

    public final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public final int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
