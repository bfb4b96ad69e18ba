package o.o0.a;

/** Stand-in for the downloader library's logger interface under the shrunk name the files use. */
public interface b {
    void i(String log);
}
