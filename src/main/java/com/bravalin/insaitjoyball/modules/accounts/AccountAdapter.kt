/*
 * Shows saved accounts in a RecyclerView and, when showAddBtn is true, a trailing "add account"
 * row. getItemCount reserves one extra position past the list, and onBindViewHolder either fills
 * an account row through updateHolder or draws that extra position as the add row. Every row
 * reports taps through onAccountClick, passing the account for a real row and null for the add
 * row. removeAccount edits the list passed to the constructor in place, so the caller's list
 * changes as well.
 */
package com.bravalin.insaitjoyball.modules.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import coil.transform.CircleCropTransformation
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemAccountBinding
import com.bravalin.insaitlib.ext.clickNoRepeat

class AccountAdapter(
    private val accounts: MutableList<AccountModel>,
    private val showAddBtn: Boolean = true,
    private val onAccountClick:  (model: AccountModel?) -> Unit
) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    // 定义ViewHolder，提前缓存控件
    inner class AccountViewHolder(val binding: ItemAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Every row uses one layout and view type, so any holder can be rebound as either an account
     * row or the add row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // 使用ViewBinding加载项布局
        val binding = ItemAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountViewHolder(binding)
    }


    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {

        // With 3 accounts and showAddBtn true, positions 0 to 2 are accounts and position 3 is the
        // add row.
        if (position < accounts.size) {
            updateHolder(holder,position)
        } else {
            //添加新用户按钮
            val binding = holder.binding
            binding.txtNickname.setText(R.string.title_account_new)
            binding.txtEmail.visibility= View.GONE
            binding.imgAvatar.load(R.drawable.ic_account_add)
            binding.imgSelectionStatus.visibility= View.GONE
            binding.root.background=
                binding.root.context.getDrawable(R.drawable.bg_account_item)
            // The add row uses a plain click listener, while account rows register through
            // clickNoRepeat.
            binding.root.setOnClickListener {
                onAccountClick(null)
            }
        }

    }

    private fun updateHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        val binding = holder.binding
        // 绑定数据：昵称
        binding.txtNickname.text = account.nickname
        // The phone number takes priority over the email; if both are null, the second line is
        // hidden.
        val loginName = account.phone ?: account.email//优先显示手机号，其次邮箱
        if (loginName != null) {
            binding.txtEmail.visibility = View.VISIBLE
            binding.txtEmail.text = loginName
        } else {
            binding.txtEmail.visibility = View.GONE
        }

        // 绑定数据：头像 (使用 Coil 加载圆形头像)
        binding.imgAvatar.load(
            uri = account.avatarUrl,
            imageLoader = binding.imgAvatar.context.imageLoader
        ) {
            // The same avatar drawable covers loading, a failed load, and a null avatarUrl; the
            // loaded image is cropped to a circle.
            placeholder(R.drawable.avatar_r)
            error(R.drawable.avatar_r)
            fallback(R.drawable.avatar_r)
            transformations(CircleCropTransformation())
        }

        // 绑定选中状态
        if (account.userId==BaseApp.getInstance().userId_2) {
            binding.imgSelectionStatus.visibility = View.VISIBLE
            binding.root.isSelected=true
        } else {
            binding.imgSelectionStatus.visibility = View.GONE
            binding.root.isSelected=false
        }

        // 设置点击事件
        binding.root.clickNoRepeat {
            onAccountClick(account)
        }
    }

    /**
     * Three accounts give 4 items with the add row and 3 without it.
     */
    override fun getItemCount(): Int = accounts.size+
            if(showAddBtn) 1 else 0
    /**
     * 安全地移除一个账号。
     * @param position 要移除的账户在列表中的索引。
     */
    fun removeAccount(position: Int) {
        // 检查 position 是否在有效范围内
        if (position >= 0 && position < accounts.size) {
            // 从数据源中移除数据
            accounts.removeAt(position)

            // 通知 RecyclerView 移除了指定位置的 item
            notifyItemRemoved(position)
            // 通知从被删除位置开始的 item 重新绑定
            notifyItemRangeChanged(position, itemCount)
        }
    }
}
