/*
 * Runs the token read and the init hooks from onViewCreated rather than onCreate, so the views
 * exist by then. Android calls onViewCreated again each time the fragment's view is rebuilt, for
 * example on return from the back stack, so these hooks must cope with running more than once.
 */
package com.kx.cheapshopping.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils

/**
 * 所有Fragment的基类: getLayoutView -> initView -> initData -> initListener, 每次回到前台调用 resume()
 */
abstract class BaseFragment : Fragment() {

    var mToken: String = ""//登录token

    abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    /**
     * Abstract here, unlike in BaseActivity, so every fragment has to supply it, even if it stays
     * empty.
     */
    abstract fun initData()

    open fun initListener() {}

    open fun resume() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getLayoutView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToken = SPUtils.getInstance("kx").getString("token")
        initView(view, savedInstanceState)
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        mToken = SPUtils.getInstance("kx").getString("token")
        resume()
    }
}
