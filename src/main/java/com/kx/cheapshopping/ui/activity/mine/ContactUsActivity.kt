/*
 * Shows the contact-us screen: it binds the header, sets its title text and closes on the back
 * button, while the rest of the content comes from the layout.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

class ContactUsActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var contactUsTitle: TextView

    override fun setLayoutId(): Int = R.layout.activity_contact_us

    override fun initView() {
        ButterKnife.bind(this)
        // The title is set after binding because the field is lateinit.
        contactUsTitle.text = "联系我们"
    }

    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
        }
    }
}
