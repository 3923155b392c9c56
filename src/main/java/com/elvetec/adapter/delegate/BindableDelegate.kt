/*
 * Base for the delegates in this package. It inflates a fixed layout and asks subclasses for a
 * view holder through getViewHolder. Each holder gets a click listener that forwards the bound
 * item to the optional listener. Binding casts the untyped item and holder to T and stores the
 * item with setItem.
 */
package com.elvetec.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.adapter.BaseDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class BindableDelegate<T>(
    private val layout: Int,
    private val listener: ((T) -> Unit)? = null
) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts are unchecked because T is erased at runtime. They rely on the subclass's
        // isForViewType accepting only items of type T.
        onBindViewHolder(item as T, holder as BaseDelegationAdapter.VHRow<T>, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseDelegationAdapter.VHRow<T> {
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        val viewHolder = getViewHolder(view)
        // Without a listener, taps still reach this handler but invoke nothing.
        viewHolder.setOnClickListener(object : BaseDelegationAdapter.OnClickListener<T> {
            override fun onItemClick(item: T) { listener?.invoke(item) }
        })
        return viewHolder
    }

    protected open fun onBindViewHolder(
        item: T, viewHolder: BaseDelegationAdapter.VHRow<T>,
        payloads: List<Any>
    ) {
        viewHolder.setItem(item)
    }

    /**
     * Subclasses override this to bind their own views. The default holder only keeps the item.
     */
    protected open fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<T> {
        return BaseDelegationAdapter.BindableVHRow(v)
    }
}
