package h.k.a.b.f;

import h.k.a.b.b.j_2;

/** Stand-in for SmartRefreshLayout's OnLoadMoreListener under the shrunk name the files use. */
public interface b {
    void a(j_2 refreshLayout);
}
