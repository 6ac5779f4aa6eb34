/*
 * Selects the subtypes whose parentId equals the id of the main type at position in the activity's
 * mainTypeList.
 */
package com.kx.cheapshopping.ui.activity.shop

import com.annimon.stream.function.Predicate
import com.kx.cheapshopping.model.RecommendTypeX

class SonTypePredicate(private val outer: ShowTypeItemClick, val position: Int) : Predicate<RecommendTypeX> {
    override fun test(t: RecommendTypeX): Boolean {
        return t.parentId == outer.activity.mainTypeList[position].id
    }
}
