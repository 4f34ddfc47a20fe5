/*
 * Shows one AlertDialog at a time over the activity, built by request type: a spinner for
 * PROGRESS, an answer prompt for REVIEW that reports to the listener, and a share message for any
 * other type.
 */
package popup

import android.app.Activity
import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.speller.config.SpellerConstants.RequestType
import com.calvafen.sugarspeller.R
import listener.OnFinishListener

/**
 * The app's popups: PROGRESS while a check runs, REVIEW to ask for a review, and ADMOB to share
 * the text given with setText. Only one shows at a time.
 */
class PopupDialog(private val activity: Activity, private var listener: OnFinishListener) {
    /**
     * stopDialog does not clear it, so it names the last type shown rather than whether a dialog
     * is up.
     */
    var popupType: RequestType? = null
        private set
    private var dialog: AlertDialog? = null
    private var text = ""

    fun setText(text: String) {
        this.text = text
    }

    fun setOnFinishClickEvent(listener: OnFinishListener) {
        this.listener = listener
    }

    fun showDialog(type: RequestType, cancelable: Boolean) {
        // The previous dialog is dismissed before the new one is built, which keeps only one on
        // screen.
        stopDialog()
        popupType = type
        val builder = AlertDialog.Builder(activity).setCancelable(cancelable)
        when (type) {
            RequestType.PROGRESS -> builder.setView(ProgressBar(activity))
            RequestType.REVIEW -> builder.setMessage(R.string.string_popup_review)
                .setPositiveButton(R.string.string_popup_review_ok) { _, _ -> listener.onFinishEvent(false) }
                .setNegativeButton(R.string.string_popup_exit) { _, _ -> listener.onFinishEvent(true) }
            else -> builder.setMessage(text)
                .setPositiveButton(R.string.string_popup_share) { _, _ ->
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    // The button reads text when tapped, while the message shows text as it stood
                    // when showDialog ran.
                    activity.startActivity(Intent.createChooser(send, null))
                }
                .setNegativeButton(R.string.string_popup_exit, null)
        }
        dialog = builder.show()
    }

    fun stopDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
