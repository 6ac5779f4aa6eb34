/*
 * Handles the string response of the item detail request: the JSON is parsed into a
 * StoreDetailBean and, when its cheap part is present, the item is first saved into or updated in
 * the local RecommendHistoryBean table and then copied into StoreDetailActivity's fields and
 * views. Data flows one way, from the response into the activity's public properties and widgets.
 * The tag click listener receives this callback and the parsed bean, and the banner listener
 * receives this callback. activity.initRecomment() runs as the last step, after everything else is
 * filled. Failures only log and toast, and the activity is left unchanged.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.StoreAttentionRecyclerAdapter
import com.kx.cheapshopping.model.RecommendHistoryBean
import com.kx.cheapshopping.model.StoreDetailBean
import com.kx.cheapshopping.util.GlideImageLoader
import com.youth.banner.Transformer
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 商品详情数据加载Callback
 */
class StoreDetailLoadDetailCallback constructor(val activity: StoreDetailActivity):StringCallback(){

    /**
     * On request failure the error message is logged and shown in a short toast, and the
     * activity's views keep whatever they already showed.
     */
    override fun onError(call: Call?, e: Exception?,
                         id: Int) {
        LogUtils.d("商品详情数据加载失败 " + e!!.message)
        ToastUtils.showShort("信息加载失败 ： ${e.message}")

    }

