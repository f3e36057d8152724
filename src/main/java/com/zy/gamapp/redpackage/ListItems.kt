package com.zy.gamapp.redpackage

/** Rows of a list that mixes header rows with item rows. */
class ListItems {
    interface ListItemType {
        fun isHeader(): Boolean
    }
}
