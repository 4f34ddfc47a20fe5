/*
 * Runs a spell-check screen: text typed or shared into editText2 is counted, split into parts,
 * sent part by part to a spell-check service, and the merged answer is shown with each erratum
 * colored and underlined. A TextWatcher debounced by 150 ms posts UPDATE_TEXT to the main-looper
 * handler, which refills the shared sentences list with ordered parts. A click on the check icon
 * posts UPDATE_TEXTS, which sends one SpellRequest per part and starts a worker thread. The
 * SpellRequest callback stores each answer in the part whose marker it carries, and the worker
 * waits until all parts have answers before merging them and scheduling AdTimerRunnable.
 * remarkRunning is shared by the request loop, the worker and the callback, and tells the worker
 * whether to keep waiting; the rest wires the drawer, banner ad, review flow, share intents,
 * clipboard and a two-press exit.
 */
package com.calvafen.sugarspeller

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ads.AdManager
import com.calvafen.common.utils.BaseActivity
import com.calvafen.common.utils.Logger
import common.SpannableBuilder
import com.calvafen.common.utils.TextAnalyzer
import app.speller.config.SpellerConstants
import app.speller.config.SpellerConstants.HttpMethod
import app.speller.config.SpellerConstants.SearchEngine
import app.speller.config.SpellerConstants.SearchMode
import repository.HistoryRepository
import app.databinding.ActivityNavBinding
import app.http.SpellRequest
import listener.OnFinishListener
import model.SpellResponse
import model.SpellResponse.Message.SpellErratum
import model.SpellResponse.Message.SpellResult
import popup.PopupDialog

/**
 * Registered as the click listener for every view wired in setupListeners, so onClick dispatches
 * on view identity; it is also the OnFinishListener that popupDialog reports to through
 * onFinishEvent.
 */
class ActivityMain : BaseActivity(), View.OnClickListener, OnFinishListener {
    /**
     * One request-sized part of the input: order is its position in the list built at UPDATE_TEXT,
     * counting from 0, and value is the text sent for it.
     */
    class SentenceItem(var order: Int, var value: String) {
        /**
         * Written by the SpellRequest callback and read by the UPDATE_TEXTS worker thread, which
         * treats an empty html as an answer still missing.
         */
        @Volatile
        var result: SpellResult = SpellResult()
    }

    /**
     * Created while the activity is constructed on the main thread, so its Runnables run on the
     * main looper; afterTextChanged uses it to keep only the last pending edit.
     */
    private val debounceHandler = Handler()
    /**
     * Parts of the current input in order, rebuilt as a whole by each UPDATE_TEXT. The
     * copy-on-write list lets the worker take copies of it while UPDATE_TEXT clears and refills it
     * on the UI thread.
     */
    private val sentences = CopyOnWriteArrayList<SentenceItem>()
    var pendingCount = 1
    /**
     * True while a check waits for answers. UPDATE_TEXTS sets it once requests are sent, the
     * worker clears it after merging, and the callback clears it when an answer matches no part;
     * clearing it ends the worker's loop.
     */
    @Volatile
    private var remarkRunning = false
    /**
     * Guards loadAd so the global layout listener, which fires on every layout pass, loads the
     * banner only once.
     */
    private var adLoaded = false
    var reviewCount = 1
    /**
     * Time of the last back press that only showed the exit toast; 0 until the first such press.
     */
    private var lastBackPressTime: Long = 0
    var apiState: SearchMode? = null
    private lateinit var spellRequest: SpellRequest
    private lateinit var manager: ReviewManager
    private lateinit var adView: AdView
    lateinit var popupDialog: PopupDialog
    lateinit var bindingNav: ActivityNavBinding

