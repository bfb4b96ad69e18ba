package i.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Stand-in for RxJava 2's Observer under the shrunk name the files use: onSubscribe takes the shrunk disposable. */
public abstract class i0<T> implements Observer<T> {

    public abstract void onSubscribe(i.a.u0.c d);

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribe(new i.a.u0.c(d));
    }
}
