package com.zy.gamapp.dialogs;

/** What the conversation manage menu reports: a sort type chosen, or a menu row (1..6) tapped. */
public interface ManageCallback {
    void onSortSelected(int type);

    void onMenuSelected(int position);
}
