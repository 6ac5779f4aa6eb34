/*
 * Opens a full-screen preview of the activity's bannerUrls when a banner slide is tapped. The
 * preview starts at the tapped position, so banner order must match bannerUrls.
 */
package com.kx.cheapshopping.ui.activity.shop

import com.blankj.utilcode.util.LogUtils
import com.youth.banner.listener.OnBannerListener
import cc.shinichi.library.ImagePreview

/**
 * banner
 */
class LoadDetailBannerListener(private val detailCallback: StoreDetailLoadDetailCallback) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        //查看大图
        LogUtils.d("主图 --->> $position")
        ImagePreview.getInstance().setContext(detailCallback.activity)
                //原始大图的集合
                .setImageList(detailCallback.activity.bannerUrls)
                //当前展示的位置
                .setIndex(position)
                .start(); // 启动

    }
}
