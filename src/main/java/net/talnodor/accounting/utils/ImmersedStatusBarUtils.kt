/*
 * Status bar helpers for KitKat and later. One makes the bar translucent over the content, and
 * another pushes a view down by the bar's height so the view isn't drawn beneath the bar.
 */
package net.talnodor.accounting.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 沉浸式状态栏
 */
object ImmersedStatusBarUtils {

    // a translucent status bar over the content, from KitKat on
    fun setImmersedStatusBarAfterInitContentView(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun setContentViewTopPaddingWithStatusBarHeight(activity: Activity, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds to the existing top padding, so a second call moves the view down twice.
            view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 when the dimension doesn't exist, and the height is then 0.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
