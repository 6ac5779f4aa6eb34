/*
 * Holds one page of AttentionRecommendX items with paging data such as page number, size, totals
 * and navigation page numbers.
 */
package com.kx.cheapshopping.model

data class AttentionRecommendPage(
    var endRow: Int,
    var firstPage: Int,
    var hasNextPage: Boolean,
    var hasPreviousPage: Boolean,
    var isFirstPage: Boolean,
    var isLastPage: Boolean,
    var lastPage: Int,
    var navigateFirstPage: Int,
    var list: MutableList<AttentionRecommendX>?,
    var navigateLastPage: Int,
    var navigatePages: Int,
    var navigatepageNums: MutableList<Int>,
    var nextPage: Int,
    var pageNum: Int,
    var pageSize: Int,
    var pages: Int,
    var prePage: Int,
    var size: Int,
    var startRow: Int,
    var total: Int
)
