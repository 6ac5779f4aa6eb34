/*
 * Shows the user's profile screen: on each resume() it fires four independent GET requests
 * (profile, followed tags, message count, collection count), each carrying the mToken header, and
 * reads the browsing-history count from the local DAO. Each result is written into its own bound
 * TextView or image. The requests have no order between them, so each callback touches only its
 * own view. ButterKnife injection and daoManager.init() in initView() must happen first, because
 * the callbacks, loadHistoryCount() and the logout branch all use what they set up. A single click
 * handler sends the listed rows to other screens or logs out.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.gcssloop.widget.RCImageView
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.AttentionBean
import com.kx.cheapshopping.model.MessageCountBean
import com.kx.cheapshopping.model.MineInfoBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.AddLabelActivity
import com.kx.cheapshopping.util.AntiShakeUtils
import com.kx.cheapshopping.util.GlobalVariable
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class MineActivity : BaseActivity() {

    @BindView(R.id.mine_header_img)
    lateinit var mineHeaderImg: RCImageView

    @BindView(R.id.mine_name)
    lateinit var mineName: TextView

    @BindView(R.id.mine_intro)
    lateinit var mineIntro: TextView

    /**
     * These four count fields are bound to the *_flag view ids, not to ids named after the fields;
     * each shows a number written as text.
     */
    @BindView(R.id.mine_attention_flag)
    lateinit var mineAttentionCount: TextView

    @BindView(R.id.mine_track_flag)
    lateinit var mineTrackCount: TextView

    @BindView(R.id.mine_msg_flag)
    lateinit var mineMsgCount: TextView

    @BindView(R.id.mine_collect_flag)
    lateinit var mineCollectCount: TextView

    override fun setLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun initView() {
        ButterKnife.bind(this)
        daoManager.init(this)
    }

    /**
     * Reloads every figure on each resume, so changes made in the screens opened from onClick
     * appear on return. loadHistoryCount() sets its text before returning, while the other four
     * fill their views later, when their responses arrive.
     */
    override fun resume() {
        loadMineInfo()
        loadFollowCount()
        loadMessageCount()
        loadCollectCount()
        loadHistoryCount()

    }

    private fun loadFollowCount() {

        OkHttpUtils.get()
                .url(HttpURL.CHEAPTAGLISTBYUSERID)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtils.d("关注标签及店铺 加载异常 --->> " + e.message)
                    }

                    // An empty response body skips parsing and leaves the previous text in place.
                    // Unlike the two count loaders, this callback does not check the response
                    // code.
                    override fun onResponse(response: String, id: Int) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("关注标签及店铺 --->>", response)
                            val bean = GsonUtils.fromJson<AttentionBean>(response, AttentionBean::class.java)
                            val tagList = bean.tagList
                            // Shows the size of tagList: three tags give "3", while a null or
                            // empty list gives "0".
                            if (tagList != null && !tagList.isEmpty()) {
                                mineAttentionCount.text = tagList.size.toString()
                            } else {
                                mineAttentionCount.text = "0"
                            }
                        }
                    }
                })
    }

    private fun loadHistoryCount() {

        // Counts rows by loading every stored history entry into a list and taking its size. After
        // logout's deleteAll() this count reads 0.
        val daoSession = daoManager.daoSession!!
        val list = daoSession.recommendHistoryBeanDao.loadAll()
        mineTrackCount.text = list.size.toString()
    }

    private fun loadCollectCount() {
        OkHttpUtils.get()
                .url(HttpURL.CHEAPCOLLECTCOUNT)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtils.d("获取数量异常 ----->> " + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        LogUtils.d("获取收藏数量 --->>", response)
                        if (!TextUtils.isEmpty(response)) {
                            val messageCountBean = GsonUtils.fromJson<MessageCountBean>(response, MessageCountBean::class.java)

                            val code = messageCountBean.code
                            // A missing code, or any code other than GlobalVariable.SUCCESS, shows
                            // "0" instead of keeping a stale figure. Only a success reply shows
                            // the server's count, so a count of 5 gives "5".
                            if (code == null || code != GlobalVariable.SUCCESS) {
                                mineCollectCount.text = "0"
                            } else {
                                mineCollectCount.text = messageCountBean.count.toString()
                            }
                        }
                    }
                })
    }

    private fun loadMessageCount() {
        OkHttpUtils.get()
                .url(HttpURL.CHEAPCOMMENTMESSAGECOUNT)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtils.d("获取数量异常 ----->> " + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        LogUtils.d("获取消息数量 --->>", response)
                        if (!TextUtils.isEmpty(response)) {
                            val messageCountBean = GsonUtils.fromJson<MessageCountBean>(response, MessageCountBean::class.java)

                            val code = messageCountBean.code
                            // Same rule as the collection count: only a SUCCESS code shows the
                            // server count, and anything else shows "0".
                            if (code == null || code != GlobalVariable.SUCCESS) {
                                mineMsgCount.text = "0"
                            } else {
                                mineMsgCount.text = messageCountBean.count.toString()
                            }
                        }
                    }
                })
    }

    private fun loadMineInfo() {
        OkHttpUtils.get()
                .url(HttpURL.CHEAPMINEINFO)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtils.d("获取用户信息异常 " + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("用户信息 --->>", response)
                            val mineInfoBean = GsonUtils.fromJson<MineInfoBean>(response, MineInfoBean::class.java)
                            // On a non-success code nothing is touched, so the header, name and
                            // intro keep whatever they showed before.
                            if (mineInfoBean.code == GlobalVariable.SUCCESS) {
                                // Glide is skipped when headUrl is null, which leaves the current
                                // image in place. The intro view is filled from the user's phone
                                // field.
                                if (mineInfoBean.user!!.headUrl != null) {
                                    Glide.with(this@MineActivity).load(mineInfoBean.user.headUrl).into(mineHeaderImg)
                                }
                                mineName.text = mineInfoBean.user.nickName
                                mineIntro.text = mineInfoBean.user.phone
                            }
                        }
                    }
                })
    }

    /**
     * Every id listed here reaches the when below. An id listed here with no matching branch would
     * do nothing when clicked.
     */
    @OnClick(R.id.mine_header_img, R.id.mine_data_con, R.id.mine_track_con, R.id.mine_shop_con, R.id.mine_collect_con, R.id.mine_idea_con, R.id.mine_exit_con, R.id.mine_call_con, R.id.mine_msg_con, R.id.mine_attention_con)
    fun onClick(itemView: View) {
        when (itemView.id) {
            // The header image and the data row open the same screen. Neither passes through the
            // AntiShakeUtils guard.
            R.id.mine_data_con, R.id.mine_header_img -> startActivity(Intent(this, MineInfoActivity::class.java))
            R.id.mine_track_con -> {
                // Returns early when AntiShakeUtils.isInvalidClick rejects this click, called here
                // with 1000. The same guard comes before every navigation below except the
                // data/header rows and exit.
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, MineHistoryActivity::class.java))
            }
            R.id.mine_shop_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            R.id.mine_collect_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, MineCollectionActivity::class.java))
            }
            R.id.mine_idea_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, MsgFeedBackActivity::class.java))
            }
            R.id.mine_exit_con -> {
                // Log out: wipe stored preferences and local browsing history, then quit
                val spUtils = SPUtils.getInstance("kx", Context.MODE_PRIVATE)
                spUtils.clear(true)
                val daoSession = daoManager.daoSession!!
                daoSession.recommendHistoryBeanDao.deleteAll()
                // exitApp() runs last, after both the "kx" preferences and the history table are
                // cleared, so the next launch starts from the cleared state. This branch has no
                // click guard.
                AppUtils.exitApp()
            }
            R.id.mine_call_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, ContactUsActivity::class.java))
            }
            R.id.mine_msg_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, MessageActivity::class.java))
            }
            R.id.mine_attention_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, AddLabelActivity::class.java))
            }
        }
    }


}
