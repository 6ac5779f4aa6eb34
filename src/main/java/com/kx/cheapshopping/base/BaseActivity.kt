/*
 * Reads the login token from the "kx" preferences file in onCreate, before setContentView and the
 * init hooks run, so they can already use mToken. onResume reads it again before calling resume().
 */
package com.kx.cheapshopping.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.kx.cheapshopping.greendao.DaoManager

/**
 * 所有界面的基类: 布局 -> initView -> initData -> initListener, 每次回到前台调用 resume()
 */
abstract class BaseActivity : AppCompatActivity() {

    var mToken: String = ""//登录token

    val daoManager = DaoManager//数据库管理

    abstract fun setLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun initListener() {}

    open fun resume() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mToken = SPUtils.getInstance("kx").getString("token")
        setContentView(setLayoutId())
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // 登录后回到界面时取最新token
        mToken = SPUtils.getInstance("kx").getString("token")
        resume()
    }

    /**
     * True when a token is stored; a missing key reads back as an empty string, so it gives false.
     */
    fun isToken(): Boolean = mToken.isNotEmpty()
}
