/*
 * Immutable value pairing an icon id and name with a sort key and checked flag.
 */
package com.zy.gamapp.dialogs

data class ConversationSortAction(
    val icon: Int,
    val name: String,
    val sort: Int,
    val isCheck: Boolean
)
