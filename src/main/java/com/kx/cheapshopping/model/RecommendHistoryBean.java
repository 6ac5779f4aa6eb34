/*
 * Plain greenDAO entity for one locally saved history row: every field becomes a column, and the
 * @Id field is the row key. Objects are not live views of the table, so setters change only this
 * object until a DAO call writes it back. Numeric fields are boxed so each column can hold null.
 * saveTime is the only Date, and the time fields copied from a record stay as text.
 */
package com.kx.cheapshopping.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 浏览足迹 (表 RECOMMEND_HISTORY_BEAN); type "1" 为优惠, ids 为其id
 */
@Entity
public class RecommendHistoryBean {
    /**
     * A boxed Long so a new bean can carry null: with autoincrement, inserting a null key lets
     * SQLite pick the next row id, which greenDAO then writes back into this field.
     */
    @Id(autoincrement = true)
    private Long _id;
    /**
     * Separate from _id: nothing in this entity marks it unique, so saving the same item twice
     * gives two rows unless the caller looks it up first.
     */
    private String ids;
    private String address;
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String businessPhone;
    private String cheapName;
    /**
     * cheapSort, commentCount, lookCount, thumbsCount and pageNum are Integer, not int; a null
     * from their getters throws NullPointerException once Java or Kotlin unboxes it to a
     * primitive.
     */
    private Integer cheapSort;
    private String cheapUrl;
    private String cheapUrlDetail;
    private Integer commentCount;
    private String createBy;
    /**
     * Stored as the text received, unlike saveTime, so sorting or comparing on this column works
     * on strings.
     */
    private String createTime;
    private String delFlag;
    private String detail;
    /**
     * discount, nowPrice and oldPrice are Double objects, so an unset value is null, not 0.0.
     */
    private Double discount;
    /**
     * distance, latitude and longitude are all text, so any sum or comparison on them needs
     * parsing first.
     */
    private String distance;
    private String endDiscount;
    /**
     * Kept as text, so any test on it has to compare strings.
     */
    private String isThumbs;
    private String jumpUrl;
    private String latitude;
    private String longitude;
    private Integer lookCount;
    private Double nowPrice;
    private Double oldPrice;
    /**
     * pageNum and pageSize are stored like any other field, so a row also keeps the paging values
     * it was saved with.
     */
    private Integer pageNum;
    private Long pageSize;
    private String parentTypeId;
    private String remark;
    private String startDiscount;
    private String status;
    /**
     * Its getter and setter are getTTags and setTTags, made by capitalising the first letter of
     * the field name.
     */
    private String tTags;
    private String tagId;
    private Integer thumbsCount;
    private String typeId;
    private String typeName;
    private String updateBy;
    private String updateTime;
    private String type;
    /**
     * greenDAO stores a Date as milliseconds since the epoch, and a null Date stays null in the
     * column.
     */
    private java.util.Date saveTime;

