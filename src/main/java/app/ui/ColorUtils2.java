/*
 * Mixes two ARGB colors channel by channel, weighting the first color by the ratio.
 */
package app.ui;

public final class ColorUtils2 {
    public static final ColorUtils2 INSTANCE = new ColorUtils2();
    /* 渐变色 */
    public final int blend(int color1, int color2, float ratio) {
        // Ratio 1 gives color1 and 0 gives color2; at 0.25 an alpha of 255 in color1 against 0 in
        // color2 gives 63.75.
        float inverseRatio = 1.0F - ratio;
        float a = (color2 >> 24 & 255) * inverseRatio + 		// argb,由左至右,每8位表示一个颜色分量
                (color1 >> 24 & 255) * ratio;
        float r = (color2 >> 16 & 255) * inverseRatio +
                (color1 >> 16 & 255) * ratio;
        float g = (color2 >> 8 & 255) * inverseRatio +
                (color1 >> 8 & 255) * ratio;
        float b = (color2 & 255) * inverseRatio +
                (color1 & 255) * ratio;
        // Each channel is truncated, not rounded, so 63.75 becomes 63 before repacking.
        return ((int) a & 255) << 24 | ((int) r & 255) << 16 | ((int) g & 255) << 8 | ((int) b & 255);
    }
}
