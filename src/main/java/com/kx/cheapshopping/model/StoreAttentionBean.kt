/*
 * Holds a single title string, copied from the constructor argument.
 */
package com.kx.cheapshopping.model

class StoreAttentionBean(title: String) {
    var title: String = ""
    init {
        this.title = title
    }
}
