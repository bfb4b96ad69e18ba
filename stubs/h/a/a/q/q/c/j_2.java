package h.a.a.q.q.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stand-in for Glide's CenterCrop under the shrunk name the files use. */
public class j_2 extends CenterCrop {
}
