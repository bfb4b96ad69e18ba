package l.a.a.a;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/** Stand-in for glide-transformations' RoundedCornersTransformation under the shrunk name the files use. */
public class l_2 extends RoundedCornersTransformation {

    public enum b { ALL }

    public l_2(int radius, int margin, b cornerType) {
        super(radius, margin, CornerType.valueOf(cornerType.name()));
    }
}
