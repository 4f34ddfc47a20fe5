/*
 * Keeps the nine views of a history row so that binding code can reach them without searching
 * again.
 */
package app.history

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.sugarspeller.R

/**
 * The views of one R.layout.recycler_history row: the title row and the details under it.
 */
class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs once, when the holder is made; an ID missing from the row layout throws
     * then, because these properties are non-null.
     */
    val relativeLayout1: RelativeLayout = view.findViewById(R.id.relativeLayout1)
    val relativeLayout2: RelativeLayout = view.findViewById(R.id.relativeLayout2)
    val itemTextView1: TextView = view.findViewById(R.id.itemTextView1)
    val itemTextView2: TextView = view.findViewById(R.id.itemTextView2)
    val itemTextView3: TextView = view.findViewById(R.id.itemTextView3)
    val itemTextView4: TextView = view.findViewById(R.id.itemTextView4)
    val itemTextView5: TextView = view.findViewById(R.id.itemTextView5)
    val imageView1: ImageView = view.findViewById(R.id.imageView1)
    val imageView2: ImageView = view.findViewById(R.id.imageView2)
}
