package com.zy.gamapp.ui.mine.recharge;

/** The pay types of the bottom recharge popup's first-recharge gift page. */
public class FirstRechargeDialogTypeAdapter extends RechargeTypeAdapter {
}
