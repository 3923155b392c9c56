/*
 * Binds an ApiUser row and wires its edit-profile button to the delegate's listener. The delegate
 * matches any ApiUser item and creates an inner view holder, which reads the current listener on
 * every bind.
 */
package com.elvetec.adapter.delegate

import android.view.View
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.ApiUser
import com.google.android.material.button.MaterialButton

class UserDelegate(var onEditProfileClickListener: OnEditProfileClickListener) : BindableDelegate<ApiUser>(R.layout.row_user) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is ApiUser

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<ApiUser> {
        return UserDelegateViewHolder(v)
    }

    inner class UserDelegateViewHolder(itemView: View): BaseDelegationAdapter.BindableVHRow<ApiUser>(itemView) {
        override fun bind(item: ApiUser?) {
            super.bind(item)
            // Copied at bind time, so a later reassignment of the var reaches this row only after
            // it is bound again.
            val onClickListener = onEditProfileClickListener
            // Set on every bind, replacing the handler left by an earlier item when the holder is
            // recycled.
            itemView.findViewById<MaterialButton>(R.id.editProfile).setOnClickListener {
                onClickListener.onEditProfileClick()
            }
        }
    }

    interface OnEditProfileClickListener {
        fun onEditProfileClick()
    }
}
