/*
 * Callback for a click on a main-menu item, with its position and a flag.
 */
package listener

import app.speller.config.SpellerConstants.MainMenuItem

interface ClickEventListener {
    fun onClickEvent(item: MainMenuItem?, position: Int, flag: Boolean)
}
