package app.vod.client.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads url into the view; the fallback image shows while loading and when the load fails.
     */
    public static void load(Context context, ImageView view, String url, int fallbackRes) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still loading.
        Drawable fallback = ContextCompat.getDrawable(context, fallbackRes);
        Glide.with(context).load(url).placeholder(fallback).error(fallback).into(view);
    }
}
