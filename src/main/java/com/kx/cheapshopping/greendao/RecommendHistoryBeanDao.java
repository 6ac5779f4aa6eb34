/*
 * Stores RecommendHistoryBean objects as rows of a SQLite table with 41 columns, for the greenDAO
 * AbstractDao base class, which calls the methods below when it inserts, loads, refreshes and
 * updates rows. createTable and dropTable manage the schema, both bindValues overloads copy an
 * entity's fields into statement parameters, readKey and the readEntity overloads copy cursor
 * columns back, and updateKeyAfterInsert, getKey and hasKey link the entity's _id to SQLite's row
 * id. One column order holds everywhere: Properties ordinals, the CREATE TABLE column list, bind
 * indexes (ordinal + 1) and cursor positions (offset + ordinal). Adding, removing or reordering a
 * field means changing all four together. Null fields become SQL NULL and read back as null.
 */
package com.kx.cheapshopping.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kx.cheapshopping.model.RecommendHistoryBean;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "RECOMMEND_HISTORY_BEAN".
*/
public class RecommendHistoryBeanDao extends AbstractDao<RecommendHistoryBean, Long> {

    /**
     * Name of the table; createTable and dropTable spell out the same name in quotes, so renaming
     * it means changing those strings too.
     */
    public static final String TABLENAME = "RECOMMEND_HISTORY_BEAN";

