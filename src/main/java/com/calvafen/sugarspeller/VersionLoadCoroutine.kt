/*
 * Reads version records from the repository and, if there are any, shows the first record's two
 * versions in temp12 on the UI thread; loadVersion is a suspend function, so the caller supplies
 * the coroutine.
 */
package com.calvafen.sugarspeller

import repository.HistoryRepository
import com.calvafen.common.room.version.VersionT as VersionInfo
import com.calvafen.common.utils.Logger

private fun updateVersionText(main: ActivityMain, list: List<VersionInfo>) {
    // Only the first record is used. For example, infoVersion 3 and clipVersion 7 give "(3/7)".
    main.bindingNav.temp12.text = "(" + list.get(0).infoVersion.toString() +"/" + list.get(0).clipVersion.toString() + ")"
}

suspend fun loadVersion(main: ActivityMain, historyRepository:HistoryRepository) {
    // 1. 백그라운드 시작
    val list = historyRepository.getVersion()
    // An empty list returns early, so updateVersionText never reads index 0 of an empty list.
    if (list.isEmpty()){
        return
    }
    Logger.i("list:",list)
    // 2. UI 업데이트
    main.runOnUiThread {
        updateVersionText(main, list)
    }
}