    /**
     * Bound to the main looper, so both messages start on the UI thread. UPDATE_TEXTS moves the
     * waiting and merging to a worker thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val n = msg.arg1
            when (msg.what) {
                // split the input text into request-sized parts
                SpellerConstants.UPDATE_TEXT -> {
                    // Results from an earlier split are dropped here, so a check always needs
                    // fresh answers for the new parts.
                    sentences.clear()
                    // obj is the string copied in afterTextChanged, not the live Editable.
                    val str = msg.obj.toString()
                    val lvThisSentence = StringBuilder()
                    var lvThisOrder = 0
                    var lvSentences = 0
                    val strBuilder = StringBuffer()
                    // textWordSize supplies the counts shown below and the sentence list that the
                    // loop further down groups into parts.
                    val textStats = TextAnalyzer.textWordSize(str)
                    // Long input shrinks the result text in textView4 to 10 sp before any check
                    // runs.
                    if (textStats.characters > 1000) {
                        bindingNav.activityMain.textView4.textSize = 10f
                    }
                    // This handler already runs on the main looper, so runOnUiThread executes the
                    // block at once, before the splitting starts.
                    runOnUiThread {
                        bindingNav.activityMain.textView7.text =
                            strBuilder.apply {
                                // Shows the character count against MAX_STRING_COUNT on the first
                                // line, then words, characters, sentences and whitespaces on the
                                // second.
                                this.append(textStats.characters).append("/")
                                    .append(SpellerConstants.MAX_STRING_COUNT)
                                    .append("\n")
                                    .append(textStats.words).append(" ")
                                    .append(getString(R.string.string_clip_words))
                                    .append(", ").append(textStats.characters).append(" ")
                                    .append(getString(R.string.string_clip_characters))
                                    .append(", ").append(textStats.sentences).append(" ")
                                    .append(getString(R.string.string_clip_sentences))
                                    .append(", ").append(textStats.whitespaces).append(" ")
                                    .append(getString(R.string.string_clip_whitespaces))
                                    .append(" ")
                            }
                    }
                    // Greedy grouping: sentences are appended from lvBeginSentence on until the
                    // text reaches MAX_LIST_STRING_COUNT; then the group without its last sentence
                    // becomes one part and the next group starts at that sentence. With a limit of
                    // 100 and sentence lengths 60, 50 and 30, the second sentence brings the text
                    // to 110, so part 0 is the first sentence alone, and the second and third
                    // become part 1 when the list ends.
                    var lvBeginSentence = 0
                    while (true) {
                        lvThisSentence.append(textStats.sentencesList[lvSentences++])
                        // The end test runs before the length test, so the last group is emitted
                        // as it stands, whatever its length. Here lvSentences equals the sentence
                        // count, and the range in the filter below reaches one index past the end,
                        // which filterIndexed never meets.
                        if (textStats.sentences <= lvSentences) {
                            sentences.add(
                                SentenceItem(
                                    lvThisOrder,
                                    textStats.sentencesList.filterIndexed { idx, _ -> idx in lvBeginSentence..lvSentences }
                                        .joinToString(separator = "")
                                )
                            )
                            // Once splitting is done the input is marked ready: white tint, the
                            // start animation shown and enabled (GONE means shown in
                            // setAnimationVisibility) and the clear and check icons enabled.
                            runOnUiThread {
                                bindingNav.activityMain.editText2.backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        applicationContext,
                                        R.color.white
                                    )
                                setAnimationVisibility(bindingNav.activityMain.lottieAnimationView2, View.GONE)
                                updateIcons(View.VISIBLE)
                            }
                            break
                        }
                        // Checked after each appended sentence, so a group closes at the first
                        // sentence that brings it to the limit.
                        if (lvThisSentence.toString()
                                .length >= SpellerConstants.MAX_LIST_STRING_COUNT
                        ) {
                            // the current sentence overflowed: emit the previous ones and start again from it
                            lvSentences -= 2
                            // An empty range means the overflowing sentence was the first of its
                            // group, so it alone reaches the limit and is cut into fixed-size
                            // chunks, each a part of its own; a 250-character sentence with a
                            // limit of 100 gives parts of 100, 100 and 50 characters.
                            if (textStats.sentencesList.filterIndexed { idx, _ -> idx in lvBeginSentence..lvSentences }
                                    .isEmpty()) {
                                for (chunk in lvThisSentence.toString()
                                    .chunked(SpellerConstants.MAX_LIST_STRING_COUNT)) {
                                    sentences.add(
                                        SentenceItem(
                                            lvThisOrder++,
                                            chunk
                                        )
                                    )
                                }
                                // lvSentences was lvBeginSentence minus one; this brings it back
                                // to the chunked sentence, so the next group starts just after it.
                                lvSentences++
                            } else {
                                // Otherwise the sentences that fitted form one part, and the
                                // overflowing sentence is read again as the first of the next
                                // group.
                                sentences.add(
                                    SentenceItem(
                                        lvThisOrder++,
                                        textStats.sentencesList.filterIndexed { idx, _ -> idx in lvBeginSentence..lvSentences }
                                            .joinToString(separator = "")
                                    )
                                )
                            }
                            // The accumulated text is discarded; the next group is rebuilt from
                            // sentencesList.
                            lvThisSentence.clear()
                            // The new start is the overflowing sentence in the multi-sentence
                            // case, or the sentence after the chunked one.
                            lvBeginSentence = lvSentences + 1
                            lvSentences = lvBeginSentence
                        }
                    }
                }
                // send every part to the spell checker and merge the answers
                SpellerConstants.UPDATE_TEXTS -> {
                    // Before any request goes out an interstitial ad is loaded, the progress
                    // dialog is shown and the keyboard is hidden.
                    AdManager.loadInterstitialAd(applicationContext)
                    popupDialog.showDialog(SpellerConstants.RequestType.PROGRESS, true)
                    GlobalApplication.hideSoftInputKeyboardActivity(this@ActivityMain)

                    // remarkRunning turns true only if the list has at least one part; with none,
                    // the worker below finds it false and ends without showing anything.
                    remarkRunning = false
                    for (v in sentences) {
                        // One request per part. The q value is the part's text followed by its
                        // order and the text's hashCode as a marker, so the answer can be traced
                        // back to its part: part 2 with value abc (hashCode 96354) sends
                        // abc296354.
                        spellRequest.init()
                        spellRequest.putParam(
                            "_callback=jQuery112404860040868190678_1679449404699&q",
                            v.value + v.order + v.value.hashCode()
                        )
                        // The remaining parameters are the same for every part.
                        spellRequest.putParam("where", "nexearch")
                        spellRequest.putParam("color_blindness", 0)
                        spellRequest.build(SearchEngine.NAVER2, HttpMethod.GET)
                        remarkRunning = true
                    }
                    // The wait and the merge run off the UI thread; every view change from here on
                    // goes through runOnUiThread.
                    Thread {
                        try {
                            // Each pass takes a new copy of the list and repeats until all parts
                            // have answers or the flag is cleared.
                            while (remarkRunning) {
                                // One copy of the list serves the check and the merge, so an edit
                                // made meanwhile on the UI thread cannot change it halfway.
                                val parts = sentences.toList()
                                // Any part whose html is still empty has no answer yet, so the
                                // pass starts over.
                                if (parts.filter { elt -> elt.result.html == "" }
                                        .isNotEmpty()) continue
                                Logger.i("[TimeCheck] Remark start")
                                var errCnt = 0
                                var lvThisSpannable = ""
                                val lvErrData = ArrayList<SpellErratum>()
                                // Parts are joined in list order, which is their order, with each
                                // marker stripped from the answer text; errata lists and error
                                // counts are joined and summed the same way. For part 2 of abc,
                                // the string 296354 is removed.
                                for (elt in parts) {
                                    lvThisSpannable += elt.result.notagHtml.replace(
                                        "" + elt.order + elt.value.hashCode(),
                                        ""
                                    )
                                    lvErrData.addAll(elt.result.textList)
                                    errCnt += elt.result.errataCount
                                }
                                // Each erratum group maps to one color resource; a group not
                                // listed below leaves the color at 0.
                                val colorGreen =
                                    ContextCompat.getColor(applicationContext, R.color.temp2)
                                val colorBlue =
                                    ContextCompat.getColor(applicationContext, R.color.temp1)
                                val colorPurple =
                                    ContextCompat.getColor(applicationContext, R.color.temp3)
                                val colorRed =
                                    ContextCompat.getColor(applicationContext, R.color.temp4)
                                val colorViolet =
                                    ContextCompat.getColor(applicationContext, R.color.temp5)
                                // The builder wraps the merged text, and a base style span
                                // covering all of it is added before the erratum spans.
                                val colorSearch =
                                    SpannableBuilder.getInstance().getSS(lvThisSpannable)
                                colorSearch.addStyleSpan(0, 0, lvThisSpannable.length)
                                var lvPos = 0
                                var lvError = false
                                // Errata are searched in order, each from where the previous match
                                // ended, so repeated words are matched left to right: in the text
                                // a b a, two errata a land at 0 and 4.
                                for (err in lvErrData) {
                                    lvPos =
                                        lvThisSpannable.indexOf(string = err.text, startIndex = lvPos)
                                    // A miss leaves lvPos at -1, which indexOf treats as 0, so the
                                    // erratum after a miss is searched from the start of the text
                                    // again.
                                    if (lvPos < 0) continue
                                    var lvColor = 0
                                    when {
                                        err.group == "green" -> lvColor = colorGreen
                                        err.group == "blue" -> lvColor = colorBlue
                                        err.group == "purple" -> lvColor = colorPurple
                                        err.group == "red" -> lvColor = colorRed
                                        err.group == "violet" -> lvColor = colorViolet
                                    }
                                    try {
                                        // Spans are added only when the erratum ends within the
                                        // text.
                                        if (lvThisSpannable.length >= lvPos + err.text.length) {
                                            colorSearch.addForegroundColorSpan(
                                                lvColor,
                                                lvPos,
                                                lvPos + err.text.length
                                            )
                                                .addStyleSpan(
                                                    UnderlineSpan(),
                                                    lvPos,
                                                    lvPos + err.text.length
                                                )
                                        }
                                    } catch (_: Exception) {
                                        lvError = true
                                        continue
                                    }
                                    // Moves the search past this match, so the same occurrence is
                                    // not colored twice.
                                    lvPos += err.text.length
                                }
                                // The statistics are computed again over the merged answer, not
                                // the input, for the summary in textView4.
                                val strBuilder = StringBuffer()
                                val textStats = TextAnalyzer.textWordSize(lvThisSpannable)
                                runOnUiThread {
                                    if (textStats.characters > 1000) {
                                        bindingNav.activityMain.textView4.textSize = 10f
                                    }
                                    bindingNav.activityMain.textView4.text = strBuilder.apply {
                                        this.append(errCnt).append(" ")
                                            .append(getString(R.string.string_clip_wrong))
                                            .append(", ").append(textStats.words).append(" ")
                                            .append(getString(R.string.string_clip_words))
                                            .append(", ").append(textStats.characters).append(" ")
                                            .append(getString(R.string.string_clip_characters))
                                            .append(", ").append(textStats.sentences).append(" ")
                                            .append(getString(R.string.string_clip_sentences))
                                            .append(", ").append(textStats.whitespaces).append(" ")
                                            .append(getString(R.string.string_clip_whitespaces))
                                            .append(" ")
                                    }
                                    // The built spans go to textView3 together with a movement
                                    // method.
                                    colorSearch.setMovementMethod(bindingNav.activityMain.textView3)
                                        .setSpannableString(bindingNav.activityMain.textView3)
                                }
                                // A failed span does not stop the result from showing; it only
                                // adds a retry toast.
                                if (lvError) {
                                    showToast(R.string.string_common_error_retry)
                                }
                                // One second after the result is shown, AdTimerRunnable closes the
                                // progress dialog and saves the check; it cancels this TimerTask.
                                val timer = Timer()
                                // Runs once on the Timer's thread; timer.cancel() after handing
                                // off AdTimerRunnable also ends that thread.
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        runOnUiThread(AdTimerRunnable(this@ActivityMain, this))
                                        timer.cancel()
                                    }
                                }, SpellerConstants.PROGRESS_TIME)
                                // Clearing the flag ends the outer loop after this one merge.
                                remarkRunning = false
                                Logger.i("[TimeCheck] Remark end")
                            }
                        } catch (e: Exception) {
                            // Any failure while waiting or merging ends the worker with a retry
                            // toast and the icons enabled again.
                            showToast(R.string.string_common_error_retry)
                            Logger.e("ex", e.message.toString())
                            runOnUiThread {
                                updateIcons(View.VISIBLE)
                            }
                        }
                        Logger.i("[TimeCheck] Finish")
                    }.start()
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * setupViews must run before checkIntent, because setupListeners inside it creates popupDialog
     * and spellRequest.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingNav = ActivityNavBinding.inflate(layoutInflater)
        setContentView(bindingNav.root)
        // The banner view is created in code and added to its container; it is loaded only after
        // the container is laid out, so createAdSize can read its width.
        adView = AdView(this)
        bindingNav.activityMain.adViewContainer.addView(adView)
        bindingNav.activityMain.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (!adLoaded) {
                adLoaded = true
                loadAd()
            }
        }
        // Copies the review counter from GlobalApplication.
        reviewCount = GlobalApplication.reviewCount
        setupViews()
        checkIntent()
    }

    private fun setupViews() {
        Logger.i("#Activity_Main Call")
        setupListeners()
        setupNavigation()
    }

    /**
     * Handles text shared at launch: an ACTION_SEND with a type closes any popup and puts the
     * extra text into editText2, which fires the TextWatcher and so the split.
     */
    private fun checkIntent() {
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            popupDialog.stopDialog()
            val strText = intent.getStringExtra(Intent.EXTRA_TEXT)
            Logger.i("##checkIntent #1:%s", strText)
            bindingNav.activityMain.editText2.setText(strText, TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Returns an adaptive banner size for the current orientation, from the container width
     * converted to dp.
     */
    private fun createAdSize(): AdSize {
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density: Float = outMetrics.density
        var adWidthPixels: Float = bindingNav.activityMain.adViewContainer.width.toFloat()
        // Before the first layout the container width is 0, so the screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels divided by density give dp: 1080 px at density 2.75 gives 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Hides the keyboard when Done is pressed in editText2. Returning false leaves the action to
     * the default handling.
     */
    private fun onEditorAction(context: ActivityMain, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (v.id == R.id.editText2 && actionId == EditorInfo.IME_ACTION_DONE) {
            GlobalApplication.hideSoftInputKeyboard(context.bindingNav.activityMain.editText1)
        }
        return false
    }

    private fun onLayoutChange(
        context: ActivityMain,
        v: View, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val r = Rect()
        val view = v.rootView
        view.getWindowVisibleDisplayFrame(r)
        // The gap between the root height and the visible frame height is the space taken by the
        // keyboard. With point.y 2000 the threshold is 222 px, so an 800 px keyboard collapses the
        // bar, and -2 is WRAP_CONTENT for the restore.
        val heightDiff = v.rootView.height - (r.bottom - r.top)
        val lp = context.bindingNav.activityMain.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // hide the app bar while the soft keyboard takes up the screen
        lp.height = if (heightDiff > GlobalApplication.point!!.y / 9) 0 else -2
        context.bindingNav.activityMain.appBarLayout.layoutParams = lp
    }

    private fun setupNavigation() {
        val navigation = bindingNav.navigationView1
        // The drawer width is set from the screen size before the listener is attached.
        setDrawerWidth(navigation)
        bindingNav.drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {
                if (bindingNav.drawerLayout.isDrawerOpen(GravityCompat.END) &&
                    newState == DrawerLayout.STATE_IDLE
                ) {
                } else if (bindingNav.drawerLayout.isDrawerOpen(GravityCompat.START) &&
                    newState == DrawerLayout.STATE_IDLE
                ) {
                }
            }
        })
    }

    /**
     * The ad unit comes from resources and the size from createAdSize, so this runs only after the
     * container's first layout.
     */
    private fun loadAd() {
        adView.adUnitId = application.getString(R.string.banner_ad_unit_id)
        adView.adSize = createAdSize()
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Slides imageView15 horizontally: true moves it left by the screen width minus its own width,
     * false moves it back from there to its place; SearchAnimationListener is given the direction.
     */
    private fun animateImage(isChange: Boolean) {
        try {
            val startValue: Float
            val endValue: Float
            if (isChange) {
                startValue = 0f
                // With point.x 1080 and a 120 px wide image, the end value is -960.
                endValue = -(GlobalApplication.point!!.x - bindingNav.activityMain.imageView15.width).toFloat()
            } else {
                startValue = -(GlobalApplication.point!!.x - bindingNav.activityMain.imageView15.width).toFloat()
                endValue = 0f
            }
            val animation = TranslateAnimation(startValue, endValue, 0f, 0f)
            animation.duration = SpellerConstants.SEARCH_OPEN_TIME
            animation.repeatMode = 0
            // fillAfter keeps the image where the animation ends instead of snapping back.
            animation.fillAfter = true
            animation.setAnimationListener(SearchAnimationListener(isChange, this))
            bindingNav.activityMain.imageView15.startAnimation(animation)
        } catch (e: Exception) {
            Logger.d("Exception #3:" + e.message)
        }
    }

    /**
     * Sets the clear and check icons (imageView11, imageView12) from the given visibility, then
     * enables the result icons (imageView13, imageView14) only when textView3 holds a result.
     */
    fun updateIcons(textViewVisibility: Int) {
        val green = ContextCompat.getColorStateList(applicationContext, R.color.font1)
        val gray = ContextCompat.getColorStateList(applicationContext, R.color.hint)
        val isEnabled: Boolean
        val colorState: ColorStateList?
        when (textViewVisibility) {
            View.VISIBLE -> {
                isEnabled = true
                colorState = green
            }
            View.GONE -> {
                isEnabled = false
                colorState = gray
            }
            else -> {
                bindingNav.activityMain.imageView11.imageTintList = green
                bindingNav.activityMain.imageView12.imageTintList = green
                return
            }
        }
        bindingNav.activityMain.imageView11.isEnabled = isEnabled
        bindingNav.activityMain.imageView12.isEnabled = isEnabled
        bindingNav.activityMain.imageView11.imageTintList = colorState
        bindingNav.activityMain.imageView12.imageTintList = colorState
        // The result icons follow textView3 rather than the argument, so with no result they stay
        // gray even when the input icons are enabled.
        if (bindingNav.activityMain.textView3.text.isEmpty()) {
            bindingNav.activityMain.imageView13.isEnabled = false
            bindingNav.activityMain.imageView13.imageTintList = gray
            bindingNav.activityMain.imageView14.isEnabled = false
            bindingNav.activityMain.imageView14.imageTintList = gray
        } else {
            bindingNav.activityMain.imageView13.isEnabled = true
            bindingNav.activityMain.imageView13.imageTintList = green
            bindingNav.activityMain.imageView14.isEnabled = true
            bindingNav.activityMain.imageView14.imageTintList = green
        }
    }

    // VISIBLE hides and disables the animation, GONE shows and enables it, anything else hides it
    private fun setAnimationVisibility(view: LottieAnimationView, visibility: Int) {
        val isVisibility: Boolean
        when (visibility) {
            View.VISIBLE -> isVisibility = true
            View.GONE -> isVisibility = false
            else -> {
                view.isEnabled = false
                view.visibility = View.GONE
                return
            }
        }
        view.isEnabled = !isVisibility
        view.visibility = if (isVisibility) View.GONE else View.VISIBLE
    }

    private fun setDrawerWidth(navView: View) {
        val lp = navView.layoutParams as DrawerLayout.LayoutParams
        // Makes the drawer nearly full width: 0.999 of point.x, so 1080 px gives 1078.
        lp.width = (GlobalApplication.point!!.x * 0.999).toInt()
        navView.layoutParams = lp
    }

    /**
     * Creates the Play review manager, requests the review info and launches the in-app review
     * flow only when that request succeeds; the flow's completion is not acted on.
     */
    private fun requestReview() {
        manager = ReviewManagerFactory.create(applicationContext)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow: Task<Void> = manager.launchReviewFlow(this@ActivityMain, reviewInfo)
                flow.addOnCompleteListener {}
            }
        }
    }

