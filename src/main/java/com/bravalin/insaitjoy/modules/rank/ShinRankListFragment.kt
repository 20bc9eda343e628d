/*
 * Hosts the ranking list. It creates the adapter when attached to its Activity, puts that adapter
 * on the RecyclerView when the view is built, and lets the parent push new rows through
 * updateData. A click listener may be given before or after attach; it is kept and handed to the
 * adapter once one exists. updateData reads the adapter back from the RecyclerView, so it works
 * only after initView has run.
 */
package com.bravalin.insaitjoy.modules.rank

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoy.modules.rank.entity.ShinExperienceEntity
import com.bravalin.insaitjoyball.databinding.FragmentShinRankListBinding
import com.bravalin.insaitlib.ui.base.BaseFragment

class ShinRankListFragment : BaseFragment<FragmentShinRankListBinding>() {
    private var clickListener: ShinRankListAdapter.ItemClickListener? = null
    private var listAdapter: ShinRankListAdapter? = null
    /**
     * Set in onAttach; the context must be an Activity or the cast throws.
     */
    lateinit var hostActivity: Activity
    override fun bindView(): FragmentShinRankListBinding {
        return FragmentShinRankListBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        initView()
        initData()
    }

    /**
     * Null data clears the list by passing an empty ArrayList.
     */
    fun updateData(data: ArrayList<ShinExperienceEntity>?) {
        val adapter = this.mBinding.rcData.adapter as ShinRankListAdapter
        if (data != null) {
            adapter.replaceAll(data)
        } else {
            adapter.replaceAll(ArrayList())
        }
    }

    override fun initEvent() {

    }

    override fun loadData() {

    }

    /**
     * A null listener leaves the stored one in place but is still passed to an existing adapter.
     */
    fun setOnItemClickListener(clickListener: ShinRankListAdapter.ItemClickListener?) {
        if (clickListener != null) {
            this.clickListener = clickListener
        }
        if (listAdapter != null) {
            listAdapter!!.setOnItemClickListener(clickListener)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
        // The adapter is built here, before the view exists, so initView can attach it and any
        // listener given earlier is applied at once.
        listAdapter = ShinRankListAdapter(hostActivity)
        if (clickListener != null) {
            listAdapter!!.setOnItemClickListener(clickListener)
        }
    }


    private fun initView() {
        // Lays rows out as a vertical list that is not reversed.
        mBinding.rcData.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        mBinding.rcData.adapter = listAdapter
    }

    private fun initData() {

    }

    lateinit var inflate: View

}
