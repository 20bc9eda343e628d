/*
 * Shows the accounts stored by AccountDbHelper and acts on the row tapped. A null row opens login
 * in add mode, and an account whose id matches BaseApp's userId_2 just closes this screen. Any
 * other account goes through switchAccount, which repoints the app at that user's data, then opens
 * the main screen with its saved token or sends the user to log in.
 */
package com.bravalin.insaitjoyball.modules.accounts

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.modules.user.LoginActivity
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.DefaultSpUtils
import com.bravalin.insaitjoyball.utils.UserSpUtils

/**
 * Lists the accounts saved on this device; tapping one switches to it, the last row adds one.
 */
class ShinAccountListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shin_account_list)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.title_account_switch)
        findViewById<android.view.View>(R.id.img_common_back).setOnClickListener { finish() }

        // Read once on create, so accounts added elsewhere appear only when this screen is opened
        // again.
        val accounts = AccountDbHelper(this).queryAllAccounts()
        val recyclerView = findViewById<RecyclerView>(R.id.accountRv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = AccountAdapter(accounts) { model ->
            if (model == null) {
                LoginActivity.redirectToAdd(this)
            } else if (model.userId == BaseApp.getInstance().userId_2) {
                finish()
            } else {
                switchAccount(model)
            }
        }
    }

    /**
     * The user's own store holds its token, so switching the user id brings back its session.
     */
    private fun switchAccount(model: AccountModel) {
        // The user id must change before the reads below, because the token is fetched from the
        // store of the user now selected.
        BaseApp.getInstance().exchangeAccount()
        DefaultSpUtils.getInstance().updateUserId(model.userId)
        // A null infoJson is stored as an empty string.
        DefaultSpUtils.getInstance().putString("select_user_info", model.infoJson ?: "")
        val accessToken = UserSpUtils.getInstance().getString("accessToken", "")
        val tokenType = UserSpUtils.getInstance().getString("tokenType", "")
        // Both values are needed; if either is empty, login opens and this screen is not finished.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
            HttpApiClient.setToken(accessToken)
            HttpApiClient.setTokenType(tokenType)
            MainActivity.redirectTo(this)
            finish()
        } else {
            LoginActivity.redirectToAdd(this)
        }
    }
}
