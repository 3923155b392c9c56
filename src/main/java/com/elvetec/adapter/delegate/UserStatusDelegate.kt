/*
 * Binds an ApiUser as a status row and forwards taps on its round profile image to the delegate's
 * listener. The delegate matches any ApiUser item, and its inner view holder wires the click on
 * every bind.
 */
package com.elvetec.adapter.delegate

import android.view.View
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.ApiUser
import de.hdodenhof.circleimageview.CircleImageView

class UserStatusDelegate(var onProfileImageViewClickListener: OnProfileImageViewClickListener) : BindableDelegate<ApiUser>(R.layout.row_user_status) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is ApiUser

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<ApiUser> {
        return UserStatusDelegateViewHolder(v)
    }

    inner class UserStatusDelegateViewHolder(itemView: View): BaseDelegationAdapter.BindableVHRow<ApiUser>(itemView) {
        override fun bind(item: ApiUser?) {
            super.bind(item)
            // Copied at bind time, so a later reassignment of the var reaches this row only after
            // it is bound again.
            val onClickListener = onProfileImageViewClickListener
            // Set on every bind, replacing the handler left by an earlier item when the holder is
            // recycled.
            itemView.findViewById<CircleImageView>(R.id.userImage).setOnClickListener {
                onClickListener.onProfileImageViewClick()
            }
        }
    }

    interface OnProfileImageViewClickListener {
        fun onProfileImageViewClick()
    }
}
