/*
 * Renders a search header row whose text field pushes each edit into the bound SearchHeader item
 * and then to onQueryChanged. The view holder wires its listeners once in init, and they reach the
 * current item through the delegate's binding field, which bind fills on every bind. Because that
 * field lives on the delegate rather than the holder, it points at the row bound last. Before any
 * bind it is null, so edits skip the item update but still reach onQueryChanged. The search key
 * moves focus downward or hides the keyboard, and the clear icon empties both the item's query and
 * the field.
 */
package com.elvetec.adapter.delegate

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter.BindableVHRow
import com.elvetec.databinding.RowSearchHeaderBinding
import com.elvetec.extension.px
import com.elvetec.extension.onChange
import com.elvetec.helpers.KeyBoardUtil
import com.elvetec.helpers.Utils
import com.elvetec.ui.search.SearchHeader

class SearchHeaderDelegate(
    private val onQueryChanged: (String) -> Unit
) : BindableDelegate<SearchHeader>(R.layout.row_search_header, null) {

    /**
     * Shared by every holder this delegate creates and replaced on each bind; null until the first
     * bind.
     */
    var binding: RowSearchHeaderBinding? = null

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SearchHeader

    override fun getViewHolder(v: View): BindableVHRow<SearchHeader> = VH(v, onQueryChanged, this)

    class VH(
        v: View,
        onQueryChanged: (String) -> Unit,
        val parent: SearchHeaderDelegate
    ) : BindableVHRow<SearchHeader>(v) {

        override fun bind(item: SearchHeader?) {
            // Published to the delegate so the text and clear listeners, created once in init, act
            // on the item bound last.
            parent.binding = this.binding as RowSearchHeaderBinding
            super.bind(item)
        }

        init {
            // Keep the title below the status bar
            (v.findViewById<TextView>(R.id.text).layoutParams as ConstraintLayout.LayoutParams).apply {
                // 24 converted to pixels, plus the status bar height; the text view's own params
                // are updated and set back.
                topMargin = 24f.px.toInt() + Utils.getStatusBarHeight(v.context)
                v.findViewById<TextView>(R.id.text).layoutParams = this
            }

            v.findViewById<AppCompatEditText>(R.id.searchQueryEdit).onChange {
                // The item is updated and pending bindings run at once, so the row shows the new
                // query before onQueryChanged is told.
                parent.binding?.item?.query = it
                parent.binding?.executePendingBindings()
                onQueryChanged(it)
            }

            v.findViewById<AppCompatEditText>(R.id.searchQueryEdit).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Returns true only when the keyboard is hidden. When focus moves on to a view
                    // below, false is returned and the default editor action is not consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The v here is the editor's TextView parameter, which shadows the row
                        // view of the constructor.
                        val next = v?.focusSearch(View.FOCUS_DOWN)
                        // Hide the keyboard when focus cannot move on
                        if (next == null || !next.requestFocus(View.FOCUS_FORWARD)) {
                            KeyBoardUtil.hide(v!!.findViewById<AppCompatEditText>(R.id.searchQueryEdit))
                            return true
                        }
                    }
                    return false
                }

            })

            v.findViewById<ImageView>(R.id.iconClear).setOnClickListener {
                // The item's query is cleared and its bindings run first, then the field's text is
                // set to null to empty the visible input.
                parent.binding?.item?.query = null
                parent.binding?.executePendingBindings()
                v.findViewById<AppCompatEditText>(R.id.searchQueryEdit).text = null
            }
        }
    }
}
