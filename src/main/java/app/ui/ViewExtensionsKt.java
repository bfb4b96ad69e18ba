/*
 * Provides static view helpers: color conversion, dp scaling with a cached screen density,
 * drawable loading, delayed callbacks on a view, and in-place edits of layout params.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewExtensionsKt {
    // 缓存的屏幕密度，为0时表示尚未读取
    public static float cachedDensity = 0.0F;
    
    @NotNull
    public static final ColorStateList toColorStateList(@ColorInt int color) {
        return ColorStateList.valueOf(color);
    }
    
    public static final float getDensity(Context context) {
        float density = cachedDensity;
        // The first call reads the density from its context and caches it for every later call, so
        // contexts passed afterwards are not consulted.
        if (density == 0.0F) {
            density = context.getResources().getDisplayMetrics().density;
            cachedDensity = density;
        }
        return density;
    }
    
    public static final float getDp(float value, @NotNull Context context) {
        return value * getDensity(context);
    }
    
    public static final int getDp(int value, @NotNull Context context) {
        // Multiplies first, then truncates: 5 at density 2.75 gives 13.75, returned as 13.
        return (int) (value * getDensity(context));
    }
    
    @Nullable
    public static final Drawable getDrawableCompat(@NotNull Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }
    
    public static final <T extends View>void runAfterDelay(@Nullable T view, long delay, @NotNull Function1<? super T, Unit> f) {
        // A null view schedules nothing; otherwise the callback runs on the view's message queue
        // after the delay, and any exception it throws is dropped.
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        f.invoke(view);
                    } catch (Exception e) {
                        // 忽略回调中的异常
                    }
                }
            }, delay);
        }
    }
    
    public static final <T extends Object>void updateLayoutParams(@Nullable View view, @NotNull Function1<? super T, Unit> onLayoutChange) {
        if (view == null) {
            return;
        }
        try {
            // The cast to T is unchecked, so a wrong type fails only when the callback uses the
            // params, and that exception is caught and printed below.
            onLayoutChange.invoke((T) view.getLayoutParams());
            // 重新设置以使修改后的参数生效
            view.setLayoutParams(view.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
