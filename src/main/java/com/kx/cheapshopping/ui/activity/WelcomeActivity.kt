/*
 * Shows the welcome layout for about two seconds, then opens HomeActivity and closes itself. A
 * Timer ticks once a second on its own thread, and each tick is posted to the UI thread, so the
 * countdown field is only read and changed there.
 */
package com.kx.cheapshopping.ui.activity

import android.content.Intent
import butterknife.ButterKnife
import com.blankj.utilcode.util.LogUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.ui.activity.home.HomeActivity
import java.util.Timer
import kotlin.concurrent.timerTask

class WelcomeActivity : BaseActivity() {

    private var timer: Timer? = null
    /**
     * Ticks left before leaving: the tick at 1 s lowers 2 to 1, and the tick at 2 s sees 1 and
     * navigates.
     */
    private var second = 2

    override fun setLayoutId(): Int = R.layout.activity_welcom

    override fun initView() {
        ButterKnife.bind(this)
    }

    override fun initData() {
        timer = Timer()
        timer!!.schedule(timerTask {
            runOnUiThread {
                if (second == 1) {
                    timer!!.cancel()
                    LogUtils.d("是否有token  ---- >>> ${isToken()}")
                    val intent = Intent(this@WelcomeActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    second -= 1
                }
            }
        }, 1000, 1000)
    }

    // Leaving within the two ticks ends the countdown, so no home screen opens afterwards.
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
