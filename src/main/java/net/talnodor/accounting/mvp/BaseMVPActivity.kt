/*
 * Base activity that owns a presenter. It fills BaseActivity's parameters from contentLayout with
 * the home arrow shown. The presenter is attached after super.onCreate and before the subclass's
 * setup in mvpActivityOnCreate, and detached before destruction. Errors are shown as toasts.
 */
package net.talnodor.accounting.mvp

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import net.talnodor.accounting.R
import net.talnodor.accounting.app.BaseActivity

/**
 * MVP activity基类
 */
abstract class BaseMVPActivity<V : BaseView, P : BasePresenter<V>> : BaseActivity(), BaseView {

    abstract var mPresenter: P

    abstract fun contentLayout(): Int

    abstract fun mvpActivityOnCreate(savedInstanceState: Bundle?)

    override fun setEssentialParameters() {
        layoutResID = contentLayout()
        displayHome = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so a subclass that doesn't implement V fails only when the
        // presenter calls it.
        mPresenter.attachView(this as V)
        mvpActivityOnCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title).text = title
    }
}
