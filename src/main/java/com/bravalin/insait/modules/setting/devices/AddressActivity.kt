/*
 * Lists the user's delivery addresses from AddressViewModel. Tapping a row or the create button
 * opens AddressInfoActivity for result, to edit that address or add a new one. The list is fetched
 * again when that screen returns RESULT_OK.
 */
package com.bravalin.insait.modules.setting.devices

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.R

/**
 * The user's delivery addresses; a row opens it for editing, the button adds a new one.
 */
class AddressActivity : BaseActivity() {

    private lateinit var viewModel: AddressViewModel
    private lateinit var adapter: AddressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.title_address)
        findViewById<View>(R.id.img_common_back).setOnClickListener { finish() }

        // ViewModelProvider keeps the same AddressViewModel across configuration changes, so the
        // adapter is built over its addressList.
        viewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        adapter = AddressAdapter(this, viewModel.addressList) { model, _ ->
            AddressInfoActivity.redirectForResult(this, model)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.createBtn).setOnClickListener {
            // A null model opens the editor for a new address.
            AddressInfoActivity.redirectForResult(this, null)
        }
        loadData()
    }

    private fun loadData() {
        // The callback only notifies the adapter, so the rows shown are whatever fetchData leaves
        // in the list the adapter was given.
        viewModel.fetchData(this) { adapter.notifyDataSetChanged() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result skips the refetch, so the list stays as it was.
        if (requestCode == AddressInfoActivity.ADDRESS_CODE && resultCode == RESULT_OK) {
            loadData()
        }
    }
}
