// Stand-in: the TUIKit chat UI kit (NotifyBarrageMessage).
package com.tencent.qcloud.tim.uikit.modules.message;

/** A notice shown as a scrolling barrage line; key names its kind (e.g. "recruit_create"). Sizes are in dp, showTime in seconds. */
public class NotifyBarrageMessage {
    /** Where a tap on the notice leads: type "h5", "live", "voice", "app", ... and its uri. */
    public static class SkipParam {
        private String type;
        private String uri;
        private String tip;

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public String getTip() {
            return tip;
        }
    }

    private String key;
    private String content;
    private String txtLocation;
    private String bgUri;
    private int bgHeight;
    private int marginLeft;
    private int paddingLeft;
    private int paddingRight;
    private int showTime;
    private SkipParam skipParam;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public String getTxtLocation() {
        return txtLocation;
    }

    public String getBgUri() {
        return bgUri;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getShowTime() {
        return showTime;
    }

    public SkipParam getSkipParam() {
        return skipParam;
    }
}
