/*
 * Holds one system message as a title and content text, neither of which may be null.
 */
package com.kx.cheapshopping.model

data class SystemMessageX(
        val messageContent: String,
        val messageTitle: String
)
