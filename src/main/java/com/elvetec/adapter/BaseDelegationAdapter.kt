/*
 * Holds the row list of a RecyclerView adapter whose rows are drawn by adapter delegates, and
 * offers helpers that change that list and notify the view. setAllItems installs a fresh copy.
 * resetItems, addItems, both addItem overloads and clear instead change the held list in place by
 * casting it to MutableList, so that list must be mutable. VHRow and BindableVHRow are base view
 * holders: they store a row's item, forward clicks to an OnClickListener and, in the bindable
 * case, push the item into a data-binding layout.
 */
package com.elvetec.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.BR
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

open class BaseDelegationAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Copies the input so that later in-place edits by the other helpers touch only the adapter's
     * own ArrayList and never the caller's list.
     */
    fun setAllItems(items: List<Any>) {
        val list = ArrayList<Any>(items.size)
        list.addAll(items)
        super.setItems(list)
        notifyDataSetChanged()
    }

    /**
     * Empties the current list in place rather than replacing it. With a non-null argument,
     * addItems appends the items and notifies. With null, only the notification runs, leaving an
     * empty list.
     */
    fun resetItems(items: MutableList<Any>?) {
        if (this.items != null) {
            (this.items as MutableList<Any>).clear()
        }
        if (items!=null) {
            addItems(items)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * When no list is held yet, the copy becomes the list. Otherwise the copy is appended at the
     * end.
     */
    fun addItems(items: List<Any>) {
        val list = ArrayList<Any>(items.size)
        list.addAll(items)
        if (this.items == null) {
            this.items = list
        } else {
            (this.items as MutableList<Any>).addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: Any) {
        if (this.items == null) {
            this.items = ArrayList<Any>(1)
        }
        (this.items as MutableList<Any>).add(item)
        notifyDataSetChanged()
    }

    /**
     * index must lie in 0..size, as MutableList.add(index, item) requires, so on an empty adapter
     * only 0 is accepted.
     */
    fun addItem(index: Int, item: Any) {
        if (this.items == null) {
            this.items = ArrayList<Any>(1)
        }
        (this.items as MutableList<Any>).add(index, item)
        notifyDataSetChanged()
    }

    /**
     * Sends no notification when no list was ever set.
     */
    fun clear() {
        if (this.items != null) {
            (this.items as MutableList<Any>).clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the position before removing so the view can be told which row went. remove drops
     * the first equal element, which is the same one indexOf found.
     */
    fun removeItem(item: Any) {
        if (items != null) {
            val index = items!!.indexOf(item);
            if (index < 0) return
            (this.items as MutableList<Any>).remove(item)
            notifyItemRemoved(index)
            // Rows after the removed one have moved up by one, so they are refreshed. For example,
            // removing index 2 of 6 leaves 5 items and refreshes 3 rows, positions 2 to 4.
            notifyItemRangeChanged(index, items!!.size - index)
        }
    }

    open class BindableVHRow<V>(itemView: View) : VHRow<V>(itemView) {

        var binding: ViewDataBinding? = null
            internal set

        init {
            binding = DataBindingUtil.bind(itemView)
        }

        /**
         * Sets the layout variable BR.item and runs pending bindings at once, so the row shows the
         * new item right away instead of on a later frame.
         */
        override fun bind(item: V?) {
            if (binding != null) {
                binding!!.setVariable(BR.item, item)
                binding!!.executePendingBindings()
            }
        }

    }

    /**
     * Registers itself as the click handler for the whole row view. A click reaches the listener
     * only once both a listener and an item are set.
     */
    abstract class VHRow<V>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var view: View = itemView
            protected set

        protected var listener: OnClickListener<V>? = null
        private var item: V? = null

        init {
            itemView.setOnClickListener(this)
        }

        abstract fun bind(item: V?)

        /**
         * Stores the item before binding, so onClick and getItem see the row's current item.
         */
        fun setItem(item: V) {
            this.item = item
            bind(item)
        }

        fun getItem(): V? {
            return item
        }


        override fun onClick(v: View) {
            if (listener != null && item != null) {
                listener!!.onItemClick(item!!)
            }
        }

        fun setOnClickListener(listener: OnClickListener<V>?) {
            this.listener = listener
        }
    }


    interface OnClickListener<T> {
        fun onItemClick(item: T)
    }


}
