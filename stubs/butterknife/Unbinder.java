package butterknife;

/** Stand-in for ButterKnife's Unbinder, whose one method the files call a(). */
public interface Unbinder {
    void a();
}