    /**
     * Properties of entity RecommendHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal, which readEntity reads at
         * offset + ordinal and bindValues binds at ordinal + 1, because SQLite bind indexes start
         * at 1. The fourth argument marks the primary key, and only _id passes true. The last
         * argument is the column name used in the SQL.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Ids = new Property(1, String.class, "ids", false, "IDS");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property BusinessId = new Property(3, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property BusinessLogo = new Property(4, String.class, "businessLogo", false, "BUSINESS_LOGO");
        public final static Property BusinessName = new Property(5, String.class, "businessName", false, "BUSINESS_NAME");
        public final static Property BusinessPhone = new Property(6, String.class, "businessPhone", false, "BUSINESS_PHONE");
        public final static Property CheapName = new Property(7, String.class, "cheapName", false, "CHEAP_NAME");
        /**
         * Integer fields such as this one map to INTEGER columns; they are bound with bindLong and
         * read back with getInt.
         */
        public final static Property CheapSort = new Property(8, Integer.class, "cheapSort", false, "CHEAP_SORT");
        public final static Property CheapUrl = new Property(9, String.class, "cheapUrl", false, "CHEAP_URL");
        public final static Property CheapUrlDetail = new Property(10, String.class, "cheapUrlDetail", false, "CHEAP_URL_DETAIL");
        public final static Property CommentCount = new Property(11, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property CreateBy = new Property(12, String.class, "createBy", false, "CREATE_BY");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DelFlag = new Property(14, String.class, "delFlag", false, "DEL_FLAG");
        public final static Property Detail = new Property(15, String.class, "detail", false, "DETAIL");
        /**
         * Double fields map to REAL columns, bound with bindDouble and read with getDouble.
         */
        public final static Property Discount = new Property(16, Double.class, "discount", false, "DISCOUNT");
        public final static Property Distance = new Property(17, String.class, "distance", false, "DISTANCE");
        public final static Property EndDiscount = new Property(18, String.class, "endDiscount", false, "END_DISCOUNT");
        public final static Property IsThumbs = new Property(19, String.class, "isThumbs", false, "IS_THUMBS");
        public final static Property JumpUrl = new Property(20, String.class, "jumpUrl", false, "JUMP_URL");
        public final static Property Latitude = new Property(21, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(22, String.class, "longitude", false, "LONGITUDE");
        public final static Property LookCount = new Property(23, Integer.class, "lookCount", false, "LOOK_COUNT");
        public final static Property NowPrice = new Property(24, Double.class, "nowPrice", false, "NOW_PRICE");
        public final static Property OldPrice = new Property(25, Double.class, "oldPrice", false, "OLD_PRICE");
        public final static Property PageNum = new Property(26, Integer.class, "pageNum", false, "PAGE_NUM");
        /**
         * Unlike PageNum, which is an Integer, this field is a Long, so it is read back with
         * getLong rather than getInt.
         */
        public final static Property PageSize = new Property(27, Long.class, "pageSize", false, "PAGE_SIZE");
        public final static Property ParentTypeId = new Property(28, String.class, "parentTypeId", false, "PARENT_TYPE_ID");
        public final static Property Remark = new Property(29, String.class, "remark", false, "REMARK");
        public final static Property StartDiscount = new Property(30, String.class, "startDiscount", false, "START_DISCOUNT");
        public final static Property Status = new Property(31, String.class, "status", false, "STATUS");
        /**
         * The Java field tTags maps to the column T_TAGS and to the accessors getTTags and
         * setTTags.
         */
        public final static Property TTags = new Property(32, String.class, "tTags", false, "T_TAGS");
        public final static Property TagId = new Property(33, String.class, "tagId", false, "TAG_ID");
        public final static Property ThumbsCount = new Property(34, Integer.class, "thumbsCount", false, "THUMBS_COUNT");
        public final static Property TypeId = new Property(35, String.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(36, String.class, "typeName", false, "TYPE_NAME");
        public final static Property UpdateBy = new Property(37, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property UpdateTime = new Property(38, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Type = new Property(39, String.class, "type", false, "TYPE");
        /**
         * A Date has no SQLite type of its own, so it is kept in an INTEGER column as milliseconds
         * since the epoch and rebuilt with new Date(long) when read.
         */
        public final static Property SaveTime = new Property(40, java.util.Date.class, "saveTime", false, "SAVE_TIME");
    }


    /**
     * Creates the DAO without a session; config carries the table and column metadata that the
     * base class uses to build its statements.
     */
    public RecommendHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO together with the DaoSession it belongs to, so the base class can work with
     * that session's other DAOs.
     */
    public RecommendHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so it can run
        // on every start without failing once the table exists. With false, running it against an
        // existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an
        // insert's returned row id is this column's value. AUTOINCREMENT stops ids of deleted rows
        // being handed out again. No other column has NOT NULL, so any field may be stored as
        // NULL. The trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IDS\" TEXT," + // 1: ids
                "\"ADDRESS\" TEXT," + // 2: address
                "\"BUSINESS_ID\" TEXT," + // 3: businessId
                "\"BUSINESS_LOGO\" TEXT," + // 4: businessLogo
                "\"BUSINESS_NAME\" TEXT," + // 5: businessName
                "\"BUSINESS_PHONE\" TEXT," + // 6: businessPhone
                "\"CHEAP_NAME\" TEXT," + // 7: cheapName
                "\"CHEAP_SORT\" INTEGER," + // 8: cheapSort
                "\"CHEAP_URL\" TEXT," + // 9: cheapUrl
                "\"CHEAP_URL_DETAIL\" TEXT," + // 10: cheapUrlDetail
                "\"COMMENT_COUNT\" INTEGER," + // 11: commentCount
                "\"CREATE_BY\" TEXT," + // 12: createBy
                "\"CREATE_TIME\" TEXT," + // 13: createTime
                "\"DEL_FLAG\" TEXT," + // 14: delFlag
                "\"DETAIL\" TEXT," + // 15: detail
                "\"DISCOUNT\" REAL," + // 16: discount
                "\"DISTANCE\" TEXT," + // 17: distance
                "\"END_DISCOUNT\" TEXT," + // 18: endDiscount
                "\"IS_THUMBS\" TEXT," + // 19: isThumbs
                "\"JUMP_URL\" TEXT," + // 20: jumpUrl
                "\"LATITUDE\" TEXT," + // 21: latitude
                "\"LONGITUDE\" TEXT," + // 22: longitude
                "\"LOOK_COUNT\" INTEGER," + // 23: lookCount
                "\"NOW_PRICE\" REAL," + // 24: nowPrice
                "\"OLD_PRICE\" REAL," + // 25: oldPrice
                "\"PAGE_NUM\" INTEGER," + // 26: pageNum
                "\"PAGE_SIZE\" INTEGER," + // 27: pageSize
                "\"PARENT_TYPE_ID\" TEXT," + // 28: parentTypeId
                "\"REMARK\" TEXT," + // 29: remark
                "\"START_DISCOUNT\" TEXT," + // 30: startDiscount
                "\"STATUS\" TEXT," + // 31: status
                "\"T_TAGS\" TEXT," + // 32: tTags
                "\"TAG_ID\" TEXT," + // 33: tagId
                "\"THUMBS_COUNT\" INTEGER," + // 34: thumbsCount
                "\"TYPE_ID\" TEXT," + // 35: typeId
                "\"TYPE_NAME\" TEXT," + // 36: typeName
                "\"UPDATE_BY\" TEXT," + // 37: updateBy
                "\"UPDATE_TIME\" TEXT," + // 38: updateTime
                "\"TYPE\" TEXT," + // 39: type
                "\"SAVE_TIME\" INTEGER);"); // 40: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; with false
        // SQLite raises one. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecommendHistoryBean entity) {
        // The statement is reused for entity after entity, and a null field skips its bind below.
        // Without this clear, a NULL column would keep the value bound for the previous entity
        // instead of being written as NULL.
        stmt.clearBindings();
 
        // Index 1 is _id. When it is null nothing is bound, so an insert leaves the key to SQLite
        // and it assigns a fresh row id, which updateKeyAfterInsert then copies back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(4, businessId);
        }
 
        String businessLogo = entity.getBusinessLogo();
        if (businessLogo != null) {
            stmt.bindString(5, businessLogo);
        }
 
        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(6, businessName);
        }
 
        String businessPhone = entity.getBusinessPhone();
        if (businessPhone != null) {
            stmt.bindString(7, businessPhone);
        }
 
        String cheapName = entity.getCheapName();
        if (cheapName != null) {
            stmt.bindString(8, cheapName);
        }
 
        // The Integer is unboxed and widened to long for bindLong; readEntity narrows it again
        // with getInt, so values stay within int range on the way back.
        Integer cheapSort = entity.getCheapSort();
        if (cheapSort != null) {
            stmt.bindLong(9, cheapSort);
        }
 
        String cheapUrl = entity.getCheapUrl();
        if (cheapUrl != null) {
            stmt.bindString(10, cheapUrl);
        }
 
        String cheapUrlDetail = entity.getCheapUrlDetail();
        if (cheapUrlDetail != null) {
            stmt.bindString(11, cheapUrlDetail);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(12, commentCount);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(13, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }
 
        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(15, delFlag);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(16, detail);
        }
 
        // The Double is bound as a floating-point value into the REAL column DISCOUNT.
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(17, discount);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(18, distance);
        }
 
