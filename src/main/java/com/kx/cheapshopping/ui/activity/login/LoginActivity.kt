/*
 * Runs phone-number sign-in. The user enters a phone number, asks for an SMS code, and then
 * submits the phone number and code. The click handler checks the input before it calls
 * getLoginVerification or login. Each of those posts a JSON body through OkHttpUtils and handles
 * the reply in a StringCallback. getLoginVerification also starts a Timer countdown on the request
 * button. The timer task and the error callback both change the shared countdown fields second and
 * timer. After a successful login, the token and phone number go into the "kx" preferences and
 * HomeActivity opens.
 */
package com.kx.cheapshopping.ui.activity.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.LoginBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.home.HomeActivity
import com.kx.cheapshopping.util.AntiShakeUtils
import com.tencent.stat.StatMultiAccount
import com.tencent.stat.StatService
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

import okhttp3.Call
import okhttp3.MediaType

class LoginActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_login

    /**
     * ButterKnife.bind fills the lateinit view fields below, so no click handler or field access
     * can run before initView.
     */
    override fun initView() {
        ButterKnife.bind(this)
    }

    @BindView(R.id.login_phone)
    lateinit var loginPhone: EditText
    @BindView(R.id.login_verification)
    lateinit var loginVerfication: EditText
    @BindView(R.id.login_verification_get)
    lateinit var loginVerificationGet: TextView

    // 当前登录界面
    private var context: Context = this

    /**
     * One handler serves all four buttons and branches on the clicked view's id.
     */
    @OnClick(R.id.login_close,R.id.login_to,R.id.login_verification_get,R.id.login_register)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.login_close -> finish()
            R.id.login_register -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) return
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }
            // The checks run in a fixed order: empty phone, phone format, empty code. Only the
            // first failing check shows its toast, and the debounce is checked only after all
            // three pass.
            R.id.login_to -> {
                if (TextUtils.isEmpty(loginPhone.text.toString())) {
                    ToastUtils.showShort("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(loginPhone.text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(loginVerfication.text.toString())) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                // The 1500 ms debounce stops a quick second tap from sending a second login
                // request.
                if (AntiShakeUtils.isInvalidClick(itemView, 1500)) return
                login()
            }
            R.id.login_verification_get -> {
                if (TextUtils.isEmpty(loginPhone.text.toString())) {
                    ToastUtils.showShort("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(loginPhone.text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                getLoginVerification()
            }
        }
    }

    /**
     * lastClickTime and TIME_INTERVAL together allow at most one code request per 1000 ms.
     */
    val TIME_INTERVAL = 1000
    // 最后一次点击时间
    var lastClickTime: Long = 0
    // 60s
    private var second = 60
    // 定时器
    private var timer: Timer? = null

    private fun getLoginVerification(){

        // Nothing is sent unless at least one of the two connection checks reports true.
        if( !NetworkUtils.isWifiConnected() && !NetworkUtils.isConnected() ){
            ToastUtils.showShort("请您先开启网络")
            // 打开网络设置界面
            NetworkUtils.openWirelessSettings()
            return
        }

        val nowClickTime = System.currentTimeMillis()
        if (nowClickTime - lastClickTime > TIME_INTERVAL ){
            // A disabled button means a countdown is running. The timer's first tick comes after
            // 1000 ms, so during that first second the button is still enabled and only the
            // interval check blocks a repeat.
            if( loginVerificationGet.isEnabled ){
                lastClickTime = nowClickTime
                LogUtils.d( "执行获取验证码" )

                // The task runs every 1000 ms off the main thread, so each tick moves to
                // runOnUiThread before it touches the view.
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {

                        runOnUiThread {

                            // Trace: the ticks show "60 s", "59 s", … "2 s", 59 ticks in all. The
                            // 60th tick sees second == 1, so it re-enables the button, resets
                            // second to 60 and cancels the timer.
                            if ( second == 1){
                                loginVerificationGet.isEnabled = true
                                loginVerificationGet.text = "获取验证码"
                                second = 60
                                timer!!.cancel()
                            }else{
                                loginVerificationGet.isEnabled = false
                                loginVerificationGet.text = "$second s"
                                second--
                            }
                        }

                    }
                }, 1000, 1000)


                // The body is a JSON object with one key, "phone".
                val map = HashMap<String, String>()
                map["phone"] = loginPhone.text.toString()

                OkHttpUtils.postString()
                        .url(HttpURL.SENDMSG)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(GsonUtils.toJson(map))
                        .build()
                        .execute(object : StringCallback() {
                            override fun onError(call: Call, e: Exception?, id: Int) {
                                ToastUtils.showShort("获取验证码失败")
                                // Setting second to 1 makes the next tick end the countdown and
                                // re-enable the button, so the user can ask again.
                                second = 1
                            }

                            override fun onResponse(response: String?, id: Int) {

                                LogUtils.d("获取验证码", response)
                                if (!TextUtils.isEmpty(response)) {
                                    val verificationCodeBean = GsonUtils.fromJson(response, BaseBean::class.java)
                                    // Any code other than 500 counts as sent. A 500 shows the
                                    // server's msg instead.
                                    if (verificationCodeBean.code != 500L) {
                                        ToastUtils.showShort("验证码已发送")
                                    } else {
                                        ToastUtils.showShort(verificationCodeBean.msg)
                                    }
                                }else{
                                    ToastUtils.showShort("网络异常")
                                }

                            }
                        })
            }

        }

    }

    /**
     * The same network check as getLoginVerification runs first, so no request is sent while
     * offline.
     */
    private fun login(){

        if( !NetworkUtils.isWifiConnected() && !NetworkUtils.isConnected() ){
            ToastUtils.showShort("请您先开启网络")
            // 打开网络设置界面
            NetworkUtils.openWirelessSettings()
            return
        }

        // The body carries "phone" and "code" as JSON string fields.
        val map = HashMap<String, String>()
        map["phone"] =loginPhone.text.toString()
        map["code"] = loginVerfication.text.toString()
        OkHttpUtils.postString()
                .url(HttpURL.LOGIN)
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute( object : StringCallback(){
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort("登录失败 ： "+e!!.message)
                    }



                    override fun onResponse(response: String?, id: Int) {
                        // 响应中含有 token，只记录长度
                        LogUtils.d( "登录响应值 : " ,response?.length)
                        if (!TextUtils.isEmpty(response)) {
                            val loginBean = GsonUtils.fromJson(response, LoginBean::class.java)
                            // Any code other than 500 is treated as a successful login. An empty
                            // response shows nothing at all.
                            if (loginBean.code != 500){
                                //腾讯统计
                                val account = StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO, loginPhone.text.toString())
                                // lastTimeSec is in seconds. expireTimeSec is set 1440 seconds
                                // later, so a login at 1000000 gives 1001440.
                                val time = (System.currentTimeMillis() / 1000)
                                account.lastTimeSec = time
                                //设置该账号的到期时间（绝对时间，单位：秒）
                                account.expireTimeSec = time + 1440
                                StatService.reportMultiAccount(context, account)
                                ToastUtils.showShort("登录成功")
                                // The token and phone number are written to the private "kx"
                                // preferences before HomeActivity starts, and this activity
                                // finishes so Back does not return to it.
                                SPUtils.getInstance("kx", Context.MODE_PRIVATE).put("token",loginBean.token)
                                SPUtils.getInstance("kx", Context.MODE_PRIVATE).put("phone",loginPhone.text.toString())
                                startActivity(Intent(this@LoginActivity,HomeActivity::class.java))
                                finish()
                            }else {
                                ToastUtils.showShort(loginBean.msg)
                            }
                        }

                    }

                })

    }

    /**
     * This holds the time of the last back press that showed the exit toast.
     */
    private var lastTimes: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val nowTime = System.currentTimeMillis()
            // The first press, or a press more than 1000 ms after it, shows the toast and returns
            // false. A second press within 1000 ms finishes the activity and ends the process with
            // status 0.
            if (nowTime - lastTimes > 1000) {
                ToastUtils.showShort("再按一次,退出应用")
                lastTimes = nowTime
                return false
            } else {
                finish()
                exitProcess(0)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
