package f.c;

import android.view.View;

/** Stand-in for ButterKnife's Utils under the shrunk name the files use: finds a required view. */
public final class g_2 {

    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return cls.cast(a(source, id, who));
    }
}
