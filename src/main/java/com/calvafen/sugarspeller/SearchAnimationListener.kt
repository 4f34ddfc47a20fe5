/*
 * Listens to the animation that opens (searchOpen true) or closes the search panel on
 * ActivityMain. At the start it swaps the layouts, scales imageView15 and posts UPDATE_SEARCH to
 * main's handler. At the end it shows the final layout. Closing sets apiState to DEFAULT when the
 * animation starts, while opening sets it to SEARCH only when the animation ends.
 */
package com.calvafen.sugarspeller

import android.os.Message
import android.view.View
import android.view.animation.Animation
import app.speller.config.SpellerConstants

class SearchAnimationListener(private val searchOpen: Boolean,private val main: ActivityMain) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        val msg: Message
        if (searchOpen) {
            main.bindingNav.activityMain.relativeLayout12.visibility = View.GONE
            main.bindingNav.activityMain.relativeLayout17.visibility = View.VISIBLE
            // The icon is drawn at half size while the panel is open and at 0.6 while it is
            // closed.
            main.bindingNav.activityMain.imageView15.scaleX = 0.5f
            main.bindingNav.activityMain.imageView15.scaleY = 0.5f
        } else {
            // The keyboard is hidden first when closing, before the search input's layout is
            // hidden.
            GlobalApplication.hideSoftInputKeyboard(main.bindingNav.activityMain.editText1)
            main.bindingNav.activityMain.relativeLayout14.visibility = View.GONE
            main.bindingNav.activityMain.relativeLayout17.visibility = View.GONE
            main.bindingNav.activityMain.imageView15.scaleX = 0.6f
            main.bindingNav.activityMain.imageView15.scaleY = 0.6f
            main.apiState = SpellerConstants.SearchMode.DEFAULT
        }
        // Sent at animation start with what UPDATE_SEARCH. arg1 is 0 when opening and 1 when
        // closing.
        msg =  main.handler.obtainMessage()
        msg.what = SpellerConstants.UPDATE_SEARCH
        msg.arg1 = if (searchOpen) 0 else 1
        main.handler.sendMessage(msg)
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (searchOpen) {
            // The search input layout appears only after the open animation finishes, and apiState
            // becomes SEARCH at the same moment.
            main.bindingNav.activityMain.relativeLayout14.visibility = View.VISIBLE
            main.apiState = SpellerConstants.SearchMode.SEARCH
        } else {
            main.bindingNav.activityMain.relativeLayout12.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
