package com.kx.cheapshopping.ui.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
class WebActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var webTitle: TextView
    @BindView(R.id.web_web)
    lateinit var webWeb: WebView

    override fun setLayoutId(): Int = R.layout.activity_web

    override fun initView() {
        ButterKnife.bind(this)
        // Links open inside this screen rather than in an outside browser.
        webWeb.webViewClient = WebViewClient()
    }

    override fun initData() {
        webTitle.text = intent.getStringExtra("title")
        webWeb.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
        }
    }
}
