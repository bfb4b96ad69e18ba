package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
    public static float dp = 0.0F;
    
    @NotNull
    public static final android.content.res.ColorStateList toColorStateList(@ColorInt int $this$toColorStateList) {
        ColorStateList list = ColorStateList.valueOf($this$toColorStateList);
        return list;
    }
    
    public static final float getDensity(android.content.Context context) {
        float density = dp;
        // The density is read once and cached; a zero cache means it was not yet read, and later
        // contexts reuse the first value.
        if (density == 0.0F) {
            Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;
            dp = density;
        }
        return density;
    }
    
    public static final float getDp(float $this$dp, @NotNull Context context) {
        return $this$dp * getDensity(context);
    }
    
    public static final int getDp(int $this$dp, @NotNull Context context) {
        // The cast truncates, so 3 dp at density 1.5 gives 4, not 5.
        return (int) ($this$dp * getDensity(context));
    }
    
    @Nullable
    public static final Drawable getDrawableCompat(@NotNull Context $this$getDrawableCompat, int res) {
        return ContextCompat.getDrawable($this$getDrawableCompat, res);
    }
    
    public static final <T extends android.view.View>void runAfterDelay(@Nullable T $this$runAfterDelay, long delay, @NotNull Function1<? super T, Unit> f) {
        // A null view does nothing; f runs on the view's thread after delay milliseconds and its
        // exceptions are dropped.
        if ($this$runAfterDelay != null) {
            $this$runAfterDelay.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        f.invoke($this$runAfterDelay);
                    } catch (Exception e) {
                        // 忽略回调中的异常
                    }
                }
            }, delay);
        }
    }
    
    public static final <T extends java.lang.Object>void updateLayoutParams(@Nullable android.view.View $this$updateLayoutParams, @NotNull Function1<? super T, Unit> onLayoutChange) {
        if ($this$updateLayoutParams == null) {
            return;
        }
        try {
            // The cast to T is unchecked, so a wrong type only fails inside the callback, where
            // the exception is printed and setLayoutParams is skipped.
            onLayoutChange.invoke((T) $this$updateLayoutParams.getLayoutParams());
            // 重新设置以使修改后的参数生效
            $this$updateLayoutParams.setLayoutParams($this$updateLayoutParams.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
