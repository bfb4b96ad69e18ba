package e.b;

/** Stand-in for androidx.annotation.Nullable under the shrunk name the files use. */
public @interface k0 {
}
