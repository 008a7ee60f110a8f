/*
 * Shows CustomDaysVO items as data-bound rows in a RecyclerView and reports taps through an Rx
 * subject. Each view holder binds whatever item sits at its position. The click listener is set
 * again on every bind, so a recycled row emits the item it currently shows.
 */
package com.sollanor.pnphub.screens.fragments.timeOff.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.ListRowCustomDaysBinding
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO
import io.reactivex.subjects.PublishSubject

class CustomDaysAdapter(private var list: ArrayList<CustomDaysVO>) : RecyclerView.Adapter<CustomDaysAdapter.ViewHolder>() {


    /**
     * Swaps the backing list by reference and redraws every row, so no per-item change animations
     * run.
     */
    fun updateList(list: ArrayList<CustomDaysVO>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Emits the tapped item; as a PublishSubject it passes subscribers only the taps made after
     * they subscribe.
     */
    val onClickListItem: PublishSubject<CustomDaysVO> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listRowBinding: ListRowCustomDaysBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_row_custom_days, parent, false)
        return ViewHolder(listRowBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rObj = list[position]
        holder.bind(rObj)
        holder.itemView.setOnClickListener { onClickListItem.onNext(rObj) }
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(var listRowBinding: ListRowCustomDaysBinding) : RecyclerView.ViewHolder(listRowBinding.root) {
        fun bind(obj: Any?) {
            // generated data binding id of the row's model variable
            listRowBinding.setVariable(2, obj)
            // Applies the new variable at once, so a recycled row does not show its previous item
            // for a frame.
            listRowBinding.executePendingBindings()
        }
    }
}
