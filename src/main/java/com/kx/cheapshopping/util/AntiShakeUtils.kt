/*
 * Blocks repeat clicks on a view within an interval, keeping each view's last accepted click time
 * in that view's tag.
 */
package com.kx.cheapshopping.util

import android.view.View
import com.kx.cheapshopping.R

object AntiShakeUtils {
    private var INTERVAL_TIME: Long = 1000L //默认1s之内无法连续点击

    @JvmOverloads
    fun isInvalidClick(target: View, intervalTime: Long = INTERVAL_TIME): Boolean {
        val curTimeStamp = System.currentTimeMillis()
        val lastClickTimeStamp = target.getTag(R.id.last_click_time)
        if (lastClickTimeStamp == null) {
            target.setTag(R.id.last_click_time, curTimeStamp)
            return false
        }
        // Rejected clicks keep the old stamp: accepted at 0, a click at 600ms fails, at 1000ms
        // passes.
        var isInvalid = curTimeStamp - (lastClickTimeStamp as Long) < intervalTime
        if (!isInvalid) {
            target.setTag(R.id.last_click_time, curTimeStamp)
        }
        return isInvalid
    }
}
