/*
 * Collects the auth page's look through a fluent Builder. Each setter stores its value under a
 * string key in an ordered map, and view calls append to a list; for custom views they also map
 * the view to its click listener. build copies all three into final fields of a new DialogBuilder.
 * Several setters are aliases that write the same key, so the call made last decides the value.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Look of the one-key login auth page: the settings its Builder was given, by name, and the extra views. */
public class DialogBuilder {
    /**
     * Keeps settings in the order their keys were first set; each key holds one value, the last
     * one given.
     */
    public final Map<String, Object> settings;
    public final List<View> views;
    public final Map<View, app.listener.DialogClickListener> listeners;

    /**
     * Copies the builder's collections so later builder calls leave this instance unchanged; the
     * copies are shallow, so the same View, Drawable and array objects are shared.
     */
    DialogBuilder(Builder builder) {
        settings = new LinkedHashMap<>(builder.settings);
        views = new ArrayList<>(builder.views);
        listeners = new LinkedHashMap<>(builder.listeners);
    }

    /**
     * Shows only the settings map, not the views or listeners, for example
     * DialogBuilder{title=Login, cancelable=true}.
     */
    @Override
    public String toString() {
        return "DialogBuilder" + settings;
    }

    public static class Builder {
        final Map<String, Object> settings = new LinkedHashMap<>();
        final List<View> views = new ArrayList<>();
        final Map<View, app.listener.DialogClickListener> listeners = new LinkedHashMap<>();

