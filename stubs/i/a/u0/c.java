package i.a.u0;

import io.reactivex.disposables.Disposable;

/** Stand-in for RxJava 2's Disposable under the shrunk name the files use. */
public class c {
    private final Disposable disposable;

    public c(Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        disposable.dispose();
    }

    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
