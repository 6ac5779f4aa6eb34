/*
 * Shows the registration screen. It binds the phone and code fields and checks the input before it
 * calls register or getRegisterVerification. Both of those only show a toast and send no request.
 */
package com.kx.cheapshopping.ui.activity.login

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity

class RegisterActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_register

    /**
     * ButterKnife.bind must run before the lateinit fields or click bindings are used.
     */
    override fun initView() {
        ButterKnife.bind(this)
    }

    @BindView(R.id.register_phone)
    lateinit var registerPhone :EditText
    @BindView(R.id.register_verification)
    lateinit var registerVerification :EditText

    @OnClick(R.id.register_close,R.id.register_to,R.id.register_verification_get)
    fun onClick( itemView:View){

        when(itemView.id){
            R.id.register_close->{finish()}
            // Registering needs a non-empty phone number in a valid format and a non-empty code.
            // The first check that fails shows its toast and stops the handler.
            R.id.register_to->{
                if (TextUtils.isEmpty(registerPhone.text.toString())){
                    ToastUtils.showShort("请填写注册的手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(registerPhone.text.toString())){
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(registerVerification.text.toString())){
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                register()
            }
            // Asking for a code checks only the phone number. The code field may be empty here.
            R.id.register_verification_get->{
                if (TextUtils.isEmpty(registerPhone.text.toString())){
                    ToastUtils.showShort("请填写注册的手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(registerPhone.text.toString())){
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                getRegisterVerification()
            }

        }

    }

    /**
     * This only shows a toast. It does not read the fields or contact a server.
     */
    private fun register( ){
        ToastUtils.showShort("注册")
    }

    private fun getRegisterVerification(){
        ToastUtils.showShort("获取验证码")
    }



}
