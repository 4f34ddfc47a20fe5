/*
 * Shows a scrollable list of info entries of one kind (notice, FAQ or license), chosen by an
 * intent extra, with pull-to-refresh. onCreate sets the title and kind first, then builds the
 * views and the list, and then requests data. Scrolling to the end starts LoadPageTask, which
 * waits while the shared loading flag is set and then calls getRequestData on the main thread.
 * getRequestData reads the entries from HistoryRepository on an IO coroutine and swaps them into
 * the adapter on the UI thread. That step also clears the loading flag and the refresh spinner.
 */
package com.calvafen.sugarspeller

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ActivityInformationBinding
import adapters.InfoListAdapter
import app.info.Info as InfoItem
import repository.HistoryRepository
import app.speller.config.SpellerConstants
import com.calvafen.common.utils.BaseActivity
import listener.ClickEventListener
import com.calvafen.common.utils.CustomLinearLayoutManager
import com.calvafen.common.utils.EndlessRecyclerOnScrollListener
import com.calvafen.common.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ActivityInformation : BaseActivity(), ClickEventListener, SwipeRefreshLayout.OnRefreshListener {

    private var adapter: InfoListAdapter? = null
    /**
     * Kept in a field so a later setupRecyclerView call can detach the old listener before adding
     * a new one.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var reloading = false
    /**
     * Set by getRequestData and cleared only on the UI thread after the adapter is filled;
     * LoadPageTask polls it.
     */
    private var loading = false
    private lateinit var binding: ActivityInformationBinding
    /**
     * Stays NOTICE when there is no intent or when the extra matches none of the three kinds.
     */
    private var infoType = SpellerConstants.InfoPageType.NOTICE

    // Waits briefly for a running load to finish, then requests the given page
    class LoadPageTask(activity: ActivityInformation, page: Int) : AsyncTask<Void?, Void?, Void?>() {
        private var activity: ActivityInformation? = activity
        private var page = page

        /**
         * Polls the loading flag on a background thread. count++ >= 5 breaks on the sixth pass, so
         * the wait is capped at six SIMULATED_LOADING_TIME_IN_MS sleeps even if loading never
         * clears.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            var count = 0
            try {
                while (activity?.loading!!) {
                    Thread.sleep(SpellerConstants.SIMULATED_LOADING_TIME_IN_MS)
                    if (count++ >= 5) break
                }
            } catch (e: InterruptedException) {
                Logger.e(e.message)
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            activity?.binding?.progressBar?.visibility = View.VISIBLE
        }

        /**
         * Runs on the main thread once the wait ends, so the request starts from the UI thread, as
         * in the other calls.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            activity?.binding?.progressBar?.visibility = View.GONE
            activity?.getRequestData(page)
        }
    }


    private fun setupRecyclerView() {
        val linearLayoutManager = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        // Without this, each refresh would add another listener, and one scroll to the end would
        // start several loads.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        scrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                LoadPageTask(this@ActivityInformation, page).execute()
            }

            override fun onScrollChange(isScrolling: Boolean, scrollY: Int) {
            }
        }

        binding.recyclerView.addOnScrollListener(scrollListener as EndlessRecyclerOnScrollListener)

        adapter = InfoListAdapter(SpellerConstants.MainMenuItem.INFORMATION, this )
        binding.recyclerView.adapter = adapter

        // getRequestData replaces the whole list. This page-0 request and the page-1 request that
        // follows in onCreate or onRefresh both refill it, and whichever finishes last is shown.
        getRequestData(0)


        runOnUiThread { adapter!!.notifyDataSetChanged() }
    }

    private fun applyTitle() {
        val intent = intent ?: return
        // A missing extra falls back to NOTICE's code. An unknown code leaves the title unchanged,
        // and infoType keeps its previous value.
        val defaultPage = intent.getIntExtra(SpellerConstants.EXTRA_INFO_TYPE, SpellerConstants.InfoPageType.NOTICE.rc)
        if (defaultPage == SpellerConstants.InfoPageType.NOTICE.rc) {
            binding.toolbarTitle.text = getString(R.string.string_menu_notice)
            infoType = SpellerConstants.InfoPageType.NOTICE
        } else if (defaultPage == SpellerConstants.InfoPageType.FAQ.rc) {
            binding.toolbarTitle.text = getString(R.string.string_menu_faq)
            infoType = SpellerConstants.InfoPageType.FAQ
        } else if (defaultPage == SpellerConstants.InfoPageType.LICENSE.rc) {
            binding.toolbarTitle.text = getString(R.string.string_menu_open_source_license)
            infoType = SpellerConstants.InfoPageType.LICENSE
        }
    }

    private fun setupBackButton() {
        binding.imageView1.setOnClickListener { finish() }
    }

    private fun setupViews() {
        binding.progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.holo_red_light), PorterDuff.Mode.MULTIPLY)
        if (binding.swipeContainer != null) {
            binding.swipeContainer.setColorSchemeResources(
                R.color.holo_red_light,
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light
            )

            binding.swipeContainer.setOnRefreshListener(this)
        }
        setupRecyclerView()
    }

    override fun onClickEvent(item: SpellerConstants.MainMenuItem?, position: Int, flag: Boolean) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getRequestData(page: Int) {
        loading = true
        val historyRepository = HistoryRepository(application)
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // Only an exact match with Locale.KOREA (language and country) gives "KR". A Korean
            // locale with no country or another country gets "EN".
            val language = if (Locale.getDefault() == Locale.KOREA) {
                "KR"
            } else {
                "EN"
            }
            // License text is always requested in Korean, whatever the device locale.
            var lang = when (infoType) {
                SpellerConstants.InfoPageType.LICENSE -> {
                    "KR"
                }
                else -> {
                    language
                }
            }
            // Only the language and the kind are passed, so every call fetches the same full list
            // whatever the page argument.
            val list = historyRepository.getInfo(lang, infoType.toString())

            // The whole list is replaced on every call, so the result is shown in full rather than
            // appended after earlier pages. The list and the views are changed on the main thread.
            this@ActivityInformation.runOnUiThread {
                adapter!!.mItemList.clear()
                adapter!!.mItemList = ArrayList<InfoItem>()
                adapter!!.mItemList.addAll(list)
                binding.recyclerView.visibility = View.VISIBLE
                adapter?.notifyDataSetChanged()
                binding.swipeContainer.isRefreshing = false
                // Cleared last, so LoadPageTask does not start the next request until the adapter
                // holds the new list.
                loading = false
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        GlobalApplication.setStatusColor(window, ContextCompat.getColor(applicationContext, R.color.main2))

        applyTitle()
        setupBackButton()
        setupViews()
        getRequestData(1)
    }

    override fun onRefresh() {
        // Resets the listener's paging before the list is rebuilt, so scrolling starts counting
        // from the beginning again.
        scrollListener?.reset()
        if (adapter != null) {
            reloading = true

            setupRecyclerView()

            reloading = true
            getRequestData(1)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // The activity is finished here directly, and false is returned rather than the default
        // up-navigation result.
        return false
    }
}
