package h.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's RequestBuilder under the shrunk name the files use; each call hands on to the Glide call of its place in the chain. */
public class k_2 {
    private RequestBuilder<Drawable> builder;

    k_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** thumbnail(sizeMultiplier) */
    public k_2 b(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    /** diskCacheStrategy(strategy) */
    public k_2 a(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    /** apply(options) */
    public k_2 a(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    /** dontAnimate() */
    public k_2 f() {
        builder = builder.dontAnimate();
        return this;
    }

    /** into(view) */
    public void a(ImageView view) {
        builder.into(view);
    }
}
