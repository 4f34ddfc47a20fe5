package com.calvafen.sugarspeller

import com.calvafen.common.utils.BaseActivity

/**
 * The empty screen shown when the permission is denied.
 */
class ActivityEmpty : BaseActivity()
