/*
 * Wraps a list row that is either a non-blank header string or a family member with a selected
 * flag.
 */
package com.zy.gamapp.redpackage

import com.zy.gamapp.family.FamilyMemberListItem

class FamilyMemberItem(val header:String) : ListItems.ListItemType {
    var member: FamilyMemberListItem? = null
    var selected = false

    constructor(member: FamilyMemberListItem) : this("") {
        this.member = member
    }

    override fun isHeader(): Boolean = header.isNotBlank()
}
