/*
 * Shows History entries in a RecyclerView, one row per entry with its expression and an "= result"
 * line, and passes a tapped entry to the IClickItem given at construction. The whole list is
 * swapped by setListHistory, but HistoryFragment also removes items from listHistorys directly and
 * then notifies.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.decimalNineCommas
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History

class HistoryAdapter (val clickItem: IClickItem) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>(){
    /**
     * This is public and mutable so the owning fragment can remove a swiped item in place.
     */
    var listHistorys:ArrayList<History> = arrayListOf()
    fun setListHistory(data: ArrayList<History>){
        // The reference is kept, not copied, so later edits to the caller's list show up on the
        // next bind.
        listHistorys= data
        notifyDataSetChanged()
    }
    interface IClickItem{ fun onClickItem(history: History)}
    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvItemCalculation: TextView = view.findViewById(R.id.tv_item_calculation)
        var tvItemResult: TextView = view.findViewById(R.id.tv_item_result)
        @SuppressLint("SetTextI18n")
        fun bind(history: History) {
            tvItemCalculation.text = history.calculation
            // The result is turned into a Double and formatted by decimalNineCommas before the "=
            // " prefix is added.
            tvItemResult.text = "= ${decimalNineCommas(history.result.toDouble())}"
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val ref = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return  HistoryViewHolder(ref)
    }
    override fun getItemCount(): Int {
        return listHistorys.size
    }
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(listHistorys[position])
        // The listener keeps the position from bind time and reads the list when the row is
        // tapped, so it returns whatever entry sits at that index then.
        holder.itemView.setOnClickListener {
            clickItem.onClickItem(listHistorys[position])
        }
    }
}
