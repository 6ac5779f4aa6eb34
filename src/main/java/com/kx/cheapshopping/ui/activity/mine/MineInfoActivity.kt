/*
 * Shows the user's profile, requested with mToken as the token header, and lets nickname, gender,
 * birthday and address be edited and posted back. initView binds the views through ButterKnife,
 * and initData starts the GET; its callback fills those views. The pickers are handed the same
 * TextViews that save() later reads, so the views are the only place edited values live. A
 * successful save closes the screen.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.MineInfoBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.util.GlobalVariable
import com.solsatix.breakruleparkingclient.util.PickerUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.MediaType

/**
 * 个人信息: shows the user's profile; nickname, gender, birthday and address can be changed and saved.
 */
class MineInfoActivity : BaseActivity() {

    /**
     * These are lateinit, so touching any of them before ButterKnife.bind runs throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.base_white_title) lateinit var mineInfoTitle: TextView
    @BindView(R.id.mine_info_header_img) lateinit var mineInfoHeaderImg: ImageView
    @BindView(R.id.mine_info_nickname) lateinit var mineInfoNickname: EditText
    @BindView(R.id.mine_info_phone) lateinit var mineInfoPhone: TextView
    @BindView(R.id.mine_info_gender) lateinit var mineInfoGender: TextView
    @BindView(R.id.mine_info_birthday) lateinit var mineInfoBirthday: TextView
    @BindView(R.id.mine_info_address) lateinit var mineInfoAddress: TextView

    override fun setLayoutId() = R.layout.activity_mine_info

    override fun initView() {
        // This must come before the title assignment below, and the network callbacks also read
        // these views.
        ButterKnife.bind(this)
        mineInfoTitle.text = "个人信息"
    }

    override fun initData() {
        loadMineInfo()
    }

    private fun loadMineInfo() {
        OkHttpUtils.get()
                .url(HttpURL.CHEAPMINEINFO)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("获取用户信息异常 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        // An empty or null body is ignored silently, leaving the layout's own
                        // texts in place.
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("用户信息 --->>", response)
                            val mineInfoBean = GsonUtils.fromJson(response, MineInfoBean::class.java)
                            // Views are filled only when code equals GlobalVariable.SUCCESS and
                            // user is present; any other answer leaves them untouched and tells
                            // the user nothing.
                            if (mineInfoBean.code == GlobalVariable.SUCCESS && mineInfoBean.user != null) {
                                val user = mineInfoBean.user
                                // The default header drawable serves both while loading and when
                                // headUrl cannot be loaded.
                                Glide.with(this@MineInfoActivity).load(user.headUrl)
                                        .apply(RequestOptions().error(R.drawable.global_mine_default_header).placeholder(R.drawable.global_mine_default_header))
                                        .into(mineInfoHeaderImg)
                                mineInfoNickname.setText(user.nickName)
                                mineInfoPhone.text = user.phone
                                mineInfoGender.text = user.gender
                                mineInfoBirthday.text = user.birthday
                                mineInfoAddress.text = user.address
                            }
                        }
                    }
                })
    }

    @OnClick(R.id.base_white_back, R.id.mine_info_gender, R.id.mine_info_birthday, R.id.mine_info_address, R.id.mine_info_save)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
            // Offers exactly the two listed options and is given mineInfoGender, whose text save()
            // sends as gender.
            R.id.mine_info_gender -> PickerUtils.onSingleSexPicker(this, listOf("男", "女"), mineInfoGender)
            R.id.mine_info_birthday -> PickerUtils.onYearMonthDayPicker(this, mineInfoBirthday, "")
            R.id.mine_info_address -> PickerUtils.onAddressPicker(this, mineInfoAddress)
            R.id.mine_info_save -> save()
        }
    }

    // 保存
    private fun save() {
        // Only these four values are sent; phone and header image are not part of the request.
        // They are read from the views at click time, whatever those views show.
        val content = HashMap<String, String>()
        content["nickName"] = mineInfoNickname.text.toString()
        content["gender"] = mineInfoGender.text.toString()
        content["birthday"] = mineInfoBirthday.text.toString()
        content["address"] = mineInfoAddress.text.toString()
        // The map goes out as a JSON body with an explicit UTF-8 JSON media type and the same
        // token header as the load.
        OkHttpUtils.postString().url(HttpURL.CHEAPMODIFYINFO).content(GsonUtils.toJson(content))
                .addHeader("token", mToken)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("修改个人信息异常 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("修改个人信息 ---->> $response")
                        // With an empty body neither toast appears and the screen stays open.
                        if (!TextUtils.isEmpty(response)) {
                            val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
                            // Success here is a code of 0, compared as a Long. The screen finishes
                            // only then; otherwise the server's msg is shown and the edits stay
                            // for another try.
                            if (baseBean.code == 0L) {
                                ToastUtils.showShort("修改成功")
                                finish()
                            } else {
                                ToastUtils.showShort(baseBean.msg)
                            }
                        }
                    }
                })
    }
}
