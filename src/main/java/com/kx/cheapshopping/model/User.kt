/*
 * Immutable user record with generated equality; id, phone, creator, creation time and delete flag
 * are non-null, and all other fields are nullable.
 */
package com.kx.cheapshopping.model

data class User(
    val address: String?,
    val birthday: String?,
    val code: String?,
    val createBy: String,
    val createTime: String,
    val delFlag: String,
    val gender: String?,
    val headUrl: String?,
    val id: String,
    val nickName: String?,
    val pageNum: Int?,
    val pageSize: Int?,
    val phone: String,
    val updateBy: String?,
    val updateTime: String?
)
