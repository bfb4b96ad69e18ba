package h.a.a.q;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

/** Stand-in for Glide's MultiTransformation under the shrunk name the files use. */
public class h_2<T> extends MultiTransformation<T> {
    @SafeVarargs
    public h_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
