/*
 * Holds one static report method that takes a card event listener and three strings.
 */
package com.zy.gamapp.ui.live.dialog;

public final class UserCardStatReporter {
    public static void reportUserCardEvent(LiveUserCardDialog.CardEventListener cardeventlistener, String s, String s1, String s2) { }
}
