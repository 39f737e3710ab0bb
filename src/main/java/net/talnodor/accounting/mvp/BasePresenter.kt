/*
 * Default attach and detach store or clear mView, which implementers declare.
 */
package net.talnodor.accounting.mvp

interface BasePresenter<V : BaseView> {
    var mView: V?

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }
}
