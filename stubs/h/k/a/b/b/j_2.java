package h.k.a.b.b;

/** Stand-in for SmartRefreshLayout's RefreshLayout interface under the shrunk name the files use: b() and d(delay) finish a load. */
public interface j_2 {
    void b();

    void d(int delayed);
}
