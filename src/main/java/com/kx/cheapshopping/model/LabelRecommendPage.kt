/*
 * Carries one page of LabelRecommendX items together with the paging values that describe it, and
 * every field can be reassigned.
 */
package com.kx.cheapshopping.model

/**
 * Only list is nullable, so callers must null-check it before iterating.
 */
data class LabelRecommendPage(
    var endRow: Int,
    var firstPage: Int,
    var hasNextPage: Boolean,
    var hasPreviousPage: Boolean,
    var isFirstPage: Boolean,
    var isLastPage: Boolean,
    var lastPage: Int,
    var navigateFirstPage: Int,
    var list: List<LabelRecommendX>?,
    var navigateLastPage: Int,
    var navigatePages: Int,
    var navigatepageNums: List<Int>,
    var nextPage: Int,
    var pageNum: Int,
    var pageSize: Int,
    var pages: Int,
    var prePage: Int,
    var size: Int,
    var startRow: Int,
    var total: Int
)
