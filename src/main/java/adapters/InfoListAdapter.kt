/*
 * Shows Info entries in the platform two-line row layout. Callers fill mItemList,
 * onCreateViewHolder builds bare rows tagged with the menu item, and onBindViewHolder writes the
 * texts and sets the tap handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.info.Info
import app.speller.config.SpellerConstants.MainMenuItem
import listener.ClickEventListener

/**
 * Rows of information pages: the title, then the time and the content. A tap reports the row to
 * the listener.
 */
class InfoListAdapter(private val mFlag: MainMenuItem, private val listener: ClickEventListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter reads this list directly and keeps no copy, so after changing it the adapter
     * must be notified for rows to redraw.
     */
    var mItemList = ArrayList<Info>()

    override fun getItemCount(): Int = mItemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        view.tag = mFlag
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mItemList[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.time + "\n" + item.content
        // The position is read when the tap happens, so it follows rows that moved after this
        // bind.
        holder.itemView.setOnClickListener { listener.onClickEvent(mFlag, holder.adapterPosition, true) }
    }
}
