/*
 * Shows the about-us screen with a back button and one line of text holding two tappable links.
 * initView binds the views, sets the title, then builds the link text with SpanUtils, where each
 * segment carries its own ClickableSpan. Tapping a link starts AgreementActivity with a "title"
 * and a local asset "url" extra, the same two keys that activity reads to show the page.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.SpanUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

class AboutUsActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var aboutUsTitle: TextView
    @BindView(R.id.about_us_agreement)
    lateinit var aboutUsAgreement: TextView

    override fun setLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        // Binding must happen first, because the lateinit views used below throw if they are read
        // before it.
        ButterKnife.bind(this)
        aboutUsTitle.text = "关于我们"
        // 设置文字部分内容的样式
        val userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@AboutUsActivity, AgreementActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", "file:///android_asset/agreement.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        val privacyAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@AboutUsActivity, AgreementActivity::class.java)
                intent.putExtra("title", "隐私协议")
                intent.putExtra("url", "file:///android_asset/privacy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        // The two links are appended in order, each followed by its own click span, colour and
        // underline, with a space of 30 between them; create() then writes the finished text into
        // aboutUsAgreement.
        SpanUtils.with(aboutUsAgreement)
                .append("用户协议")
                .setClickSpan(userAgreement)
                .setForegroundColor(resources.getColor(R.color.grey))
                .setUnderline()
                .appendSpace(30)
                .append("隐私协议")
                .setClickSpan(privacyAgreement)
                .setForegroundColor(resources.getColor(R.color.grey))
                .setUnderline()
                .create()
    }

    /**
     * Only the back button is bound, so the when has a single branch, which closes the screen.
     */
    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
        }
    }
}
