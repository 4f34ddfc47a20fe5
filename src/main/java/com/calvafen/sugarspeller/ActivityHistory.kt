/*
 * Shows the stored history in a list, with a count of entries and an adaptive banner ad. onCreate
 * inflates the binding, hides the navigation bar, adds the ad view and waits for the first layout
 * before loading the banner. updateCountAndProgress counts entries on an IO coroutine, tints the
 * progress bar and builds the RecyclerView and its HistoryAdapter. getRequestData then reads the
 * list on a background coroutine and hands it to the adapter on the main thread. getRequestData
 * runs twice during onCreate, once from setupRecyclerView and once directly, and each call depends
 * on the adapter already being set.
 */
package com.calvafen.sugarspeller

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryAdapter
import com.calvafen.common.utils.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.calvafen.common.utils.CustomLinearLayoutManager
import app.speller.config.SpellerConstants
import repository.HistoryRepository
import app.databinding.ActivityHistoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ActivityHistory : BaseActivity() {
    lateinit var binding: ActivityHistoryBinding
    var historyAdapter: HistoryAdapter? = null
    private lateinit var adView: AdView
    private var adLoaded = false
    /**
     * True while getRequestData has started a load that has not yet reached the adapter.
     */
    private var loadingHistory = false

    private fun updateCountAndProgress() {
        val repository = HistoryRepository(application)
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // The full list is fetched only to take its size, and this happens off the main
            // thread.
            val dataCount = repository.getHistoryList().size
            // Views may only be changed on the UI thread, so the count is posted back there.
            runOnUiThread { binding.textView1.text = dataCount.toString() }
        }

        binding.progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.holo_red_light), PorterDuff.Mode.MULTIPLY
        )
        // Builds the adapter that getRequestData's coroutine later dereferences with !!.
        setupRecyclerView()
    }

    private fun loadBannerAd() {
        adView.adUnitId = application.getString(R.string.banner_ad_unit_id)
        adView.adSize = getAdSize()
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun setupRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        historyAdapter = HistoryAdapter(SpellerConstants.MainMenuItem.HISTROY)
        binding.recyclerView.adapter = historyAdapter
        getRequestData(0)
        runOnUiThread { historyAdapter!!.notifyDataSetChanged() }
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // Before layout the container width is 0. In that case the screen width is used, so 1080
        // px at density 2.75 gives a 392 dp banner.
        var adWidthPixels = binding.adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun setupListeners() {
        binding.imageView1.setOnClickListener { finish() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getRequestData(mode: Int) {
        loadingHistory = true
        val repository = HistoryRepository(application)
        val mainScope = CoroutineScope(Dispatchers.Main)
        mainScope.launch {
            val defaultScope = CoroutineScope(Dispatchers.Default)
            // The repository read runs on the Default dispatcher, while the rest of the coroutine
            // stays on Main.
            val deferredTask = defaultScope.async {
                repository.getHistoryList()
            }
            // Waiting here means the notify below always sees the list that was just set; the
            // list and the view are changed back on the main thread.
            val dataList = deferredTask.await()
            // Relies on setupRecyclerView having assigned historyAdapter first, or this throws.
            historyAdapter!!.mItemList = dataList
            binding.recyclerView.visibility = View.VISIBLE
            runOnUiThread {
                historyAdapter?.notifyDataSetChanged()
            }
            loadingHistory = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sticky immersive mode with the navigation bar hidden
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        adView = AdView(this)
        binding.adViewContainer.addView(adView)
        // Load the banner once, after the container has been laid out and its width is known
        binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (!adLoaded) {
                // The flag is set before loading, so later layout passes skip the load and only
                // one ad request is made.
                adLoaded = true
                loadBannerAd()
            }
        }
        setupListeners()
        updateCountAndProgress()
        getRequestData(1)
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the immersive flags each time the activity starts, not only on creation.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onDestroy() {
        // Releases the ad view's resources before the activity is torn down.
        adView.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // The activity is closed by finish(), and the Up action reports false.
        return false
    }
}
