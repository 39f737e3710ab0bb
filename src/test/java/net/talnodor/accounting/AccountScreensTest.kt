/*
 * Robolectric tests of the account screens. Accounts and bills are written straight into the
 * database, then screens are built and set up. idle() lets presenter results reach the views, and
 * the cards are read back through the AppTest helpers. The tests check card contents, text
 * colours, reloading, navigation and money sums.
 */
package net.talnodor.accounting

import android.graphics.Color
import android.support.v7.widget.*
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.*
import net.talnodor.accounting.app.activity.*
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.app.enums.AccountTypeEnum.*
import net.talnodor.accounting.app.enums.BillTypeEnum.*
import net.talnodor.accounting.app.fragment.HomeAccountAdapter
import net.talnodor.accounting.app.presenter.AccountListPresenter
import net.talnodor.accounting.model.db.AccountingDBHelper
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AccountScreensTest : AppTest() {

    /**
     * Card colours expected to give the first card the primary_text name colour and the second the
     * primary_dark_text one.
     */
    private val light = Color.parseColor("#FFEB3B")
    private val dark = Color.parseColor("#3F51B5")

    private fun cards(activity: AccountListActivity) = activity.findViewById<RecyclerView>(R.id.recyclerViewInAccountList)

    /**
     * nameAndType holds name and type-name pairs. The list must hold one card per pair plus the
     * add card, whose body is gone and whose foot is visible. Four strings mean two accounts,
     * three items and the add card at position 2.
     */
    private fun assertCards(list: RecyclerView, vararg nameAndType: String) {
        assertEquals(nameAndType.size / 2 + 1, list.adapter.itemCount)
        for (i in 0 until nameAndType.size / 2) {
            assertEquals(nameAndType[2 * i], list.card(i).text(R.id.tvItemAccountListAccountName))
            assertEquals(nameAndType[2 * i + 1], list.card(i).text(R.id.tvItemAccountListAccountTypeName))
        }
        val add = list.card(nameAndType.size / 2)
        assertEquals(View.GONE, add.findViewById<View>(R.id.relativeItemAccountListBody).visibility)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.relativeItemAccountListFoot).visibility)
    }

    private fun assertTextColours(list: RecyclerView) {
        val res = list.resources
        assertEquals(res.getColor(R.color.primary_text), list.card(0).textColor(R.id.tvItemAccountListAccountName))
        assertEquals(res.getColor(R.color.primary_dark_text), list.card(1).textColor(R.id.tvItemAccountListAccountName))
    }

    @Test
    fun launcherShowsTheCardsThroughHomeAccountAdapterAndItsMenuOpensTheList() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(HomeActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName).component.className)
        saveAccount("钱包", CASH, light)
        saveAccount("白条", JD, dark)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // The fragment tagged homeAccount has the RecyclerView as its root view.
        val list = activity.supportFragmentManager.findFragmentByTag("homeAccount").view as RecyclerView
        assertTrue(list.adapter is HomeAccountAdapter)
        // Type names come from the type keys, so CASH shows as 现金 and JD as 京东白条.
        assertCards(list, "钱包", "现金", "白条", "京东白条")
        assertTextColours(list)
        // Goes through the toolbar's menu so onOptionsItemSelected handles the item.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuHomeAccountList, 0)
        assertEquals(AccountListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component.className)
    }

    @Test
    fun listShowsTheCardsReloadsOnResumeAndOpensTheEditScreen() {
        saveAccount("钱包", CASH, light)
        val controller = Robolectric.buildActivity(AccountListActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertEquals("账户列表", activity.window.decorView.text(R.id.toolbar_title))
        saveAccount("招行", DEBIT_CARD, dark)
        // The account saved after setup shows only once the resume reloads the list.
        controller.pause().resume()
        idle()
        assertCards(cards(activity), "钱包", "现金", "招行", "储蓄卡")
        assertTextColours(cards(activity))
        // Position 2 is the add card, so the edit screen opens instead of a detail screen.
        cards(activity).card(2).performClick()
        assertEquals(AccountEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component.className)
    }

    /**
     * Fills in the edit screen and presses save. The spinner index is the enum ordinal because its
     * adapter lists values() in order. The returned screen is finishing only if the save went
     * through, since idle() delivers saveAccountSuccess.
     */
    private fun save(name: String, type: AccountTypeEnum, colorIndex: Int): AccountEditActivity {
        val activity = Robolectric.buildActivity(AccountEditActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editTextAccountEditName).setText(name)
        activity.findViewById<Spinner>(R.id.spinnerAccountEditType).setSelection(type.ordinal)
        (activity.findViewById<RadioGroup>(R.id.radioGroupAccountEditColor).getChildAt(colorIndex) as RadioButton).performClick()
        activity.findViewById<View>(R.id.buttonAccountEditSave).performClick()
        idle()
        return activity
    }

    @Test
    fun savedAccountsShowOnTheListAndAnEmptyNameIsRefused() {
        val controller = Robolectric.buildActivity(AccountListActivity::class.java).setup()
        // A name of one space trims to empty: the error toast appears, nothing is stored and the
        // screen stays open.
        assertFalse(save(" ", ALIPAY, 0).isFinishing)
        assertEquals("请输入账户名称", ShadowToast.getTextOfLatestToast())
        assertEquals(0, AccountingDBHelper().loadAllAccount().size)
        assertTrue(save("余额宝", ALIPAY, 0).isFinishing)
        assertTrue(save("工资卡", DEBIT_CARD, 4).isFinishing)
        // The list screen was set up before the saves, so only the resume reload shows them.
        controller.pause().resume()
        idle()
        val list = cards(controller.get())
        assertCards(list, "余额宝", "支付宝", "工资卡", "储蓄卡")
        // Radio index 4 was picked for the second account, so its card background is expected to
        // be the fifth palette colour.
        assertEquals(Color.parseColor("#B3E5FC"), (list.card(1) as CardView).cardBackgroundColor.defaultColor)
    }

    @Test
    fun eachCardOpensItsOwnDetailWhoseBackArrowAndHomeItemClose() {
        saveAccount("钱包", CASH, light)
        saveAccount("花呗", ANT_HUABEI, dark)
        val activity = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        idle()
        for ((position, name, type) in listOf(Triple(0, "钱包", "现金"), Triple(1, "花呗", "蚂蚁花呗"))) {
            cards(activity).card(position).performClick()
            // Built from the intent that the card click started, so the detail screen receives
            // that card's account.
            val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals(name, detail.window.decorView.text(R.id.toolbar_title))
            assertEquals(type, detail.window.decorView.text(R.id.tvAccountDetailType))
            // the first through the back arrow, the second through the home item
            val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
            // The navigation arrow is expected to be the toolbar's only ImageButton; single()
            // fails if there are none or several.
            if (position == 0) (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
            else shadowOf(detail).clickMenuItem(android.R.id.home)
            assertTrue(detail.isFinishing)
        }
    }

    @Test
    fun eachCardShowsItsOwnExpenditureAndIncome() {
        // 钱包 spends 10.5 + 2.0 = 12.5, shown as 12.50, and earns 100.00; its TRANSFER bill of 50
        // counts in neither sum. 招行 has no expenditure, which TOTAL gives as 0.00, and earns 7.25.
        val cash = saveAccount("钱包", CASH, light)
        val card = saveAccount("招行", DEBIT_CARD, dark)
        addBill(cash, EXPENDITURE, 10.5)
        addBill(cash, EXPENDITURE, 2.0)
        addBill(cash, INCOME, 100.0)
        addBill(cash, TRANSFER, 50.0)
        addBill(card, INCOME, 7.25)
        val list = cards(Robolectric.buildActivity(AccountListActivity::class.java).setup().get())
        // The sums reach the cards only after the main looper runs.
        idle()
        assertEquals("12.50", list.card(0).text(R.id.tvItemAccountListAccountExpenditureMoney))
        assertEquals("100.00", list.card(0).text(R.id.tvItemAccountListAccountIncomeMoney))
        assertEquals("0.00", list.card(1).text(R.id.tvItemAccountListAccountExpenditureMoney))
        assertEquals("7.25", list.card(1).text(R.id.tvItemAccountListAccountIncomeMoney))
    }

    @Test
    fun aSumIsNotWrittenIntoAViewNowTaggedWithAnotherAccount() {
        // Simulates a recycled card. The io work runs during calMoney, but its result waits on the
        // main looper. Retagging expTv before idle() makes it refuse the sum, while inTv, still
        // tagged cash, shows 4.00.
        val cash = saveAccount("钱包", CASH, light)
        addBill(cash, INCOME, 4.0)
        val expTv = TextView(RuntimeEnvironment.getApplication())
        val inTv = TextView(RuntimeEnvironment.getApplication())
        // cash is the Long row id, so this tag equals the id calMoney compares against.
        expTv.tag = cash
        inTv.tag = cash
        AccountListPresenter().calMoney(expTv, inTv, cash)
        expTv.tag = cash + 1
        idle()
        assertEquals("", expTv.text.toString())
        assertEquals("4.00", inTv.text.toString())
    }
}
