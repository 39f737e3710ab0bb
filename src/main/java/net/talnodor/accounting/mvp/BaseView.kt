/*
 * Where presenters report a failure message; the views here toast it.
 */
package net.talnodor.accounting.mvp

interface BaseView {
    fun showError(msg: String)
}
