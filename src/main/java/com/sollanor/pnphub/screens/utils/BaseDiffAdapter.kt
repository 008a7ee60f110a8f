package com.sollanor.pnphub.screens.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter class that implements DiffUtil for efficient list updates.
 * Adapters that need DiffUtil should extend this class.
 */
abstract class BaseDiffAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected var items: List<T> = emptyList()

    fun updateList(
        newItems: List<T>,
        areItemsTheSame: (T, T) -> Boolean,
        areContentsTheSame: (T, T) -> Boolean
    ) {
        // When both lists are empty there is nothing to diff, so no update is dispatched.
        if(newItems.isEmpty() && items.isEmpty()) {
            return
        }
        // calculateDiff runs synchronously on the calling thread. Its callbacks read items, so
        // items must still hold the old list until it returns.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // An index that falls outside either list counts as a different item, giving a
                // remove and insert instead of a crash.
                return try {
                    areItemsTheSame(items[oldItemPosition], newItems[newItemPosition])
                } catch (e: IndexOutOfBoundsException) {
                    false
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return try {
                    areContentsTheSame(items[oldItemPosition], newItems[newItemPosition])
                } catch (e: IndexOutOfBoundsException) {
                    false
                }
            }
        })

        // Update items after we're done with diff calculation
        items = newItems.toList() // Create a defensive copy

        // Dispatch after items is replaced, so getItemCount already reports the new size when the
        // RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this)
    }

    // Simple helper method for adapters where identity is equality
    fun updateListSimple(newItems: List<T>) {
        // Equality serves as both identity and content, so a changed item shows up as a removal
        // plus an insertion, never an in-place change.
        updateList(
            newItems,
            areItemsTheSame = { old, new -> old == new },
            areContentsTheSame = { old, new -> old == new }
        )
    }

    override fun getItemCount(): Int = items.size

    // Bounds-checked access to an item
    protected fun getItem(position: Int): T {
        if (position < 0 || position >= items.size) {
            throw IndexOutOfBoundsException("Invalid position $position, size is ${items.size}")
        }
        return items[position]
    }
}
