/*
 * Binds history entries to collapsible RecyclerView rows, each showing a shortened original text,
 * an info line and a time. Tapping the row, its arrow or its summary text toggles a details panel
 * that shows the full original and changed text. The arrow's rotation also serves as the expanded
 * flag, so binding resets the panel and the rotation together. A copy icon puts the original text
 * on the clipboard and confirms it with a toast stored on the application object.
 */
package app.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.history.db.HistoryEntry
import app.speller.config.SpellerConstants
import app.speller.config.SpellerConstants.MainMenuItem
import com.calvafen.sugarspeller.GlobalApplication
import com.calvafen.sugarspeller.R

class HistoryAdapter(private val mFlag: MainMenuItem): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SpellerConstants {
    /**
     * getItemCount treats a null list as empty. Assigning a new list does not refresh the view by
     * itself.
     */
    var mItemList: List<HistoryEntry>? = ArrayList()

    override fun getItemCount(): Int {
        return mItemList?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mItemList!![position]
        val holder = viewHolder as HistoryViewHolder

        // Holders are recycled, so each bind starts collapsed. Otherwise a reused row could keep
        // another entry's expanded state.
        holder.relativeLayout2.visibility = View.GONE
        holder.imageView1.rotation = -90f

        // A 31-character text shows only its first 29 characters, while a 30-character text shows
        // in full.
        holder.itemTextView1.text = if (item.originContent.length > 30)
            item.originContent.substring(0, 29) else item.originContent
        holder.itemTextView2.text = item.contentInfo
        holder.itemTextView3.text = item.time
        holder.relativeLayout1.setOnClickListener {
            it.isEnabled = false
            // A negative arrow rotation means the details are collapsed; toggle them
            val flagUnfold = holder.imageView1.rotation < 0.0f
            holder.relativeLayout2.visibility = if (flagUnfold) View.VISIBLE else View.GONE
            holder.imageView1.rotation = if (flagUnfold) 90f else -90f
            it.isEnabled = true
            // The detail texts are filled only when the panel opens.
            if (holder.relativeLayout2.visibility == View.VISIBLE) {
                holder.itemTextView4.text = item.originContent
                holder.itemTextView5.text = item.changeContent
            }
        }
        // The arrow and the summary text forward taps to the row listener, so all three toggle the
        // same way.
        holder.imageView1.setOnClickListener {
            holder.relativeLayout1.callOnClick()
        }
        holder.itemTextView1.setOnClickListener {
            holder.relativeLayout1.callOnClick()
        }

        holder.imageView2.setOnClickListener {
            val clipboardManager: ClipboardManager =
                GlobalApplication.instance.applicationContext.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
            // The copy uses the full original text, not the shortened summary.
            val clipData: ClipData = ClipData.newPlainText("", item.originContent)
            clipboardManager.setPrimaryClip(clipData)
            showToast(R.string.string_common_clip_success)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.recycler_history, viewGroup, false)
        // Every inflated row is tagged with the menu item given at construction.
        view.tag = mFlag
        return HistoryViewHolder(view)
    }

    private fun showToast(notify: Int) {
        GlobalApplication.toast = Toast.makeText(
            GlobalApplication.instance.applicationContext,
            GlobalApplication.instance.getString(notify),
            Toast.LENGTH_SHORT
        )
        GlobalApplication.toast!!.show()
    }
}
