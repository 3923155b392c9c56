package com.elvetec.adapter.delegate

private const val ITEMS_FROM_BOTTOM_TO_BROADCAST_END = 3

/**
 * Calls onAlmostEnd when the type of the item three from the end is queried, then leaves the match
 * itself to isViewForType.
 */
abstract class EndlessScrollDelegate<T>(
    var onAlmostEnd: () -> Unit,
    layout: Int,
    listener: ((T) -> Unit)? = null
) : BindableDelegate<T>(layout, listener) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // With 20 items, position 17 fires it. It fires on every query of that position, and a
        // list of fewer than three items never fires it.
        if (position == items.size -
            ITEMS_FROM_BOTTOM_TO_BROADCAST_END
        ) {
            onAlmostEnd()
        }
        return isViewForType(item)
    }

    abstract fun isViewForType(item: Any): Boolean
}
