/*
 * Shows a ProgressDialog while an Rx subscription runs. The dialog is built at construction when
 * showProgress is true and shown in onSubscribe. Whichever of onNext, onError or onComplete comes
 * first dismisses it, then hands the event on to BaseObserver. The context is held weakly and
 * cleared at dismissal, so the dialog can only be created while the reference is still set.
 */
package app.loading.dialog

import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes
import cn.dorrivio.vod.R
import cn.dorrivio.vod.base.BaseActivity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

abstract class ProgressObserver<E>(
    context: Context,
    @param:StringRes private val messageRes: Int = R.string.loading_msg, showProgress: Boolean = true,
    cancelable: Boolean = true
) : BaseObserver<E>(cancelable) {
    private val contextRef: WeakReference<Context>
    var dialog: ProgressDialog? = null

    init {
        // Must be assigned before createDialog runs, because createDialog reads the context back
        // through this reference.
        contextRef = WeakReference(context)
        if (showProgress) {
            dialog = createDialog()
        }
    }

    private fun showDialog() {
        if (dialog != null) {
            dialog!!.show()
        }
    }

    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Cleared on the first onNext, onError or onComplete, so the context is not kept afterwards.
        contextRef.clear()
    }

    private fun createDialog(): ProgressDialog {
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException during construction.
        val progressDialog = ProgressDialog(contextRef.get() as BaseActivity)
        progressDialog.setMessage((contextRef.get() as BaseActivity).getString(messageRes))
        return progressDialog
    }


    override fun onError(e: Throwable) {
        dismissDialog()
        super.onError(e)
    }

    override fun onNext(t: E) {
        // Closed on the first emission, or on completion when there is none.
        dismissDialog()
        super.onNext(t)
    }

    override fun onComplete() {
        dismissDialog()
        super.onComplete()
    }

    override fun onSubscribe(disposable: Disposable) {
        showDialog()
        super.onSubscribe(disposable)
    }
}
