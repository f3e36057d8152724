package com.zy.gamapp.ui.mine.recharge;

/** The pay types of the bottom recharge popup's diamond page. */
public class RechargeDialogTypeAdapter extends RechargeTypeAdapter {
}
