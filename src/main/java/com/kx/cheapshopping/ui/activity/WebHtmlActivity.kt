package com.kx.cheapshopping.ui.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

/**
 * Shows the HTML of the "content" extra under the "title" extra.
 */
class WebHtmlActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var webHtmlTitle: TextView
    @BindView(R.id.web_html_web)
    lateinit var webHtmlWeb: WebView

    override fun setLayoutId(): Int = R.layout.activity_web_html

    override fun initView() {
        ButterKnife.bind(this)
    }

    override fun initData() {
        webHtmlTitle.text = intent.getStringExtra("title")
        webHtmlWeb.loadDataWithBaseURL(null, intent.getStringExtra("content") ?: "", "text/html", "utf-8", null)
    }

    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
        }
    }
}
