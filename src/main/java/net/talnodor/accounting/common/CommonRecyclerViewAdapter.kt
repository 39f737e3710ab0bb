/*
 * Base adapter that inflates layoutId for every item, leaves filling it to bindView with the item
 * at that position, and reports item clicks to one optional listener.
 */
package net.talnodor.accounting.common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 通用 RecyclerViewAdapter：每个条目用 layoutId 布局，由 bindView 填充
 */
abstract class CommonRecyclerViewAdapter<T>(
        private val dataList: List<T>,
        private val layoutId: Int
) : RecyclerView.Adapter<CommonRecyclerViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    abstract fun bindView(holder: CommonRecyclerViewHolder, t: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonRecyclerViewHolder {
        val holder = CommonRecyclerViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // Set once per holder. The position and the listener field are both read at click time, so
        // a rebound holder reports its current position, and a listener set later still applies.
        // The position is -1 (NO_POSITION) when the holder has none.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: CommonRecyclerViewHolder, position: Int) {
        bindView(holder, dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
