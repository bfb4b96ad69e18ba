package h.a.a.u;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's RequestOptions under the shrunk name the files use: c(transformation) is bitmapTransform. */
public final class h_2 {
    public static RequestOptions c(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
