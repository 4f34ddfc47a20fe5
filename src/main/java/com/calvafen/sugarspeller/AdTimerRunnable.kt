/*
 * Runs when a spell-check timer fires on ActivityMain: it stops the popup, plays the result
 * animation and uses main's counters to choose between an interstitial ad and a review prompt. It
 * then cancels the timer task and saves the input text, the corrected text and the rule as a
 * history entry. The save runs on an IO coroutine.
 */
package com.calvafen.sugarspeller

import app.history.db.HistoryEntry
import repository.HistoryRepository
import app.speller.config.SpellerConstants
import ads.AdManager
import com.calvafen.common.utils.TextAnalyzer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class AdTimerRunnable(private val main:ActivityMain, private val task:TimerTask) : Runnable {
    override fun run() {
        main.popupDialog.stopDialog();
        main.bindingNav.activityMain.lottieAnimationView3.playAnimation();
        // A run that shows the ad resets pendingCount to 1 and leaves reviewCount and the stored
        // review count unchanged. Only the other branch advances both counters.
        if (main.pendingCount >= SpellerConstants.ADS_COUNT){
            main.pendingCount = 1;
            AdManager.showInterstitialAd( main)
        }else{
            // When reviewCount reaches REVIEW_COUNT, the prompt is shown and the count restarts at
            // 1. Otherwise it goes up by one. Either way the value is stored.
            if (main.reviewCount >= SpellerConstants.REVIEW_COUNT){
                main.reviewCount = 1;
                main.popupDialog.showDialog(SpellerConstants.RequestType.REVIEW,true)
            }else{
                main.reviewCount++
            }
            GlobalApplication.setReviewCount(main.reviewCount)
            main.pendingCount++;
        }
        main.updateIcons(0)
        task.cancel();
        // 히스토리 저장
        val historyRepository = HistoryRepository(main.getApplication())
        // The three texts are read from the views before the coroutine starts, so the IO work only
        // uses the copied strings.
        val orgSp = main.bindingNav.activityMain.editText2.text.toString()
        val fixedSp = main.bindingNav.activityMain.textView3.text.toString()
        val rule = main.bindingNav.activityMain.textView4.text.toString()
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // Deletes a single oldest entry when the list is at or over HISTORY_COUNT, and then
            // inserts the new one.
            if (historyRepository.historyList.size >= SpellerConstants.HISTORY_COUNT) {
                historyRepository.deleteOldOne()
            }
            val now = TextAnalyzer.getCurrentDateString()
            val new = HistoryEntry(orgSp,fixedSp,rule,now)
            historyRepository.insert(new)
        }
    }
}
