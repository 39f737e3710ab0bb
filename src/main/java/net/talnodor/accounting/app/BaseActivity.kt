/*
 * Base activity that builds each screen from fields a subclass sets in setEssentialParameters,
 * which onCreate calls before anything else. onCreate wraps the content layout in a FrameLayout
 * and reuses or inflates a toolbar. It pushes the content down by the action bar height and turns
 * on swipe-back, then calls initUI. lazyLoadData runs on every onResume. The SwipeBackHelper calls
 * in onCreate, onPostCreate and onDestroy are all gated on swipeBack, so the flag should not
 * change after onCreate or those calls stop being paired.
 */
package net.talnodor.accounting.app

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.jude.swipbackhelper.SwipeBackHelper
import com.orhanobut.logger.Logger

import net.talnodor.accounting.R
import net.talnodor.accounting.utils.ImmersedStatusBarUtils

import android.support.v7.app.AppCompatActivity

/**
 * activity基类
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * 显示返回键
     */
    var displayHome = false
    /**
     * 内容布局
     */
    var layoutResID = -1
    /**
     * menu 布局
     */
    var menuResID = -1
    /**
     * 是否隐藏actionbar
     */
    var hideActionBar = false
    /**
     * toolbar title
     */
    var actionBarCenterTitle: String? = null

    /**
     * Set only when layoutResID is not -1, and the action bar branch below reads it, so a subclass
     * that keeps the action bar must supply a layout.
     */
    lateinit var _contentView: View

    protected var toolbar: Toolbar? = null

    /**
     * Read again in onPostCreate and onDestroy, not only in onCreate.
     */
    var swipeBack = true


    /**
     * Must assign layoutResID, menuResID and the flags, since onCreate reads them right after this
     * call.
     */
    abstract fun setEssentialParameters()

    /**
     * 初始化UI
     */
    open fun initUI() {

    }

    /**
     * 懒加载
     */
    open fun lazyLoadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any field is read, so the values the subclass sets
        // are the ones used below.
        setEssentialParameters()
        ImmersedStatusBarUtils.setImmersedStatusBarAfterInitContentView(this)
        super.onCreate(savedInstanceState)

        val main = FrameLayout(this)
        if (layoutResID != -1) {
            // Inflated with no parent, so the XML root's layout params are dropped; addView then
            // gives it default FrameLayout params, which is why the cast further down succeeds.
            _contentView = layoutInflater.inflate(layoutResID, null)
            main.addView(_contentView)
            setContentView(main)
            ImmersedStatusBarUtils.setContentViewTopPaddingWithStatusBarHeight(this, _contentView)
        }

        if (!hideActionBar) {
            // Looks first for a toolbar declared inside the content layout; only if none exists is
            // the shared toolbar layout inflated.
            toolbar = findViewById(R.id.toolbar) as Toolbar?
            if (toolbar == null) {
                toolbar = layoutInflater.inflate(R.layout.toolbar, null) as Toolbar
            }
            // Added after the content view, so in the FrameLayout it sits on top of the content at
            // the top edge; a toolbar from the content layout stays where it is.
            if (toolbar?.parent == null) main.addView(toolbar, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            ImmersedStatusBarUtils.setContentViewTopPaddingWithStatusBarHeight(this, toolbar!!)

            /*
            将title文本置空
             */
            toolbar?.title = ""
            // The cast is not nullable, so a view with id toolbar_title must exist in the toolbar
            // or the content.
            val mToolbarTitle = findViewById(R.id.toolbar_title) as TextView
            // Falls back to the activity's own title when no centre title was set.
            mToolbarTitle.text = actionBarCenterTitle ?: title
            //toolbar只是替换app默认ActionBar的一个控件,先要替换掉App默认的ActionBar
            setSupportActionBar(toolbar)

            if (displayHome) {
                toolbar?.setNavigationIcon(R.mipmap.ic_back_mtrl_white_alpha)
                toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        finish()
                    }
                })
            }
        }

        if (hideActionBar)
            supportActionBar?.hide()
        /*
        测量actionBar的高度
         */
        if (!hideActionBar) {
            var actionBarHeight = 0
            // get the height of the ActionBar
            val tv = TypedValue()
            if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            }
            val clp = _contentView.layoutParams as FrameLayout.LayoutParams
            Logger.d("actionBar height:" + actionBarHeight)

            // Below Lollipop the status bar height is added, e.g. a 56dp action bar at density 3
            // gives 168px, plus a 72px status bar gives a 240px top margin.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 计算出toolbar距离顶部的大小
                actionBarHeight += ImmersedStatusBarUtils.getStatusBarHeight(this)
            }
            Logger.d("actionBar height:" + actionBarHeight)
            clp.topMargin = if (toolbar != null) actionBarHeight else 0
        }

        if (swipeBack) {
            Logger.d("swipe back open")
            // Registers the page with the helper first; getCurrentPage then configures that page.
            SwipeBackHelper.onCreate(this)
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setScrimColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }


        initUI()
    }

    override fun onResume() {
        super.onResume()
        lazyLoadData()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (swipeBack)
            SwipeBackHelper.onPostCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (swipeBack)
            SwipeBackHelper.onDestroy(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // -1 means no menu, so the default handling applies.
        return if (menuResID == -1) {
            super.onCreateOptionsMenu(menu)
        } else {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate(menuResID, menu)
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home item finishes the activity but still goes to super, whose result is
            // returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }


}
