/*
 * Stand-in for the SwipeBackHelper library, which no registry serves: only the members that
 * BaseActivity calls. A drag from the left edge slides the content over the scrim colour and,
 * released past a third of the screen, finishes the activity.
 */
package com.jude.swipbackhelper

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window

object SwipeBackHelper {

    private val pages = HashMap<Activity, SwipeBackPage>()

    fun onCreate(activity: Activity) {
        pages[activity] = SwipeBackPage(activity)
    }

    fun getCurrentPage(activity: Activity): SwipeBackPage = pages.getValue(activity)

    fun onPostCreate(activity: Activity) {
        val page = pages[activity] ?: return
        val callback = activity.window.callback
        activity.window.callback = object : Window.Callback by callback {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean =
                    page.onTouch(event, callback) || callback.dispatchTouchEvent(event)
        }
    }

    fun onDestroy(activity: Activity) {
        pages.remove(activity)
    }
}

class SwipeBackPage(private val activity: Activity) {

    private var enable = true
    private var scrimColor = 0
    private var downX = -1f
    private var dragging = false
    private var background: Drawable? = null

    fun setSwipeBackEnable(enable: Boolean): SwipeBackPage {
        this.enable = enable
        return this
    }

    fun setScrimColor(color: Int): SwipeBackPage {
        scrimColor = color
        return this
    }

    // true for the events of a drag, which the activity then does not see
    internal fun onTouch(event: MotionEvent, callback: Window.Callback): Boolean {
        val decor = activity.window.decorView
        val content = activity.findViewById<View>(android.R.id.content)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = if (enable && event.x < 20 * activity.resources.displayMetrics.density) event.x else -1f
            MotionEvent.ACTION_MOVE -> if (downX >= 0 && !dragging && event.x - downX > ViewConfiguration.get(activity).scaledTouchSlop) {
                dragging = true
                // the views under the finger lose the touch
                val cancel = MotionEvent.obtain(event)
                cancel.action = MotionEvent.ACTION_CANCEL
                callback.dispatchTouchEvent(cancel)
                background = decor.background
                decor.setBackgroundColor(scrimColor)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                content.translationX = 0f
                decor.background = background
                if (event.actionMasked == MotionEvent.ACTION_UP && event.x - downX > activity.resources.displayMetrics.widthPixels / 3f) {
                    activity.finish()
                }
                return true
            }
        }
        if (dragging) content.translationX = event.x - downX
        return dragging
    }
}
