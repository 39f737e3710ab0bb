/*
 * First screen, whose layout hosts the account cards; its menu item opens the account list, and
 * swipe-to-close is turned off.
 */
package net.talnodor.accounting.app.activity

import android.content.Intent
import android.view.MenuItem

import net.talnodor.accounting.R
import net.talnodor.accounting.app.BaseActivity

/**
 * 首页：账户卡片（HomeAccountFragment）
 */
class HomeActivity : BaseActivity() {

    override fun setEssentialParameters() {
        layoutResID = R.layout.activity_home
        menuResID = R.menu.menu_home
        // the first screen: a swipe must not close the app
        swipeBack = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item handled; any other id falls through to the base class.
        if (item.itemId == R.id.menuHomeAccountList) {
            startActivity(Intent(this, AccountListActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
