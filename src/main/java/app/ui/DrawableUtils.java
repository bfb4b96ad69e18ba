/*
 * Loads a drawable resource, through the general loader or as a vector drawable, and optionally
 * tints it with one solid color.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.jetbrains.annotations.Nullable;

public final class DrawableUtils {
    public static final DrawableUtils INSTANCE = new DrawableUtils();
    @Nullable
    public final Drawable getTintedDrawable( @Nullable  Context context, int res, int color) {
        // A null context yields null instead of throwing.
        if (context == null) {
            return null;
        }
        /* 获取Drawable资源 */
        Drawable drawable = ContextCompat.getDrawable(context, res);
        // mutate gives this drawable its own state, so the color filter does not change other
        // drawables loaded from the same resource.
        if (drawable != null) {
            /* 变为一个独立状态 */
            drawable.mutate();
            // Only -2 skips tinting; any other value, 0 included, is applied in SRC_IN mode, which
            // keeps the shape's alpha and replaces its color.
            if (color != -2) {
                /* 设置颜色过滤 */
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            return drawable;
        }
        // Reached only when the loader found nothing, so this returns null.
        return drawable;
    }
    @Nullable
    public final Drawable getTintedVectorDrawable(@Nullable Context context, int res, int color){
        if(context == null){
            return null;
        }
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), res, null);
        if(drawable != null){
            drawable.mutate();
            if(color != (-2)){
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            return drawable;
        }
        return drawable;
    }
}
