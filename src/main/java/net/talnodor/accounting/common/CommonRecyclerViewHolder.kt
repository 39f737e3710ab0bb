/*
 * Holder that finds views inside its item by id; an id missing from the item throws.
 */
package net.talnodor.accounting.common

import android.support.v7.widget.RecyclerView
import android.view.View

class CommonRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getView(id: Int): View = itemView.findViewById(id)
}
