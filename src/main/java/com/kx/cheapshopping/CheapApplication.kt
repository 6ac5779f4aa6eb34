/*
 * Hands the application to the utilcode Utils helper when the process starts.
 */
package com.kx.cheapshopping

import android.app.Application
import com.blankj.utilcode.util.Utils

class CheapApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
