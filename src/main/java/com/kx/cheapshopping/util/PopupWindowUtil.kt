/*
 * Places a popup flush with the screen's right edge, directly below or above its anchor, after
 * first measuring the popup's natural size.
 */
package com.kx.cheapshopping.util

import android.view.View

object PopupWindowUtil {
    /**
     * 计算弹窗位置: 锚点下方放得下就放在下方, 否则放在上方
     * @return [x, y] 屏幕坐标, y 用于 showAtLocation(…, Gravity.TOP, 0, y)
     */
    @JvmStatic
    fun calculatePopWindowPos(anchorView: View, contentView: View): IntArray {
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val metrics = anchorView.resources.displayMetrics
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentHeight = contentView.measuredHeight
        val below = anchorLoc[1] + anchorView.height
        // For example, a screen 1920 high with an anchor whose top is 1700 and height 100 leaves
        // 120 below, so a 300-tall popup gets y = 1400.
        val y = if (metrics.heightPixels - below < contentHeight) anchorLoc[1] - contentHeight else below
        return intArrayOf(metrics.widthPixels - contentView.measuredWidth, y)
    }
}
