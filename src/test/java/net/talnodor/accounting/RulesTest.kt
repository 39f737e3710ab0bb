/*
 * Robolectric checks of shared behaviour: where BaseActivity puts the content and toolbar,
 * swipe-to-close, how load failures and PresenterErrorHandler report errors, and the fallbacks of
 * the enum lookups.
 */
package net.talnodor.accounting

import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.FrameLayout
import net.talnodor.accounting.app.BaseActivity
import net.talnodor.accounting.app.PresenterErrorHandler
import net.talnodor.accounting.app.activity.*
import net.talnodor.accounting.app.enums.*
import net.talnodor.accounting.model.db.AccountingDBHelper
import net.talnodor.accounting.mvp.BaseView
import net.talnodor.accounting.utils.ImmersedStatusBarUtils
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class RulesTest : AppTest() {

    @Test
    fun contentStartsBelowTheBarWhoseTitleFallsBackToTheActivityTitle() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val value = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        val barHeight = TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
        // The content sits one action-bar height down, and the toolbar is padded by the status bar
        // height.
        assertEquals(barHeight, (activity._contentView.layoutParams as FrameLayout.LayoutParams).topMargin)
        assertEquals(ImmersedStatusBarUtils.getStatusBarHeight(activity), activity.findViewById<Toolbar>(R.id.toolbar).paddingTop)
        // HomeActivity sets no bar title, so the activity's own title is shown.
        assertEquals("记账", activity.window.decorView.text(R.id.toolbar_title))
    }

    /**
     * Its content layout is just a toolbar; the test expects findViewById to find that same view
     * rather than another toolbar.
     */
    class OwnToolbarActivity : BaseActivity() {
        override fun setEssentialParameters() {
            layoutResID = R.layout.toolbar
        }
    }

    @Test
    fun aToolbarInTheContentLayoutIsUsedAsTheBar() {
        val activity = Robolectric.buildActivity(OwnToolbarActivity::class.java).setup().get()
        assertSame(activity._contentView, activity.findViewById(R.id.toolbar))
    }

    /**
     * Sends down, two moves and up along y 200, from fromX to toX, to a fresh list screen, and
     * reports whether that closed it.
     */
    private fun drag(fromX: Float, toX: Float): Boolean {
        val activity = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2,
                MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 200f, 0))
        }
        return activity.isFinishing
    }

    @Test
    fun onlyALongDragFromTheLeftEdgeClosesTheScreen() {
        assertTrue(drag(5f, 250f))
        assertFalse(drag(5f, 60f))
        assertFalse(drag(100f, 310f))
    }

    @Test
    fun aFailedLoadIsShownOnTheScreen() {
        // Dropping the table makes the list screen's load throw, and the error message naming the
        // missing table is toasted.
        AccountingDBHelper().writableDatabase.use { it.execSQL("DROP TABLE account") }
        Robolectric.buildActivity(AccountListActivity::class.java).setup()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no such table"))
    }

    @Test
    fun errorHandlerShowsTheMessageOrUnknownErrorOnlyWhenAskedAndAlwaysCallsOnFailure() {
        // Four calls: a message is shown; a null message shows UNKNOWN_ERROR; display off shows
        // nothing; a null view shows nothing. onFailure runs in all four.
        val shown = ArrayList<String>()
        var failures = 0
        val view = object : BaseView {
            override fun showError(msg: String) {
                shown.add(msg)
            }
        }
        PresenterErrorHandler(view, true) { failures++ }.accept(RuntimeException("坏了"))
        PresenterErrorHandler(view, true) { failures++ }.accept(RuntimeException())
        PresenterErrorHandler(view, false) { failures++ }.accept(RuntimeException("不显示"))
        PresenterErrorHandler(null, true) { failures++ }.accept(RuntimeException("无界面"))
        assertEquals(listOf("坏了", Mouse.UNKNOWN_ERROR), shown)
        assertEquals(4, failures)
    }

    @Test
    fun lookUpsFallBackOrThrowOnUnknownKeys() {
        // Unknown keys fall back: an account type to the cash string and a bill type to 支出. An
        // unknown tag icon id such as t00100 throws instead.
        assertEquals(R.string.account_type_alipay, AccountTypeEnum.getResIdByKey("alipay"))
        assertEquals(R.string.account_type_cash, AccountTypeEnum.getResIdByKey("unknown"))
        assertEquals("京东白条", AccountTypeEnum.JD.toString())
        assertEquals("收入", BillTypeEnum.getTypeNameByKey("income"))
        assertEquals("支出", BillTypeEnum.getTypeNameByKey("unknown"))
        assertEquals(R.mipmap.t00042, TagIconEnum.getResById("t00042"))
        assertEquals(R.mipmap.transfer, TagIconEnum.getResById("transfer"))
        assertThrows(IndexOutOfBoundsException::class.java) { TagIconEnum.getResById("t00100") }
        // Every tag icon must point at a drawable that resolves.
        for (icon in TagIconEnum.values()) {
            assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), icon.resId))
        }
    }
}