    override fun onResponse(response: String?,
                            id: Int) {
        LogUtils.d("商品详情数据", response)
        // A null or empty body is ignored without feedback, and a parsed bean whose cheap is null
        // also leaves the activity untouched.
        if (!TextUtils.isEmpty(response)) {
            val storeDetailBean = GsonUtils.fromJson(response,
                    StoreDetailBean::class.java)

            if (storeDetailBean.cheap != null) {
                // 查看是否有数据存在 如果存在就更新数据 不存在就保存
                val daoSession = activity.daoManager.daoSession!!
                // Looks up rows already stored for this item, where ids matches activity.id and
                // type is "1"; that pair acts as the key that decides between update and insert.
                val beans = daoSession.recommendHistoryBeanDao
                        .queryRaw("where ids = ? and type = ?", activity.id, "1")
                LogUtils.d("是否有记录 --->>", beans.toString())
                // Existing row: a fresh bean is filled from the response and given the first
                // match's _id, so update rewrites that row in full; any further matches are left
                // alone.
                if (beans != null && beans.size > 0) {
                    // 有数据
                    val storeBean = storeDetailBean.cheap!!
                    // 创建要保存的对象
                    val newBean = RecommendHistoryBean()
                    newBean.address = storeBean.address
                    newBean.businessId = storeBean.businessId
                    newBean.businessLogo = storeBean.businessLogo
                    newBean.businessName = storeBean.businessName
                    newBean.businessPhone = storeBean.businessPhone
                    newBean.cheapName = storeBean.cheapName
                    newBean.cheapUrl = storeBean.cheapUrl
                    newBean.cheapUrlDetail = storeBean.cheapUrlDetail
                    newBean.commentCount = storeBean.commentCount
                    newBean.detail = storeBean.detail
                    newBean.discount = storeBean.discount
                    newBean.createTime = storeBean.createTime
                    newBean.distance = storeBean.distance
                    newBean.endDiscount = storeBean.endDiscount
                    newBean.nowPrice = storeBean.nowPrice
                    newBean.oldPrice = storeBean.oldPrice
                    newBean.lookCount = storeBean.lookCount
                    newBean.thumbsCount = storeBean.thumbsCount
                    // saveTime is set to the current time on both paths, so the row records when
                    // the detail was last loaded.
                    newBean.saveTime = TimeUtils.getNowDate()
                    newBean.type = "1"
                    newBean.ids = activity.id

                    // 更新
                    val dbBean = beans[0]
                    newBean._id = dbBean._id

                    daoSession.recommendHistoryBeanDao.update(newBean)
                } else {
                    // 无数据 保存
                    val storeBean = storeDetailBean.cheap
                    // 创建要保存的对象
                    val newBean = RecommendHistoryBean()
                    newBean.address = storeBean.address
                    newBean.businessId = storeBean.businessId
                    newBean.businessLogo = storeBean.businessLogo
                    newBean.businessName = storeBean.businessName
                    newBean.businessPhone = storeBean.businessPhone
                    newBean.cheapName = storeBean.cheapName
                    newBean.cheapUrl = storeBean.cheapUrl
                    newBean.cheapUrlDetail = storeBean.cheapUrlDetail
                    newBean.commentCount = storeBean.commentCount
                    newBean.detail = storeBean.detail
                    newBean.discount = storeBean.discount
                    newBean.createTime = storeBean.createTime
                    newBean.distance = storeBean.distance
                    newBean.endDiscount = storeBean.endDiscount
                    newBean.nowPrice = storeBean.nowPrice
                    newBean.oldPrice = storeBean.oldPrice
                    newBean.lookCount = storeBean.lookCount
                    newBean.thumbsCount = storeBean.thumbsCount
                    newBean.saveTime = TimeUtils.getNowDate()
                    newBean.ids = activity.id
                    newBean.type = "1"

                    // No row yet: the same fields are copied, and insert adds a new row with type
                    // "1" and ids set to activity.id.
                    daoSession.recommendHistoryBeanDao.insert(newBean)
                }
            }

            if (storeDetailBean.cheap != null) {

                // 获取businessId
                activity.businessId = storeDetailBean.cheap.businessId
                // 获取cheapID
                activity.cheapId = storeDetailBean.cheap.id
                LogUtils.d("businessId  ->>", activity.businessId)

                activity.storeDetailName.text = storeDetailBean.cheap.cheapName
                activity.shareCheapName = storeDetailBean.cheap.cheapName
                // The discount is shown with the 折 suffix, so 8.5 becomes "8.5折".
                activity.storeDetailDiscount.text = "${storeDetailBean.cheap.discount}折"

                var createTime = ""
                // createTime is parsed by TimeUtils.string2Date and reformatted to keep only year,
                // month and day; an empty value leaves the label blank.
                if (!TextUtils.isEmpty(storeDetailBean.cheap.createTime)) {
                    createTime = TimeUtils.date2String(TimeUtils.string2Date(storeDetailBean.cheap.createTime), "yyyy-MM-dd")
                }

                activity.storeDetailTime.text = createTime
                activity.storeDetailAddress.text = storeDetailBean.cheap.address
                activity.businessPhone = storeDetailBean.cheap.businessPhone
                activity.storeDetailStorePhone.text = activity.businessPhone

                // Builds one span string: the current price at 18sp in redFont, five spaces, then
                // the old price at 11sp, struck through, in colour a6; prices 9.9 and 19.9 give
                // "￥9.9     ￥19.9".
                val moneySpanUtils = SpanUtils().append("￥" + storeDetailBean.cheap.nowPrice)
                        .setFontSize(18, true)
                        .setForegroundColor(activity.resources.getColor(R.color.redFont))
                        .appendSpace(5)
                        .append("￥" + storeDetailBean.cheap.oldPrice)
                        .setFontSize(11, true).setStrikethrough().setForegroundColor(activity.resources.getColor(R.color.a6))

                activity.storeDetailMoney.text = moneySpanUtils.create()

                // 关注标签
                if (storeDetailBean.cheap.tTags != null && !storeDetailBean.cheap.tTags.isEmpty()) {
                    // 设置布局管理器
                    activity.storeDetailAttentionRecycler.layoutManager = GridLayoutManager(activity, 4)
                    // Tags are laid out four per row, and the adapter and its click listener are
                    // created only when the list has at least one tag.
                    activity.storeDetailAttentionRecycler.setHasFixedSize(true)
                    // 设置适配器
                    val attentionRecyclerAdapter = StoreAttentionRecyclerAdapter(activity,
                            R.layout.adapter_store_detail_attention,
                            storeDetailBean.cheap.tTags)
                    activity.storeDetailAttentionRecycler.adapter = attentionRecyclerAdapter
                    activity.storeDetailAttentionRecycler.adapter!!.notifyDataSetChanged()

                    attentionRecyclerAdapter.setOnItemClickListener(LoadDetailItemClickListener(this@StoreDetailLoadDetailCallback, storeDetailBean))


                    // Each tag id is appended with " ," to whatever tagIds already holds, and the
                    // substring then drops the last character; starting from empty, ids 3 and 5
                    // give "3 ,5 ," and then "3 ,5 ".
                    for (tag in storeDetailBean.cheap.tTags) {
                        activity.tagIds = activity.tagIds + tag.id + " ,"
                    }

                    // 去掉末尾的逗号
                    activity.tagIds = activity.tagIds.substring(0, activity.tagIds.length - 1)



                }

                // A new list replaces any previous banner URLs before it is filled, so a repeated
                // response does not add duplicates.
                activity.bannerUrls = ArrayList<String>()

                if (storeDetailBean.cheap.cheapUrlDetail != null &&
                        !TextUtils.isEmpty(storeDetailBean.cheap.cheapUrlDetail)) {
                    // cheapUrlDetail is a comma-separated URL list, so "a.jpg,b.jpg" yields two
                    // banner images; the parts are not trimmed.
                    val detailUrls = storeDetailBean.cheap.cheapUrlDetail.split(",")
                    for (url in detailUrls) {
                        activity.bannerUrls.add(url)
                    }
                }

                if (!activity.bannerUrls.isEmpty()) {
                    // The banner auto-plays, changing image every 2000 ms, and its images load
                    // through GlideImageLoader.
                    activity.storeDetailBanner.setImages(activity.bannerUrls)
                            .setIndicatorGravity(7)
                            .setBannerStyle(2)
                            .setImageLoader(GlideImageLoader())
                            .setBannerAnimation(Transformer.Default)
                            .isAutoPlay(true)
                            .setDelayTime(2000)
                            .start()

                    // The first detail image becomes the share image; in the default-banner branch
                    // shareImg is not set here.
                    activity.shareImg = activity.bannerUrls[0]

                } else {
                    // With no URLs, the banner shows the single bundled default drawable with the
                    // same settings.
                    val defaultList = ArrayList<Any>()
                    defaultList.add(R.drawable.global_default_banner)

                    activity.storeDetailBanner.setImages(defaultList)
                            .setIndicatorGravity(7)
                            .setBannerStyle(2)
                            .setImageLoader(GlideImageLoader())
                            .setBannerAnimation(Transformer.Default)
                            .isAutoPlay(true)
                            .setDelayTime(2000)
                            .start()
                }


                // The listener is registered after start in both branches and receives this
                // callback to reach the activity.
                activity.storeDetailBanner
                        .setOnBannerListener(LoadDetailBannerListener(this))


                if (storeDetailBean.cheap.detail != null &&
                        !TextUtils.isEmpty(storeDetailBean.cheap.detail)) {
                    // detail holds HTML markup, which is rendered directly in the WebView as UTF-8
                    // text with no base URL.
                    activity.storeDetailWv.loadDataWithBaseURL(null, storeDetailBean.cheap.detail
                            , "text/html", "utf-8", null)
                }

                activity.storeDetailPraiseCount.text = storeDetailBean.cheap.thumbsCount.toString()

                // "1" checks the collect box and "2" clears it, while any other value leaves its
                // state unchanged; the thumbs flag below follows the same rule.
                if (storeDetailBean.cheap.isCollect != null) {
                    when (storeDetailBean.cheap.isCollect) {
                        "1" -> activity.storeDetailCollect.isChecked = true
                        "2" -> activity.storeDetailCollect.isChecked = false
                    }
                }

                if (storeDetailBean.cheap.isThumbs != null) {
                    when (storeDetailBean.cheap.isThumbs) {
                        "1" -> activity.storeDetailPraiseBt.isChecked = true
                        "2" -> activity.storeDetailPraiseBt.isChecked = false
                    }
                }

                activity.storeDetailTitle.text = storeDetailBean.cheap.cheapName
                activity.storeDetailCommentCount.text = storeDetailBean.cheap.commentCount.toString()
                // Called last, after every field above has been set from the response.
                activity.initRecomment()
            }
        }
    }
}
