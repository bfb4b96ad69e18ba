package i.a.e1;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's Schedulers under the shrunk name the files use: b() is the io scheduler. */
public final class b {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