        String endDiscount = entity.getEndDiscount();
        if (endDiscount != null) {
            stmt.bindString(19, endDiscount);
        }
 
        String isThumbs = entity.getIsThumbs();
        if (isThumbs != null) {
            stmt.bindString(20, isThumbs);
        }
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(21, jumpUrl);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(22, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(23, longitude);
        }
 
        Integer lookCount = entity.getLookCount();
        if (lookCount != null) {
            stmt.bindLong(24, lookCount);
        }
 
        Double nowPrice = entity.getNowPrice();
        if (nowPrice != null) {
            stmt.bindDouble(25, nowPrice);
        }
 
        Double oldPrice = entity.getOldPrice();
        if (oldPrice != null) {
            stmt.bindDouble(26, oldPrice);
        }
 
        Integer pageNum = entity.getPageNum();
        if (pageNum != null) {
            stmt.bindLong(27, pageNum);
        }
 
        Long pageSize = entity.getPageSize();
        if (pageSize != null) {
            stmt.bindLong(28, pageSize);
        }
 
        String parentTypeId = entity.getParentTypeId();
        if (parentTypeId != null) {
            stmt.bindString(29, parentTypeId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }
 
        String startDiscount = entity.getStartDiscount();
        if (startDiscount != null) {
            stmt.bindString(31, startDiscount);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(32, status);
        }
 
        String tTags = entity.getTTags();
        if (tTags != null) {
            stmt.bindString(33, tTags);
        }
 
        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(34, tagId);
        }
 
