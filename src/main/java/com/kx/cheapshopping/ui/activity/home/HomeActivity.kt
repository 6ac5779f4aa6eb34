/*
 * Home screen: a two-tab pager, a search box, an avatar button and a map. On setup it asks for
 * location access and starts two location sources, the RxLocationTool updates and an AMap client,
 * and both write coordinates into GlobalVariable. It also fetches the user's profile, caches the
 * head URL and nickname in the "kx" preferences and shows the avatar. initListener dereferences
 * mLocationClient, which only initData creates, so initData must run before it.
 */
package com.kx.cheapshopping.ui.activity.home

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gcssloop.widget.RCImageView
import com.google.android.material.tabs.TabLayout
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.BaseFragmentPageAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.MineInfoBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.login.LoginActivity
import com.kx.cheapshopping.ui.activity.mine.MineActivity
import com.kx.cheapshopping.ui.activity.shop.SearchActivity
import com.kx.cheapshopping.ui.fragment.home.AttentionFragment
import com.kx.cheapshopping.ui.fragment.home.RecommendFragment
import com.kx.cheapshopping.util.GlobalVariable
import com.vondear.rxtool.RxLocationTool
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 首页
 */
class HomeActivity : BaseActivity(), SearchView.OnQueryTextListener, RxLocationTool.OnLocationChangeListener,
    AMapLocationListener {

    /**
     * This and the other bound views are filled by ButterKnife.bind in initView; reading them
     * before that throws, since they are lateinit.
     */
    @BindView(R.id.home_map)
    lateinit var homeMap: TextureMapView

    //声明mlocationClient对象
    private var mLocationClient: AMapLocationClient? = null

    //声明mLocationOption对象
    private var mLocationOption: AMapLocationClientOption? = null

    @BindView(R.id.home_header_img)
    lateinit var homeHeaderImg: RCImageView

    @BindView(R.id.home_search)
    lateinit var homeSearch: SearchView

    @BindView(R.id.home_tab)
    lateinit var homeTab: TabLayout

    @BindView(R.id.home_pager)
    lateinit var homePager: ViewPager
    /**
     * Tab titles in the order initData adds the fragments: index 0 is the recommend page, index 1
     * the attention page.
     */
    private val tabs = arrayOf("推荐", "关注")

    /**
     * Time of the last back press in ms; starting at 0 makes the first press always count as "not
     * within 1 s".
     */
    private var lastTime: Long = 0
    private var uiSettings: UiSettings? = null
    private var myLocationStyle: MyLocationStyle? = null
    private var aMap: AMap? = null

    override fun setLayoutId(): Int = R.layout.activity_home

    override fun initView() {
        ButterKnife.bind(this)
        // The submit button makes onQueryTextSubmit reachable by tap; the inner query text field
        // is then shrunk to 12sp.
        homeSearch.isSubmitButtonEnabled = true
        val textView = homeSearch.findViewById<TextView>(R.id.search_src_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
    }

    override fun initData() {
        val fragmentManager = supportFragmentManager
        val fragmentList = ArrayList<Fragment>()
        val recommendFragment = RecommendFragment()
        val attentionFragment = AttentionFragment()
        fragmentList.add(recommendFragment)
        fragmentList.add(attentionFragment)
        homePager.adapter = BaseFragmentPageAdapter(fragmentManager, fragmentList)

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
        // the `!!` calls rely on the adapter holding exactly the two fragments added above.
        homeTab.setupWithViewPager(homePager)
        homeTab.getTabAt(0)!!.text = tabs[0]
        homeTab.getTabAt(1)!!.text = tabs[1]

        // Asks only when the location group is not granted; when a rationale is due, the callback
        // just starts a fresh request for the same group.
        if (!PermissionUtils.isGranted(Manifest.permission_group.LOCATION)) {
            PermissionUtils.permission(Manifest.permission_group.LOCATION)
                .rationale { _, _ ->
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                        .request()
                }
                .request()
        }

        // Only opens the system GPS settings; setup carries on at once without waiting for the
        // user.
        if (!RxLocationTool.isGpsEnabled(this)) {
            RxLocationTool.openGpsSettings(this)
        }

        if (RxLocationTool.isLocationEnabled(this)) {
            // Results from this source arrive in onLocationChanged(Location) and
            // getLastKnownLocation below.
            RxLocationTool.registerLocation(this, 2000, 1000, this)
        }

        // The null check keeps a repeat initData from building a second map setup and a second
        // AMap location client.
        if (aMap == null) {
            aMap = homeMap.map
            uiSettings = homeMap.map.uiSettings
            uiSettings!!.isZoomControlsEnabled = false
            uiSettings!!.isMyLocationButtonEnabled = true

            myLocationStyle = MyLocationStyle()
            aMap!!.myLocationStyle = myLocationStyle
            aMap!!.isMyLocationEnabled = true

            mLocationOption = AMapLocationClientOption()
            mLocationClient = AMapLocationClient(this)
            // Device-sensor mode with a 2000 ms interval; fixes reach
            // onLocationChanged(AMapLocation) once initListener registers this activity as
            // listener.
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Device_Sensors
            mLocationOption!!.interval = 2000
            mLocationClient!!.apply {
                setLocationOption(mLocationOption)
                startLocation()
            }
        }

        loadMineInfo()
    }

    private fun loadMineInfo() {
        // Logs only whether a token is present, never its value.
        LogUtils.d("token ---> ${if (TextUtils.isEmpty(mToken)) "empty" else "set"}")
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPMINEINFO)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("获取用户信息异常 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {

                    // A null or empty body is ignored, and a parsed reply is only used when its
                    // code equals GlobalVariable.SUCCESS; on success, user is assumed non-null.
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("用户信息 --->>", response)

                        val mineInfoBean = GsonUtils.fromJson(response, MineInfoBean::class.java)
                        if (mineInfoBean.code == GlobalVariable.SUCCESS) {

                            LogUtils.d(" headUrl --->> ", "${mineInfoBean.user!!.headUrl}")
                            LogUtils.d(" nikeName --->> ", "${mineInfoBean.user!!.nickName}")

                            // Values go through string templates, so a null headUrl or nickName is
                            // stored as the text "null".
                            SPUtils.getInstance("kx").put("headurl", "${mineInfoBean.user!!.headUrl}")

                            SPUtils.getInstance("kx").put("nickname", "${mineInfoBean.user!!.nickName}")

                            LogUtils.d(" SP nickname --->> ",
                                SPUtils.getInstance("kx").getString("nickname"))

                            // Glide loads only a non-null URL; otherwise the image from the layout
                            // stays.
                            if (mineInfoBean.user!!.headUrl != null) {
                                Glide
                                    .with(this@HomeActivity)
                                    .load(mineInfoBean.user!!.headUrl)
                                    .into(homeHeaderImg)
                            }
                        }
                    }
                }
            })
    }

    override fun initListener() {
        homeSearch.setOnQueryTextListener(this)
        // Clears the query, drops focus and collapses the view; returning true marks the close as
        // handled, so SearchView skips its own close behaviour.
        homeSearch.setOnCloseListener {
            homeSearch.setQuery("", false);
            homeSearch.clearFocus();
            homeSearch.onActionViewCollapsed();
            true
        }

        // Needs the client created in initData; if that step was skipped, `!!` throws here.
        mLocationClient!!.setLocationListener(this)
    }


    /** 定位 start***/
    override fun onLocationChanged(location: Location?) {
        // Both location sources write the same GlobalVariable fields, so whichever reported last
        // wins.
        if (location != null) { GlobalVariable.LATITUDE = location.latitude; GlobalVariable.LONGITUDE = location.longitude }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        LogUtils.d("定位状态 --->> $provider : $status")
    }

    override fun getLastKnownLocation(location: Location?) {
        // A cached last-known fix is treated like a fresh update.
        onLocationChanged(location)
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // An errorCode of 0 marks a good fix; any other code is only logged and the globals
            // keep their previous values.
            if (amapLocation.errorCode == 0) {
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date)

                LogUtils.d("经度 --->> ${" "}, 纬度 --->> ${amapLocation.latitude} , 定位来源 --->> ${amapLocation.locationType} , 精度信息 --->> ${amapLocation.accuracy}" +
                        " ， 城市 --->> ${amapLocation.city}")

                GlobalVariable.LATITUDE = amapLocation.latitude
                GlobalVariable.LONGITUDE = amapLocation.longitude
                // Only this AMap source sets the city; the RxLocationTool path leaves it
                // untouched.
                GlobalVariable.city = amapLocation.city
            } else {
                LogUtils.e(
                    "AmapError",
                    "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
                )
            }
        }
    }
    /** 定位 end***/

    /** search start***/
    override fun onQueryTextSubmit(query: String?): Boolean {
        LogUtils.d("onQueryTextSubmit --->", query)
        // A non-empty query opens SearchActivity with the text under "searchContent"; returning
        // false lets SearchView go on with its default submit handling.
        if (!TextUtils.isEmpty(query)) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("searchContent", query)
            startActivity(intent)
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        LogUtils.d("onQueryTextChange --->", newText)
        return false
    }
    /**search end***/

    @OnClick(R.id.home_header_img)
    fun onClick(itemView: View) {
        // isToken from BaseActivity decides the target: without a token the avatar leads to login,
        // with one to the profile screen.
        when (itemView.id) {
            R.id.home_header_img -> {
                if (!isToken()) {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, MineActivity::class.java))
                }

            }
        }
    }

    // The location updates end with the screen.
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
        RxLocationTool.unRegisterLocation()
    }

    // 第一次按返回键只提示，1秒内再按则退出应用
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Example: first press at 5000 ms with lastTime 0 gives 5000 > 1000, so a toast shows,
        // lastTime becomes 5000 and false returns without calling super, so the screen stays; a
        // press at 5600 gives 600, which exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val now = System.currentTimeMillis()
            return if (now - lastTime > 1000) {
                ToastUtils.showShort("再按一次,退出应用")
                lastTime = now
                false
            } else {
                AppUtils.exitApp()
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