        /**
         * Returns the builder so calls chain; a repeated key replaces the old value but keeps the
         * key's first position in the map order.
         */
        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        /**
         * Only the view is stored: it gets no listener entry, and the two flags and the listener
         * argument are not kept.
         */
        public Builder addView(View view, boolean inTitleBar, boolean asDialog, Object listener) { views.add(view); return this; }
        public Builder setContentView(View v) { return put("contentView", v); }
        public Builder setLoadingView(View v) { return put("loadingView", v); }
        public Builder setCancelable(boolean v) { return put("cancelable", v); }
        public Builder setLogoVisible(boolean v) { return put("logoVisible", v); }
        public Builder setFullScreen(boolean v) { return put("fullScreen", v); }
        public Builder setTitle(String v) { return put("title", v); }
        public Builder setTitleSize(int v) { return put("titleSize", v); }
        public Builder setTitleMarginTop(int v) { return put("titleMarginTop", v); }
        public Builder setTitleColor(int v) { return put("titleColor", v); }
        public Builder setLogoMarginTop(int v) { return put("logoMarginTop", v); }
        public Builder setButtonWidth(int v) { return put("buttonWidth", v); }
        public Builder setButtonHeight(int v) { return put("buttonHeight", v); }
        public Builder setButtonMarginTop(int v) { return put("buttonMarginTop", v); }
        public Builder setButtonMarginBottom(int v) { return put("buttonMarginBottom", v); }
        public Builder setButtonBackground(Drawable v) { return put("buttonBackground", v); }
        public Builder setCloseIcon(Drawable v) { return put("closeIcon", v); }
        public Builder setDialogHeight(int v) { return put("dialogHeight", v); }
        public Builder setDialogRadius(int v) { return put("dialogRadius", v); }
        public Builder setDialogBottom(boolean v) { return put("dialogBottom", v); }
        public Builder setPhoneTextMarginTop(int v) { return put("phoneTextMarginTop", v); }
        public Builder setCheckboxMargin(int v) { return put("checkboxMargin", v); }
        /**
         * This two-int overload writes checkboxOffset, the key setCheckBoxOffset also uses, while
         * the one-int overload writes checkboxMargin.
         */
        public Builder setCheckboxMargin(int x, int y) { return put("checkboxOffset", new int[]{x, y}); }
        public Builder setCheckboxSize(int w, int h) { return put("checkboxSize", new int[]{w, h}); }
        public Builder setCheckedIcon(Drawable v) { return put("checkedIcon", v); }
        public Builder setUncheckedIcon(Drawable v) { return put("uncheckedIcon", v); }
        public Builder setCheckboxDefault(boolean v) { return put("checkboxDefault", v); }
        public Builder setPrivacyTextColor(int v) { return put("privacyTextColor", v); }
        /**
         * Padding is stored in argument order as {left, top, right, bottom}.
         */
        public Builder setPrivacyPadding(int l, int t, int r, int b) { return put("privacyPadding", new int[]{l, t, r, b}); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacyMarginTop(int v) { return put("privacyMarginTop", v); }
        public Builder setPrivacyMarginBottom(int v) { return put("privacyMarginBottom", v); }
        /**
         * Stored as {base, link}; setPrivacyColors writes the same key.
         */
        public Builder setPrivacyLinkColors(int base, int link) { return put("privacyLinkColors", new int[]{base, link}); }
        public Builder setPrivacyLink(String name, String url) { return put("privacyLink", new String[]{name, url}); }
        public Builder setAgreementLink(String name, String url) { return put("agreementLink", new String[]{name, url}); }
        /**
         * The varargs array is stored as given; a call with no arguments stores an empty array.
         */
        public Builder setPrivacyPrefix(String... parts) { return put("privacyPrefix", parts); }
        public Builder setToast(Toast v) { return put("toast", v); }
        public Builder setAutoDismiss(boolean v) { return put("autoDismiss", v); }
        public Builder setAgreed(boolean v) { return put("agreed", v); }

        /**
         * Adds the view to the list and maps it to its listener; adding the same view twice lists
         * it twice but keeps only the later listener.
         */
        public Builder addCustomView(View view, boolean inTitleBar, boolean asDialog, app.listener.DialogClickListener listener) { views.add(view); listeners.put(view, listener); return this; }
        /**
         * Writes contentView like setContentView, so whichever is called last wins.
         */
        public Builder setProtocolView(View v) { return put("contentView", v); }
        public Builder setNavHidden(boolean v) { return put("navHidden", v); }
        public Builder setNavTransparent(boolean v) { return put("navTransparent", v); }
        public Builder setStatusBarLightColor(boolean v) { return put("statusBarLight", v); }
        public Builder setLoginButtonText(String v) { return put("buttonText", v); }
        public Builder setLoginButtonTextSize(int v) { return put("buttonTextSize", v); }
        public Builder setLoginButtonTextColor(int v) { return put("buttonTextColor", v); }
        /**
         * The login-button setters share keys with the earlier button setters. setButtonHeight(40)
         * followed by setLoginButtonHeight(48) leaves buttonHeight at 48, and
         * setLoginButtonOffsetY writes buttonMarginTop.
         */
        public Builder setLoginButtonHeight(int v) { return put("buttonHeight", v); }
        public Builder setLoginButtonWidth(int v) { return put("buttonWidth", v); }
        public Builder setLoginButtonOffsetY(int v) { return put("buttonMarginTop", v); }
        public Builder setLoginButtonBackground(Drawable v) { return put("buttonBackground", v); }
        public Builder setLogo(Drawable v) { return put("logo", v); }
        /**
         * Shares logoMarginTop with setLogoMarginTop.
         */
        public Builder setLogoOffsetY(int v) { return put("logoMarginTop", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        /**
         * Shares phoneTextMarginTop with setPhoneTextMarginTop.
         */
        public Builder setNumberOffsetY(int v) { return put("phoneTextMarginTop", v); }
        public Builder setNumberTextSize(int v) { return put("numberTextSize", v); }
        public Builder setNumberBold(boolean v) { return put("numberBold", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganMarginTop", v); }
        public Builder setSloganTextSize(int v) { return put("sloganTextSize", v); }
        public Builder setSloganColor(int v) { return put("sloganColor", v); }
        /**
         * The checkbox image, size and offset setters here share checkedIcon, uncheckedIcon,
         * checkboxSize and checkboxOffset with the earlier checkbox setters.
         */
        public Builder setCheckedImage(Drawable v) { return put("checkedIcon", v); }
        public Builder setUncheckedImage(Drawable v) { return put("uncheckedIcon", v); }
        public Builder setCheckBoxSize(int w, int h) { return put("checkboxSize", new int[]{w, h}); }
        public Builder setCheckBoxOffset(int x, int y) { return put("checkboxOffset", new int[]{x, y}); }
        /**
         * Writes privacyPadding as {left, top, right, bottom}, the same key setPrivacyPadding
         * uses; checkboxMargin is untouched.
         */
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return put("privacyPadding", new int[]{l, t, r, b}); }
        public Builder setPrivacyOffsetX(int v) { return put("privacyOffsetX", v); }
        /**
         * Shares privacyMarginBottom with setPrivacyMarginBottom.
         */
        public Builder setPrivacyOffsetBottomY(int v) { return put("privacyMarginBottom", v); }
        public Builder setPrivacyColors(int base, int link) { return put("privacyLinkColors", new int[]{base, link}); }
        /**
         * setFirstProtocol, setSecondProtocol, setPrivacyText, setPrivacyToast and
         * setPrivacyChecked write privacyLink, agreementLink, privacyPrefix, toast and agreed, the
         * keys of the earlier privacy setters.
         */
        public Builder setFirstProtocol(String name, String url) { return put("privacyLink", new String[]{name, url}); }
        public Builder setSecondProtocol(String name, String url) { return put("agreementLink", new String[]{name, url}); }
        public Builder setPrivacyText(String... parts) { return put("privacyPrefix", parts); }
        public Builder setPrivacyToast(Toast v) { return put("toast", v); }
        public Builder setPrivacyCenterAligned(boolean v) { return put("privacyCenter", v); }
        public Builder setOperatorPrivacyLast(boolean v) { return put("operatorPrivacyLast", v); }
        public Builder setPrivacyChecked(boolean v) { return put("agreed", v); }

        /**
         * Each call makes a new snapshot, so one builder can build several instances and be
         * changed between them.
         */
        public DialogBuilder build() {
            return new DialogBuilder(this);
        }
    }
}