        Integer thumbsCount = entity.getThumbsCount();
        if (thumbsCount != null) {
            stmt.bindLong(35, thumbsCount);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(36, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(37, typeName);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(38, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(39, updateTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(40, type);
        }
 
        // The Date is stored as getTime() milliseconds; for example, a Date 1500 ms after the
        // epoch binds 1500 at index 41, and readEntity turns 1500 back into an equal Date.
        java.util.Date saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(41, saveTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecommendHistoryBean entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two overloads must keep identical field-to-index pairs, or rows written through one path
        // will read back with shifted columns.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(4, businessId);
        }
 
        String businessLogo = entity.getBusinessLogo();
        if (businessLogo != null) {
            stmt.bindString(5, businessLogo);
        }
 
        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(6, businessName);
        }
 
        String businessPhone = entity.getBusinessPhone();
        if (businessPhone != null) {
            stmt.bindString(7, businessPhone);
        }
 
        String cheapName = entity.getCheapName();
        if (cheapName != null) {
            stmt.bindString(8, cheapName);
        }
 
        Integer cheapSort = entity.getCheapSort();
        if (cheapSort != null) {
            stmt.bindLong(9, cheapSort);
        }
 
        String cheapUrl = entity.getCheapUrl();
        if (cheapUrl != null) {
            stmt.bindString(10, cheapUrl);
        }
 
        String cheapUrlDetail = entity.getCheapUrlDetail();
        if (cheapUrlDetail != null) {
            stmt.bindString(11, cheapUrlDetail);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(12, commentCount);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(13, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }
 
        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(15, delFlag);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(16, detail);
        }
 
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(17, discount);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(18, distance);
        }
 
        String endDiscount = entity.getEndDiscount();
        if (endDiscount != null) {
            stmt.bindString(19, endDiscount);
        }
 
        String isThumbs = entity.getIsThumbs();
        if (isThumbs != null) {
            stmt.bindString(20, isThumbs);
        }
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(21, jumpUrl);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(22, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(23, longitude);
        }
 
        Integer lookCount = entity.getLookCount();
        if (lookCount != null) {
            stmt.bindLong(24, lookCount);
        }
 
        Double nowPrice = entity.getNowPrice();
        if (nowPrice != null) {
            stmt.bindDouble(25, nowPrice);
        }
 
        Double oldPrice = entity.getOldPrice();
        if (oldPrice != null) {
            stmt.bindDouble(26, oldPrice);
        }
 
        Integer pageNum = entity.getPageNum();
        if (pageNum != null) {
            stmt.bindLong(27, pageNum);
        }
 
        Long pageSize = entity.getPageSize();
        if (pageSize != null) {
            stmt.bindLong(28, pageSize);
        }
 
        String parentTypeId = entity.getParentTypeId();
        if (parentTypeId != null) {
            stmt.bindString(29, parentTypeId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }
 
        String startDiscount = entity.getStartDiscount();
        if (startDiscount != null) {
            stmt.bindString(31, startDiscount);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(32, status);
        }
 
        String tTags = entity.getTTags();
        if (tTags != null) {
            stmt.bindString(33, tTags);
        }
 
        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(34, tagId);
        }
 
        Integer thumbsCount = entity.getThumbsCount();
        if (thumbsCount != null) {
            stmt.bindLong(35, thumbsCount);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(36, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(37, typeName);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(38, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(39, updateTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(40, type);
        }
 
        java.util.Date saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(41, saveTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is ordinal 0, so the key sits at offset + 0. The offset lets callers read this
        // entity's columns from a cursor that has other columns in front of them. A NULL key
        // yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecommendHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the RecommendHistoryBean
        // constructor's 41 parameters exactly. Each isNull check keeps an SQL NULL as a Java null
        // instead of a numeric value such as 0. With offset 3, for example, _id is read from
        // column 3 and saveTime from column 43.
        RecommendHistoryBean entity = new RecommendHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ids
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // businessId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // businessLogo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // businessName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // businessPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cheapName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cheapSort
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cheapUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cheapUrlDetail
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // commentCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createBy
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // delFlag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // detail
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // discount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // distance
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // endDiscount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isThumbs
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // jumpUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // latitude
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // longitude
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // lookCount
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // nowPrice
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // oldPrice
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // pageNum
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // pageSize
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // parentTypeId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remark
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // startDiscount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // status
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // tTags
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // tagId
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // thumbsCount
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // typeId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // typeName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // updateBy
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // updateTime
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // type
            cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)) // saveTime
        );
        // The new instance holds every column of the current cursor row; the cursor is neither
        // moved nor closed.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecommendHistoryBean entity, int offset) {
        // Refreshes an existing instance in place rather than building a new one, using the same
        // offsets as the constructor path. Every field is overwritten, so a NULL column clears
        // whatever the entity held before.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusinessId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBusinessLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBusinessName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBusinessPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheapName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCheapSort(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCheapUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCheapUrlDetail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCommentCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCreateBy(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDetail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDiscount(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setDistance(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEndDiscount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsThumbs(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setJumpUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLatitude(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLongitude(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLookCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setNowPrice(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setOldPrice(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setPageNum(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPageSize(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setParentTypeId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setStartDiscount(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setStatus(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTTags(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTagId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setThumbsCount(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setTypeId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTypeName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setUpdateBy(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setUpdateTime(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setType(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Milliseconds read from SAVE_TIME are turned back into a Date; a NULL column leaves
        // saveTime null.
        entity.setSaveTime(cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecommendHistoryBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert, and because _id is the row id, the
        // two are the same number. For example, the first insert into an empty table gives rowId
        // 1, and the entity's _id becomes 1. Storing it lets later update, delete and hasKey calls
        // find this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecommendHistoryBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the entity's current _id,
        // possibly null for an entity that has not been inserted yet, is returned.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecommendHistoryBean entity) {
        // Unlike getKey this reads from entity directly, so callers must pass a non-null entity.
        // An entity counts as having a key as soon as _id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity; the update
        // path binds the same 41 columns through bindValues.
        return true;
    }
    
}