    /**
     * Takes every field in declaration order, with _id first; adding or reordering a field means
     * changing this list in step, and because most neighbours are Strings a swapped argument still
     * compiles.
     */
    public RecommendHistoryBean(Long _id,
            String ids,
            String address,
            String businessId,
            String businessLogo,
            String businessName,
            String businessPhone,
            String cheapName,
            Integer cheapSort,
            String cheapUrl,
            String cheapUrlDetail,
            Integer commentCount,
            String createBy,
            String createTime,
            String delFlag,
            String detail,
            Double discount,
            String distance,
            String endDiscount,
            String isThumbs,
            String jumpUrl,
            String latitude,
            String longitude,
            Integer lookCount,
            Double nowPrice,
            Double oldPrice,
            Integer pageNum,
            Long pageSize,
            String parentTypeId,
            String remark,
            String startDiscount,
            String status,
            String tTags,
            String tagId,
            Integer thumbsCount,
            String typeId,
            String typeName,
            String updateBy,
            String updateTime,
            String type,
            java.util.Date saveTime) {
        this._id = _id;
        this.ids = ids;
        this.address = address;
        this.businessId = businessId;
        this.businessLogo = businessLogo;
        this.businessName = businessName;
        this.businessPhone = businessPhone;
        this.cheapName = cheapName;
        this.cheapSort = cheapSort;
        this.cheapUrl = cheapUrl;
        this.cheapUrlDetail = cheapUrlDetail;
        this.commentCount = commentCount;
        this.createBy = createBy;
        this.createTime = createTime;
        this.delFlag = delFlag;
        this.detail = detail;
        this.discount = discount;
        this.distance = distance;
        this.endDiscount = endDiscount;
        this.isThumbs = isThumbs;
        this.jumpUrl = jumpUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lookCount = lookCount;
        this.nowPrice = nowPrice;
        this.oldPrice = oldPrice;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.parentTypeId = parentTypeId;
        this.remark = remark;
        this.startDiscount = startDiscount;
        this.status = status;
        this.tTags = tTags;
        this.tagId = tagId;
        this.thumbsCount = thumbsCount;
        this.typeId = typeId;
        this.typeName = typeName;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.type = type;
        // saveTime is taken as given; this constructor does not stamp the current time.
        this.saveTime = saveTime;
    }

    /**
     * Empty bean to fill through setters; _id stays null until an insert assigns it.
     */
    public RecommendHistoryBean() {
    }

    /**
     * Null before the first insert.
     */
    public Long get_id() {
        return this._id;
    }

    /**
     * Setting a different key on a loaded bean makes a later update or delete act on that other
     * row.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getIds() {
        return this.ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return this.businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessPhone() {
        return this.businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getCheapName() {
        return this.cheapName;
    }

    public void setCheapName(String cheapName) {
        this.cheapName = cheapName;
    }

    public Integer getCheapSort() {
        return this.cheapSort;
    }

    public void setCheapSort(Integer cheapSort) {
        this.cheapSort = cheapSort;
    }

    public String getCheapUrl() {
        return this.cheapUrl;
    }

    public void setCheapUrl(String cheapUrl) {
        this.cheapUrl = cheapUrl;
    }

    public String getCheapUrlDetail() {
        return this.cheapUrlDetail;
    }

    public void setCheapUrlDetail(String cheapUrlDetail) {
        this.cheapUrlDetail = cheapUrlDetail;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Double getDiscount() {
        return this.discount;
    }

    /**
     * Accepts null and checks no range, so any value, negative ones included, is stored.
     */
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEndDiscount() {
        return this.endDiscount;
    }

    public void setEndDiscount(String endDiscount) {
        this.endDiscount = endDiscount;
    }

    public String getIsThumbs() {
        return this.isThumbs;
    }

    public void setIsThumbs(String isThumbs) {
        this.isThumbs = isThumbs;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLatitude() {
        return this.latitude;
    }

    /**
     * Stored as given, with no check that it parses as a number.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getLookCount() {
        return this.lookCount;
    }

    public void setLookCount(Integer lookCount) {
        this.lookCount = lookCount;
    }

    public Double getNowPrice() {
        return this.nowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public Double getOldPrice() {
        return this.oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Long getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public String getParentTypeId() {
        return this.parentTypeId;
    }

    public void setParentTypeId(String parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDiscount() {
        return this.startDiscount;
    }

    public void setStartDiscount(String startDiscount) {
        this.startDiscount = startDiscount;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTTags() {
        return this.tTags;
    }

    public void setTTags(String tTags) {
        this.tTags = tTags;
    }

    public String getTagId() {
        return this.tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public Integer getThumbsCount() {
        return this.thumbsCount;
    }

    /**
     * No check here; a count stays as stored until it is set again.
     */
    public void setThumbsCount(Integer thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the Date object itself, not a copy, so changing it also changes this bean.
     */
    public java.util.Date getSaveTime() {
        return this.saveTime;
    }

    /**
     * Keeps the reference passed in, so the caller's later changes to that Date show up here.
     */
    public void setSaveTime(java.util.Date saveTime) {
        this.saveTime = saveTime;
    }
}
