package e.b;

/** Stand-in for androidx.annotation.NonNull under the shrunk name the files use. */
public @interface j0 {
}