    /**
     * Only REVIEW popups are handled: exit true dismisses the popup, exit false starts the review
     * flow; other popup types are ignored.
     */
    override fun onFinishEvent(exit: Boolean) {
        when (popupDialog.popupType) {
            SpellerConstants.RequestType.REVIEW -> {
                if (exit) {
                    popupDialog.stopDialog()
                }
                if (!exit) {
                    requestReview()
                }
            }
            else -> {}
        }
    }

    /**
     * Posts to the UI thread so the worker thread can call it too. The toast is kept in
     * GlobalApplication so onBackPressed can cancel it on exit.
     */
    private fun showToast(strId: Int) {
        runOnUiThread {
            GlobalApplication.toast = Toast.makeText(applicationContext, getString(strId), Toast.LENGTH_SHORT)
            GlobalApplication.toast!!.show()
        }
    }

    /**
     * Runs once from onCreate: creates the ads, popupDialog and spellRequest and wires the
     * listeners that the handler and checkIntent depend on.
     */
    private fun setupListeners() {
        AdManager.createAds(applicationContext)

        popupDialog = PopupDialog(this, this)
        popupDialog.setOnFinishClickEvent(this)

        bindingNav.activityMain.progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.holo_red_light
            ), PorterDuff.Mode.MULTIPLY
        )
        // Every view below routes to onClick, which tells them apart by identity.
        bindingNav.activityMain.relativeLayout1.setOnClickListener(this)
        bindingNav.activityMain.relativeLayout11.setOnClickListener(this)
        bindingNav.relativeLayout5.setOnClickListener(this)
        bindingNav.relativeLayout6.setOnClickListener(this)
        bindingNav.relativeLayout8.setOnClickListener(this)
        bindingNav.relativeLayout9.setOnClickListener(this)
        bindingNav.relativeLayout10.setOnClickListener(this)
        bindingNav.activityMain.relativeLayout16.setOnClickListener(this)
        bindingNav.activityMain.relativeLayout17.setOnClickListener(this)
        bindingNav.relativeLayout112.setOnClickListener(this)
        bindingNav.imageView1.setOnClickListener(this)
        bindingNav.activityMain.imageView11.setOnClickListener(this)
        bindingNav.activityMain.imageView12.setOnClickListener(this)
        bindingNav.activityMain.imageView13.setOnClickListener(this)
        bindingNav.activityMain.imageView14.setOnClickListener(this)
        bindingNav.activityMain.imageView15.setOnClickListener(this)
        bindingNav.switch1.setOnClickListener(this)
        bindingNav.activityMain.lottieAnimationView2.setOnClickListener(this)

        // Initial state of the start animation: with text present it is shown and enabled,
        // otherwise hidden (VISIBLE means hidden in setAnimationVisibility).
        val lvLength = bindingNav.activityMain.editText2.text.length
        if (lvLength > 0) {
            setAnimationVisibility(bindingNav.activityMain.lottieAnimationView2, View.GONE)
        } else {
            setAnimationVisibility(bindingNav.activityMain.lottieAnimationView2, View.VISIBLE)
        }
        bindingNav.activityMain.editText2.addTextChangedListener(textWatcher)
        bindingNav.activityMain.editText2.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            onEditorAction(
                this, v, actionId, event
            )
        })

        // Each layout change of editText2 re-checks whether the keyboard is up and resizes the app
        // bar.
        bindingNav.activityMain.editText2.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                this@ActivityMain.onLayoutChange(this@ActivityMain, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        })

        // relativeLayout6 starts disabled, and a disabled view delivers no clicks.
        bindingNav.relativeLayout6.isEnabled = false
        // Callback for every SpellRequest answer. id -1 with no object sends the editor text to
        // the DAUM engine; with an object, only NAVER2 answers are used, each stored in the part
        // it belongs to.
        spellRequest = SpellRequest(this) { id: Int, obj: Any?, engine: SearchEngine? ->
            try {
                when (id) {
                    -1 -> if (obj == null) {
                        spellRequest.init()
                        spellRequest.putParam(
                            "viewtype=json&w=special&m=special_spelling&uk=YOUR_DAUM_UK&mk=YOUR_DAUM_MK&q=맞춤법+검사기&text",
                            bindingNav.activityMain.editText2.text
                        )
                        spellRequest.build(SearchEngine.DAUM, HttpMethod.GET)
                    } else {
                        when (engine) {
                            SearchEngine.DAUM -> {}
                            SearchEngine.NAVER2 -> {
                                // setAnimationVisibility with VISIBLE hides and disables the start
                                // animation while answers arrive.
                                setAnimationVisibility(
                                    bindingNav.activityMain.lottieAnimationView2,
                                    View.VISIBLE
                                )
                                Logger.i("[TimeCheck] Response")
                                // The answer is matched by the marker UPDATE_TEXTS appended to the
                                // part's text, which ends the answer's notagHtml.
                                val response = obj as SpellResponse
                                val lst =
                                    sentences.filter {
                                        response.message.result.notagHtml.endsWith(
                                            "" + it.order + it.value.hashCode()
                                        )
                                    }.toList()
                                if (lst.isEmpty()) {
                                    Logger.e("empty #2")
                                    // No part can take this answer, so the worker stops waiting.
                                    remarkRunning = false
                                    popupDialog.stopDialog()
                                    showToast(R.string.string_common_error_retry)
                                } else {
                                    // This relies on each item's order being its index in
                                    // sentences, which the splitting at UPDATE_TEXT guarantees.
                                    // Only the first match is used.
                                    val pos = lst[0].order
                                    Logger.i("list pos: %d", pos)
                                    // Rebuilds the marker for the part at pos: its order followed
                                    // by the hashCode of its value.
                                    val filterWord = "" + sentences[pos].order + sentences[pos].value.hashCode()
                                    // Storing the result is what the worker thread of UPDATE_TEXTS
                                    // waits for. It merges only when no part still has an empty
                                    // html.
                                    sentences[pos].result = response.message.result
                                    sentences[pos].result.notagHtml.replace(filterWord, "")
                                    if (sentences[pos].result.notagHtml == "") {
                                        Logger.e("empty #1")
                                    }
                                    Logger.e("Res-Row")
                                }
                            }
                            else -> Logger.e("other")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling an answer shows a retry toast.
                showToast(R.string.string_common_error_retry)
            }
        }

        // The icons start enabled only when editText2 already has text.
        if (bindingNav.activityMain.editText2.text.isEmpty()) {
            updateIcons(View.GONE)
        } else {
            updateIcons(View.VISIBLE)
        }

        val historyRepository = HistoryRepository(application)
        // loadVersion runs with the history repository in a coroutine on the IO dispatcher, off
        // the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            loadVersion(this@ActivityMain, historyRepository)
        }
    }

    override fun onClick(view: View) {
        if (view === bindingNav.activityMain.relativeLayout16) {
            animateImage(false)
        } else if (view === bindingNav.activityMain.imageView15) {
            animateImage(true)
        } else if (view === bindingNav.relativeLayout6 || view === bindingNav.switch1) {
            if (view !== bindingNav.switch1) {
                bindingNav.switch1.isChecked = !bindingNav.switch1.isChecked
            }
        } else if (view === bindingNav.activityMain.relativeLayout1 || view === bindingNav.imageView1) {
            // The menu button and drawer image toggle the start drawer.
            if (bindingNav.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                bindingNav.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                bindingNav.drawerLayout.openDrawer(GravityCompat.START)
            }
        } else if (view === bindingNav.activityMain.relativeLayout11 || view === bindingNav.activityMain.imageView22) {
            intent = Intent(applicationContext, ActivityHistory::class.java)
            startActivity(intent)
        } else if (view === bindingNav.relativeLayout8 || view === bindingNav.relativeLayout9 || view === bindingNav.relativeLayout10) {
            intent = Intent(applicationContext, ActivityInformation::class.java)
            var lvInfo = SpellerConstants.InfoPageType.NOTICE
            if (view !== bindingNav.relativeLayout8) {
                lvInfo = if (view === bindingNav.relativeLayout9) SpellerConstants.InfoPageType.FAQ else if (view === bindingNav.relativeLayout10) SpellerConstants.InfoPageType.LICENSE else SpellerConstants.InfoPageType.NOTICE
            }
            intent.putExtra(SpellerConstants.EXTRA_INFO_TYPE, lvInfo.rc)
            startActivity(intent)
        } else if (view === bindingNav.relativeLayout112) {
            requestReview()
        } else if (view === bindingNav.activityMain.imageView11) {
            // Clears the input, the result and both summaries, then puts the cursor back in
            // editText2. Clearing editText2 also reaches the TextWatcher, whose short-text branch
            // grays the input and disables the icons.
            GlobalApplication.hideSoftInputKeyboard(bindingNav.activityMain.editText2)
            bindingNav.activityMain.editText2.text.clear()
            bindingNav.activityMain.textView3.text.clear()
            bindingNav.activityMain.textView4.text = ""
            bindingNav.activityMain.textView7.text = ""
            bindingNav.activityMain.editText2.requestFocus()
            bindingNav.activityMain.editText2.setSelection(bindingNav.activityMain.editText2.selectionEnd)
            // INVISIBLE falls to the else branch of setAnimationVisibility, which hides and
            // disables the animation.
            setAnimationVisibility(bindingNav.activityMain.lottieAnimationView2, View.INVISIBLE)
            updateIcons(View.GONE)
        } else if (view === bindingNav.activityMain.imageView12 || view === bindingNav.activityMain.lottieAnimationView2) {
            Logger.i("[TimeCheck] Start")
            // The check uses sentences as last split by UPDATE_TEXT. An edit still inside the 150
            // ms debounce is not included.
            val message = handler.obtainMessage()
            message.what = SpellerConstants.UPDATE_TEXTS
            handler.sendMessage(message)
        } else if (view === bindingNav.activityMain.imageView13) {
            // Hands the result text to the popup and opens it as the ADMOB type.
            popupDialog.setText(bindingNav.activityMain.textView3.text.toString())
            popupDialog.showDialog(SpellerConstants.RequestType.ADMOB, false)
        } else if (view === bindingNav.activityMain.imageView14) {
            // Copies textView3's text to the clipboard and confirms with a toast.
            val clipboard = applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Text copy", bindingNav.activityMain.textView3.text)
            clipboard.setPrimaryClip(clip)
            showToast(R.string.string_common_clip_success)
        }
    }

    /**
     * Same share handling as checkIntent, for an intent delivered to an activity that is already
     * running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.i("# onNewIntent")
        if (intent != null) {
            val action = intent.action
            val type = intent.type
            if (Intent.ACTION_SEND == action && type != null) {
                popupDialog.stopDialog()
                val strText = intent.getStringExtra(Intent.EXTRA_TEXT)
                Logger.i("##checkIntent #1:%s", strText)
                bindingNav.activityMain.editText2.setText(strText, TextView.BufferType.EDITABLE)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // The Runnable reads the Editable only when it runs, so it sees the text as it stands 150
        // ms after the last edit.
        override fun afterTextChanged(s: Editable) {
            // debounce: only the last change within 150 ms is processed
            val runnable = Runnable {
                // Only text longer than one character is split; the string copied into the message
                // is what UPDATE_TEXT works on.
                if (s.length > 1) {
                    try {
                        val message = handler.obtainMessage()
                        message.what = SpellerConstants.UPDATE_TEXT
                        message.obj = s.toString()
                        handler.sendMessage(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Zero or one character: the input is tinted as a hint and the clear and check
                    // icons are disabled, with no new split.
                    bindingNav.activityMain.editText2.backgroundTintList =
                        ContextCompat.getColorStateList(applicationContext, R.color.hint)
                    updateIcons(View.GONE)
                }
            }
            // removeCallbacksAndMessages(null) drops every pending Runnable on this handler before
            // the new one is posted.
            debounceHandler.removeCallbacksAndMessages(null)
            debounceHandler.postDelayed(runnable, 150)
        }
    }

    override fun onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onStart() {
        super.onStart()
        // Hides the navigation bar in immersive mode each time the activity starts.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onStop() {
        super.onStop()
        // Closes any open popup once the activity is no longer visible.
        popupDialog.stopDialog()
    }

    override fun onDestroy() {
        // Destroys the banner before the activity is torn down.
        adView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer, start side before end side. Otherwise a second press
        // within 2000 ms of the first exits: presses at 10000 and 11500 ms exit, while presses at
        // 10000 and 12500 ms only show the toast again.
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END)
        } else {
            val cTime: Long = System.currentTimeMillis()
            val lvOldTime: Long = this@ActivityMain.lastBackPressTime
            val lvBackKeyHoldingTime = 2000
            if (cTime > lvOldTime + lvBackKeyHoldingTime) {
                this@ActivityMain.lastBackPressTime = cTime
                showToast(R.string.string_common_back_button)
            } else if (cTime <= lvOldTime + lvBackKeyHoldingTime) {
                super.onBackPressed()
                // The toast from the first press is cancelled and cleared, then the task moves to
                // the back.
                GlobalApplication.toast!!.cancel()
                GlobalApplication.toast = null
                moveTaskToBack(true)
            }
        }
    }
}
