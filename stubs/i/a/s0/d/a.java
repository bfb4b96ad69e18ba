package i.a.s0.d;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stand-in for RxAndroid's AndroidSchedulers under the shrunk name the files use: a() is the main-thread scheduler. */
public final class a {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
