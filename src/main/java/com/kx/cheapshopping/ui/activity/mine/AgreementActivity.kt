/*
 * Displays one document in a WebView under a header, taking both from the launching Intent;
 * AboutUsActivity supplies them when a link is tapped.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

class AgreementActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var agreementTitle: TextView
    @BindView(R.id.agreement_web)
    lateinit var agreementWeb: WebView

    override fun setLayoutId(): Int = R.layout.activity_agreement

    override fun initView() {
        ButterKnife.bind(this)
    }

    override fun initData() {
        // The page loads only when a "title" extra is present; without it the screen stays blank
        // with no header text.
        if (this.intent.hasExtra("title")) {
            agreementTitle.text = intent.getStringExtra("title")
            agreementWeb.loadUrl(intent.getStringExtra("url"))
        }
    }

    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
        }
    }
}
