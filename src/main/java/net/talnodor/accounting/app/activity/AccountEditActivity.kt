/*
 * Creates an account. A spinner offers every account type and a radio group offers one button per
 * palette colour. The save button checks the name and hands a new AccountVO to the presenter,
 * which saves it off the main thread and then calls saveAccountSuccess to close the screen.
 */
package net.talnodor.accounting.app.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton

import kotlinx.android.synthetic.main.activity_account_edit.*

import net.talnodor.accounting.R
import net.talnodor.accounting.app.contract.AccountEditContract
import net.talnodor.accounting.app.enums.AccountTypeEnum
import net.talnodor.accounting.app.presenter.AccountEditPresenter
import net.talnodor.accounting.model.vo.AccountVO
import net.talnodor.accounting.mvp.BaseMVPActivity

/**
 * 新建账户
 */
class AccountEditActivity : BaseMVPActivity<AccountEditContract.View, AccountEditContract.Presenter>(), AccountEditContract.View {

    override var mPresenter: AccountEditContract.Presenter = AccountEditPresenter()

    override fun contentLayout(): Int = R.layout.activity_account_edit

    override fun mvpActivityOnCreate(savedInstanceState: Bundle?) {
        // the adapter shows each type through its toString
        spinnerAccountEditType.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AccountTypeEnum.values())
        // Each colour int is kept in its button's tag, which the save handler reads back, so
        // button ids never need mapping to colours.
        for (color in resources.getIntArray(R.array.account_colors)) {
            val button = RadioButton(this)
            button.tag = color
            button.setBackgroundColor(color)
            radioGroupAccountEditColor.addView(button)
        }
        // Needs at least one colour in the array. The group gives each button a generated id when
        // it is added, so the first child's id can be passed to check.
        radioGroupAccountEditColor.check(radioGroupAccountEditColor.getChildAt(0).id)
        buttonAccountEditSave.setOnClickListener {
            val name = editTextAccountEditName.text.toString().trim()
            // Whitespace alone counts as empty after trim, so " " shows the error and saves
            // nothing.
            if (name.isEmpty()) {
                showError(getString(R.string.account_edit_name_empty))
            } else {
                val type = spinnerAccountEditType.selectedItem as AccountTypeEnum
                val color = findViewById<View>(radioGroupAccountEditColor.checkedRadioButtonId).tag as Int
                // id stays 0 here; the insert ignores it and the database assigns one.
                mPresenter.saveAccount(AccountVO(accountName = name, accountType = type.key, accountColor = color))
            }
        }
    }

    override fun saveAccountSuccess() {
        finish()
    }
}
