package e.b;

/** Stand-in for androidx.annotation.UiThread under the shrunk name the files use. */
public @interface y0 {
}
