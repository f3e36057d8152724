/*
 * Holds one static V2 report method that takes a card event listener and three strings.
 */
package com.zy.gamapp.ui.live.dialog;

public final class UserCardV2StatReporter {
    public static void reportUserCardEventV2(LiveUserCardDialog.CardEventListener cardeventlistener, String s, String s1, String s2) { }
}
