/*
 * An RxJava error consumer that logs each throwable, shows its message on the view when showError
 * is set, and then always calls onFailure.
 */
package net.talnodor.accounting.app

import com.orhanobut.logger.Logger

import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import net.talnodor.accounting.Mouse
import net.talnodor.accounting.mvp.BaseView

/**
 * Presenter 错误处理
 */
class PresenterErrorHandler(view: BaseView? = null, val showError: Boolean = false, val onFailure: (Throwable?) -> Unit) : Consumer<Throwable> {
    /**
     * Weak, so the view is not kept alive; once it is gone, showing the error is skipped but
     * onFailure still runs.
     */
    private val mViewWeakReference = WeakReference(view)
    override fun accept(t: Throwable?) {
        Logger.e(t, "PresenterErrorHandler error", null)
        if (showError) {
            mViewWeakReference.get()?.let {
                val msg = t?.message ?: Mouse.UNKNOWN_ERROR
                it.showError(msg)

            }
        }
        onFailure(t)
    }

}
