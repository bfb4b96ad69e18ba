package app.loading.dialog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer that the loading observers extend: it keeps the subscription and hands each item to
 * onSuccess and the error to onFailure.
 */
abstract class BaseObserver<E>(val cancelable: Boolean) : Observer<E> {
    var disposable: Disposable? = null

    override fun onSubscribe(disposable: Disposable) {
        this.disposable = disposable
    }

    /**
     * Each item reaches onSuccess, and onComplete does nothing, so a source that completes empty
     * calls neither callback.
     */
    override fun onNext(t: E) = onSuccess(t)

    override fun onError(e: Throwable) = onFailure(e)

    override fun onComplete() {}

    abstract fun onSuccess(t: E)

    abstract fun onFailure(e: Throwable)
}
