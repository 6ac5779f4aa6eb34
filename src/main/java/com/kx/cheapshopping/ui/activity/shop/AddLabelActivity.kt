/*
 * Runs a screen where the user follows or unfollows stores and tags, shown in three five-column
 * grids: what the user already follows, all stores and all tags. Each call to resume starts three
 * independent GET requests whose callbacks parse the JSON and rebuild only their own grid, so the
 * order in which responses arrive does not matter. The store and tag grids show at most ten
 * entries plus an expand cell. Tapping that cell installs an adapter over the full list kept in
 * allStoreList or allTagList and stretches the grid to fit. Every follow action goes through
 * followStore or followTag, which post JSON, flip the tapped cell's label on success and reload
 * the followed grid.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.AddLabelRecyclerAdapter
import com.kx.cheapshopping.adapter.LabelStoreRecyclerAdapter
import com.kx.cheapshopping.adapter.LabelTagRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.AddLabelBean
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.LabelMultipleItem
import com.kx.cheapshopping.model.LabelStoreBean
import com.kx.cheapshopping.model.LabelStoreBusiness
import com.kx.cheapshopping.model.TagLabel
import com.kx.cheapshopping.model.TagLabelBean
import com.kx.cheapshopping.server.HttpURL
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call
import okhttp3.MediaType

class AddLabelActivity:BaseActivity() {

    /**
     * Bound by ButterKnife.bind in initView; as a lateinit property it throws if touched before
     * that. This grid lists what the user already follows, with stores and tags mixed in one list.
     */
    @BindView(R.id.add_label_follow_recycler)
    lateinit var addLabelFollowRecycler:RecyclerView

    @BindView(R.id.base_white_title)
    lateinit var addLabelTitle:TextView

    @BindView(R.id.add_label_label_recycler)
    lateinit var addLabelLabelRecycler:RecyclerView

    @BindView(R.id.add_label_store_recycler)
    lateinit var addLabelStoreRecycler:RecyclerView


    override fun setLayoutId(): Int {

        return R.layout.activity_add_label

    }

    override fun initView() {

        // Binding must run first, because every lateinit view used below is only assigned by this
        // call.
        ButterKnife.bind(this)

        addLabelTitle.text = "添加管理"

        // All three grids use five columns; the expand functions compute their heights from this
        // same count of five per row.
        addLabelFollowRecycler.layoutManager = GridLayoutManager(addLabelFollowRecycler.context!!, 5)
        addLabelStoreRecycler.layoutManager = GridLayoutManager(addLabelStoreRecycler.context!!, 5)
        addLabelLabelRecycler.layoutManager = GridLayoutManager(addLabelLabelRecycler.context!!, 5)

    }

    /**
     * The three requests run in parallel. Each callback touches only its own grid and list, so the
     * followed, store and tag grids refresh independently.
     */
    override fun resume() {

        loadFollow()
        loadStore()
        loadLabel()

    }

    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) {

        // Only the title bar's back button is bound, so any other id falls through and does
        // nothing.
        when (itemView.id) {

            R.id.base_white_back-> finish()

        }

    }

    /**
     *  全部 关注的标签 、店铺、只显示代表标题的或者是全部
     */

    private fun loadFollow() {

        // Fetches everything the user follows. The adapter is rebuilt on every non-empty response,
        // with no check of the list inside.
        OkHttpUtils.get()
                .url(HttpURL.CHEAPTAGLISTBYUSERID)
                .addHeader("token", mToken)
                .build()
                .execute(object :StringCallback(){
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                        // Failures are only logged; the grid keeps whatever adapter it already
                        // had.
                        LogUtils.d("关注标签及店铺 加载异常 --->> ${e!!.message}")

                    }

                    override fun onResponse(response: String?, id: Int) {

                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("关注标签及店铺 --->>", response)

                            // Only the tagList of the parsed AddLabelBean is used, and it holds
                            // both stores and tags, told apart by tagType.
                            val addLabelBean = GsonUtils.fromJson(response,AddLabelBean::class.java)

                            val list = addLabelBean.tagList

                            val followAdapter = AddLabelRecyclerAdapter(this@AddLabelActivity, list)

                            addLabelFollowRecycler.adapter = followAdapter

                            followAdapter.setNewData(list)

                            followAdapter.notifyDataSetChanged()

                            // The clicked cell's follow TextView is handed on, so the follow call
                            // can flip its label in place.
                            followAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
                                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                                    val labelFollow = view!!.findViewById<TextView>(R.id.adapter_add_label_follow)

                                    // tagType "1" 为店铺，"2" 为标签
                                    when (list!![position].tagType) {
                                        "1" -> followStore(list[position].id, list[position].tagName, labelFollow) { loadStore() }
                                        "2" -> followTag(list[position].id, list[position].tagName, labelFollow) { loadLabel() }
                                    }


                                }

                            }

                        }

                    }

                })

    }

    /**
     *  加载所有店铺，需要做处理，只拿出前面的部分数据，后面使用 add/more 来表示，点击后加载全部
     */

    fun loadStore() {

        // Fetches all stores. Only a non-empty list rebuilds the grid, so an empty or missing list
        // leaves both the previous grid and allStoreList as they were.
        OkHttpUtils.get()
                .url(HttpURL.CHEAPBUSINESSLIST)
                .addHeader("token", mToken)
                .build()
                .execute(object :StringCallback(){
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("加载所有店铺异常 ---> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {

                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("所有店铺数据 -->>", response)

                            val labelStoreBean = GsonUtils.fromJson(response,LabelStoreBean::class.java)

                            val storeList = labelStoreBean.businessList

                            if (storeList != null && storeList.isNotEmpty()) {

                                // A new list replaces allStoreList instead of being appended to,
                                // so repeated resumes do not duplicate stores in the expanded
                                // view.
                                allStoreList = ArrayList()

                                allStoreList.addAll(storeList)

                                val resultList:MutableList<LabelStoreBusiness> = ArrayList()

                                // With more than nine stores, the first ten (indices 0..9
                                // inclusive) are shown, followed by an expand cell at position 10.
                                // With 25 stores the grid holds 11 cells; with exactly 10 it holds
                                // all 10 plus the expand cell; with 9 or fewer all are shown and
                                // there is no expand cell.
                                if (allStoreList.size > 9) {

                                    for (i in 0..9) {

                                        val bean = storeList[i]

                                        resultList.add(bean)

                                    }

                                    // The expand cell is a newly constructed LabelStoreBusiness
                                    // whose only field set here is type, taken from the MORE code.
                                    val moreBean = LabelStoreBusiness()
                                    moreBean.type = LabelMultipleItem.MORE.code!!.toInt()

                                    resultList.add(moreBean)

                                } else {

                                    resultList.addAll(allStoreList)

                                }

                                val storeRecyclerAdapter = LabelStoreRecyclerAdapter(this@AddLabelActivity, resultList)

                                addLabelStoreRecycler.adapter = storeRecyclerAdapter

                                // concernClick comes from the follow button and itemClick from a
                                // tap on the cell. Both follow or unfollow the store, except at
                                // position 10.
                                storeRecyclerAdapter.setOperationListener(object : LabelStoreRecyclerAdapter.OperationListener{
                                    override fun concernClick(item: LabelStoreBusiness, view: TextView) {

                                        followStore(item.id, item.businessName, view)

                                    }

                                    override fun itemClick(item: LabelStoreBusiness, position: Int, view: TextView) {

                                        LogUtils.d("点击店铺 position -->> $position")

                                        // Position 10 is the expand cell appended above, so it
                                        // expands the grid instead of following. In a grid of nine
                                        // or fewer stores, no position reaches 10.
                                        if (position != 10) {

                                            followStore(item.id, item.businessName, view)

                                        } else {

                                            loadMoreStoreList()

                                        }

                                    }

                                })

                            }

                        }

                    }

                })

    }

    /**
     *  加载所有标签，只显示前面10个标签，后边紧接着 add/more 标签；点击后进入全部标签
     */

    fun loadLabel() {

        // Follows the same pattern as loadStore, for tags: a non-empty list replaces allTagList,
        // and more than nine tags yield ten tags plus an expand cell at position 10.
        OkHttpUtils.get()
                .url(HttpURL.CHEAPALLTAGLIST)
                .addHeader("token", mToken)
                .build()
                .execute(object :StringCallback(){
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                        LogUtils.d("加载所有标签异常 ---> ${e!!.message}")

                    }

                    override fun onResponse(response: String?, id: Int) {

                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("所有标签数据 -->>", response)

                            val tagLabelBean = GsonUtils.fromJson(response,TagLabelBean::class.java)

                            val tagLabelList = tagLabelBean.tagList

                            if (tagLabelList != null && tagLabelList.isNotEmpty()) {

                                allTagList = ArrayList()
                                allTagList.addAll(tagLabelList)

                                val resultList:MutableList<TagLabel> = ArrayList()

                                if (allTagList.size > 9) {

                                    for (i in 0..9) {

                                        val bean = tagLabelList[i]

                                        resultList.add(bean)

                                    }

                                    val moreBean = TagLabel()
                                    moreBean.type = LabelMultipleItem.MORE.code!!.toInt()

                                    resultList.add(moreBean)

                                } else {

                                    resultList.addAll(allTagList)

                                }

                                val labelRecyclerAdapter = LabelTagRecyclerAdapter(this@AddLabelActivity, resultList)

                                addLabelLabelRecycler.adapter = labelRecyclerAdapter

                                labelRecyclerAdapter.setOperationListener(object : LabelTagRecyclerAdapter.OperationListener{
                                    override fun concernClick(item: TagLabel, view: TextView) {

                                        followTag(item.id, item.tagName, view)

                                    }

                                    override fun itemClick(item: TagLabel, position: Int, view: TextView) {

                                        LogUtils.d("点击标签 position -->> $position")

                                        // As in the store grid, position 10 can only be the expand
                                        // cell, which swaps in the full tag list.
                                        if (position != 10) {

                                            followTag(item.id, item.tagName, view)

                                        } else {

                                            loadMoreTagList()

                                        }

                                    }

                                })

                            }

                        }

                    }

                })

    }

    /**
     * Hold the full lists from the last non-empty tag and store loads, and are read by the expand
     * functions. They start empty, so expanding before any load finishes shows an empty grid with
     * a height of zero rows.
     */
    private var allTagList:MutableList<TagLabel> = ArrayList()
    private var allStoreList:MutableList<LabelStoreBusiness> = ArrayList()

    /**
     *  展开显示全部标签
     */

    fun loadMoreTagList() {

        // Rows needed at five per row, rounded up. For example, 23 tags give 23/5 = 4 plus 1 for
        // the remainder, so 5 rows; 20 tags give exactly 4.
        val rowsSize = allTagList.size/5 + if (allTagList.size%5 != 0) 1 else 0

        val params: ViewGroup.LayoutParams = addLabelLabelRecycler.layoutParams

        // Each row gets 90 units of height. LayoutParams.height is in pixels, so 5 rows make the
        // grid 450 pixels tall on any screen density.
        params.height = rowsSize*90

        addLabelLabelRecycler.layoutParams = params

        // The new adapter holds the whole list with no expand cell, so positions here index
        // allTagList directly and no position is treated specially.
        val labelAdapter = LabelTagRecyclerAdapter(this, allTagList)

        labelAdapter.setOperationListener(object : LabelTagRecyclerAdapter.OperationListener {
            override fun concernClick(item: TagLabel, view: TextView) = followTag(item.id, item.tagName, view)
            override fun itemClick(item: TagLabel, position: Int, view: TextView) = followTag(item.id, item.tagName, view)
        })

        addLabelLabelRecycler.adapter = labelAdapter

        addLabelLabelRecycler.adapter!!.notifyDataSetChanged()

        // A plain item-click listener is set as well as the operation listener; both paths end in
        // followTag for the tapped tag.
        labelAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                val labelFollow = view!!.findViewById<TextView>(R.id.adapter_add_label_follow)

                followTag(allTagList[position].id, allTagList[position].tagName, labelFollow)

            }

        }

    }

    /**
     *  关注、取消关注标签
     */

    fun followTag(tagId:String, tagName:String, view:TextView, followed: () -> Unit = {}) {

        // The user's phone is read from the preferences file named kx and sent with the tag id and
        // name.
        val phone = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("phone")

        val content = HashMap<String, String>()

        content["phone"] = phone
        content["tagId"] = tagId
        content["tagName"] = tagName

        LogUtils.d("关注、取消关注标签参数 --->> ", GsonUtils.toJson(content))

        // The body is posted as JSON, with the same token header the GET requests use.
        OkHttpUtils.postString()
                .url(HttpURL.CHEAPCONCERNTAG)
                .addHeader("token", mToken)
                .content(GsonUtils.toJson(content))
                .mediaType(MediaType
                        .parse("application/json; charset=utf-8"))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("关注、取消关注标签异常 --->> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        if (!TextUtils.isEmpty(response)) {

                            val baseBean: BaseBean = GsonUtils.fromJson(response, BaseBean::class.java)

                            // A code of 0 is the only success case; any other code leaves the
                            // label as it is and shows a failure toast.
                            if (baseBean.code == 0L) {

                                // The direction is read from the label itself. Text exactly equal
                                // to 关注 means this call was a follow, so the label becomes 取消关注
                                // and a success toast is shown. Any other text is treated as an
                                // unfollow and resets to 关注 without a toast.
                                if (view.text == "关注") {

                                    view.text = "取消关注"

                                    ToastUtils.showShort("关注成功")

                                } else {

                                    view.text = "关注"

                                }

                                // The followed list, and the grid the caller names, are reloaded
                                // only after the server reports success with code 0.
                                loadFollow()
                                // followed defaults to a no-op. Callers from the followed grid
                                // pass loadStore or loadLabel, so the matching grid's labels are
                                // refreshed too.
                                followed()

                            } else {

                                // On a rejected request, the label is set to the text it already
                                // showed, and the toast names the failed action based on that
                                // text.
                                if (view.text == "关注") {
                                    view.text = "关注"

                                    ToastUtils.showShort("关注失败")

                                } else {
                                    view.text = "取消关注"

                                    ToastUtils.showShort("取消关注失败")
                                }

                            }

                        }
                    }
                })

    }

    /**
     *  加载所有店铺
     */

    fun loadMoreStoreList() {

        // Uses the same sizing as loadMoreTagList: ceil(size / 5) rows of 90 pixels each, so 12
        // stores give 3 rows and 270 pixels.
        val rowsSize = allStoreList.size/5 + if (allStoreList.size%5 != 0) 1 else 0

        val params: ViewGroup.LayoutParams = addLabelStoreRecycler.layoutParams

        params.height = rowsSize*90

        addLabelStoreRecycler.layoutParams = params

        // Holds every store from the last load, without the expand cell, so each position maps
        // straight to allStoreList.
        val storeAdapter = LabelStoreRecyclerAdapter(this, allStoreList)

        storeAdapter.setOperationListener(object : LabelStoreRecyclerAdapter.OperationListener {
            override fun concernClick(item: LabelStoreBusiness, view: TextView) = followStore(item.id, item.businessName, view)
            override fun itemClick(item: LabelStoreBusiness, position: Int, view: TextView) = followStore(item.id, item.businessName, view)
        })

        addLabelStoreRecycler.adapter = storeAdapter

        addLabelStoreRecycler.adapter!!.notifyDataSetChanged()

        // Also routed to followStore, using the follow TextView inside the tapped cell.
        storeAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                val labelFollow = view!!.findViewById<TextView>(R.id.adapter_add_label_follow)

                followStore(allStoreList[position].id, allStoreList[position].businessName, labelFollow)

            }

        }

    }

    /**
     *  关注、取消关注店铺
     */

    fun followStore(businessId:String, businessName:String, view:TextView, followed: () -> Unit = {}) {

        // The request body is phone, businessId and businessName; the phone again comes from the
        // kx preferences.
        val phone = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("phone")

        val content = HashMap<String, String>()

        content["phone"] = phone
        content["businessId"] = businessId
        content["businessName"] = businessName

        LogUtils.d("关注、取消关注店铺参数 --->> ", GsonUtils.toJson(content))

        // Unlike followTag, this request's response body is logged before parsing.
        OkHttpUtils
                .postString()
                .url(HttpURL.CHEAPCONCERNBUSINESS)
                .content(GsonUtils.toJson(content))
                .addHeader("token", mToken)
                .mediaType(MediaType
                        .parse("application/json; charset=utf-8"))
                .build()
                .execute(object : StringCallback() {
                    // Network errors are only logged; the label is not touched.
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                        LogUtils.d("关注、取消关注店铺异常 --->> ${e!!.message}")

                    }

                    override fun onResponse(response: String?, id: Int) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("关注、取消关注店铺--->>", response)

                            val baseBean: BaseBean = GsonUtils.fromJson(response, BaseBean::class.java)

                            // Success is code 0. The label flips as in followTag, and the followed
                            // grid is reloaded in both branches before the caller's followed
                            // callback runs.
                            if (baseBean.code == 0L) {

                                if (view.text == "关注") {

                                    view.text = "取消关注"

                                    ToastUtils.showShort("关注成功")

                                    loadFollow()

                                } else {

                                    view.text = "关注"

                                    loadFollow()

                                }
                                followed()

                            } else {

                                // A failed request leaves the label on its current text, and the
                                // toast names the failed action.
                                if (view.text == "关注") {

                                    view.text = "关注"

                                    ToastUtils.showShort("关注失败")

                                } else {

                                    view.text = "取消关注"

                                    ToastUtils.showShort("取消关注失败")

                                }

                            }


                        }
                    }
                })

    }


}
