package h.a.a.q.o;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for Glide's DiskCacheStrategy constants under the shrunk name the files use. */
public final class j_2 {
    public static final DiskCacheStrategy a_4 = DiskCacheStrategy.ALL;
}
