package e.b;

/** Stand-in for androidx.annotation.CallSuper under the shrunk name the files use. */
public @interface i_2 {
}
