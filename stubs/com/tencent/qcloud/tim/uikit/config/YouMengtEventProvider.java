// Stand-in: the TUIKit chat UI kit (YouMengtEventProvider).
package com.tencent.qcloud.tim.uikit.config;

public class YouMengtEventProvider {
    /** Analytics event ids of the pages that report a show event. */
    public static final String MINE_TAB = "mine_tab";
    public static final String OTHER_PROFILE_PAGE = "other_profile_page";
    public static final String REGISTRATION_HALL = "registration_hall";
    public static final String QUICK_HELLO_DIALOG = "quick_hello_dialog";
    public static final String HOMEPAGE_TAB = "homepage_tab";
    public static final String LIVE_TAB = "live_tab";
    public static final String ONLINE_ASSISTANT_CHAT = "online_assistant_chat";
}
