/*
 * Holds an id and an itemPropType, both nullable and null by default.
 */
package com.zy.gamapp.model.responseBean

class UserPrivilegeItem {

    val id: Int? = null


    val itemPropType: String? = null
}
