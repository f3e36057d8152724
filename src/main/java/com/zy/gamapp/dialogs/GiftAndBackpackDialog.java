/*
 * DialogFragment gift panel that puts a row of tab titles above a single page container, both
 * built in code, and lays itself full width along the bottom of the screen. Callers register tabs
 * with addTab as a fragment class simple name and a title, and fill the public fields through
 * setters before showing it. Of those fields, the panel's own methods read only tabs and
 * dialogCallback. showTab switches pages in one child transaction and creates a page, through the
 * class name found by tabClass, the first time its tab is chosen.
 */
package com.zy.gamapp.dialogs;

import com.zy.gamapp.family.FamilyMemberListItem;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.ui.live.bean.PlayBill;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.model.responseBean.GiftListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel: tabs of gift pages (added by their fragments' simple names, found in the
 * com.zy.gamapp.ui.chat.chat package, or the live room's com.zy.gamapp.ui.live.fragment) shown for one chat; the screen hears what is picked and sent.
 */
public class GiftAndBackpackDialog extends DialogFragment {
    /**
     * Every event has an empty default body, so a screen overrides only the ones it needs; the
     * second int is a count except where the name says backpack id or special type.
     */
    public interface GiftSelectListener {
        default void onGiftSent(GiftListBean gift, int giftNum) {
        }

        default void onGiftChanged(GiftListBean gift, int giftNum) {
        }

        default void onGiftSelected(GiftListBean gift, int giftNum) {
        }

        default void onGiftCleared(GiftListBean gift, int giftNum) {
        }

        default void onGiftCancelled(GiftListBean gift, int giftNum) {
        }

        default void onGiftClicked(GiftListBean gift, int giftNum) {
        }

        default void onGiftSendFailed(GiftListBean gift, int giftNum) {
        }

        default void onGiftSilentSend(GiftListBean gift, int giftNum) {
        }

        default void onGiftSelectedAnimated(GiftListBean gift, int giftNum) {
        }

        default void onBackpackGiftSent(GiftListBean gift, int backpackId) {
        }

        default void onGiftDismissed(GiftListBean gift, int giftNum) {
        }

        default void onGiftDeselected(GiftListBean gift, int specialType) {
        }

        default void onGiftError(GiftListBean gift, int giftNum) {
        }
    }

    /**
     * Messages and link requests are optional; dismiss must be implemented, and onDismiss calls it
     * each time the dialog closes.
     */
    public interface GiftDialogCallback {
        default void onMessage(String message) {
        }

        default void onLinkRequested(String message) {
        }

        void dismiss();
    }

    /** Where the panel is opened from. */
    public enum SceneType { CHAT, LIVE, FAMILY }

    /** A family square's sends: to one member, to the chosen members, or the selected gift to those chosen. */
    public interface GiftActionListener {
        void sendGift(GiftListBean giftData, int giftCount);

        void onSendGroupGift(GiftListBean giftListBean, int giftCount, ArrayList<Integer> userIds);

        void onSendSelectedGift(GiftListBean giftListBean, int selectedCount);

        void onSceneChanged(int newScene);
    }

    public GiftActionListener giftActionListener;
    /** The family members the gifts may go to, and those chosen. */
    public ArrayList<FamilyMemberListItem> memberList, selectedMembers;
    public String goodType;
    public int sendGiftType;

    public void setGiftActionListener(GiftActionListener listener) { giftActionListener = listener; }

    public void setMemberList(ArrayList<FamilyMemberListItem> members) { memberList = members; }

    public void setSelectedMembers(ArrayList<FamilyMemberListItem> members) { selectedMembers = members; }

    public void setGoodType(String goodType) { this.goodType = goodType; }

    public void setSendGiftType(int sendGiftType) { this.sendGiftType = sendGiftType; }

    /** The live room's recharge and locked-gift actions. */
    public interface GiftRechargeListener {
        void onRechargeRequested();

        void sendGift(GiftListBean gift, int giftNum);
    }

    /**
     * Each entry is {fragment simple name, tab title}. The name is also the child fragment's tag,
     * so two tabs with the same name share one page.
     */
    public final List<String[]> tabs = new ArrayList<>();
    /**
     * Keyed by tab name through setGiftResource; a later put for the same tab replaces the earlier
     * resource.
     */
    public final java.util.Map<String, GiftResourceResponse> giftResources = new java.util.HashMap<>();
    public GiftRechargeListener rechargeListener;
    public SceneType sceneType = SceneType.CHAT;
    public boolean active = true, fromLive, openBg, showTip;
    public int fansStatus;
    public String sourceType, tipTitle, tipContent;
    public List<Integer> giftCounts;
    public PlayBill playBill;
    public GiftListBean selectedGift;
    public GiftSelectListener giftSelectListener;
    public GiftDialogCallback dialogCallback;
    public ChatInfo chatInfo;
    public SVGAImageView svgaPlayer;
    public View animView;

    /**
     * This is the constructor the fragment manager uses when it recreates the dialog, and values
     * set through setters or other constructors are not restored then.
     */
    public GiftAndBackpackDialog() {
    }

    public GiftAndBackpackDialog(Context context) {
    }

    /** The moment the gifts are sent to (0 for a gift to the user). */
    public long momentId;

    /**
     * The other constructors leave momentId at 0.
     */
    public GiftAndBackpackDialog(Context context, long momentId) {
        this.momentId = momentId;
    }

    /**
     * Tabs must be added before onCreateView, which reads the list once to build the title bar.
     */
    public void addTab(String fragmentName, String title) { tabs.add(new String[]{fragmentName, title}); }

    public void setGiftSelectListener(GiftSelectListener listener) { giftSelectListener = listener; }

    public void setDialogCallback(GiftDialogCallback callback) { dialogCallback = callback; }

    public void setChatInfo(ChatInfo chatInfo) { this.chatInfo = chatInfo; }

    public void setSvgaPlayer(SVGAImageView svgaPlayer) { this.svgaPlayer = svgaPlayer; }

    public void setAnimView(View animView) { this.animView = animView; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF222233);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        root.addView(bar);
        FrameLayout pages = new FrameLayout(inflater.getContext());
        // The generated id gives the child fragment manager a container to add pages into.
        pages.setId(View.generateViewId());
        root.addView(pages);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(inflater.getContext());
            tab.setText(tabs.get(i)[1]);
            tab.setPadding(36, 24, 36, 24);
            // An effectively final copy, so each click lambda captures its own tab's index.
            int index = i;
            tab.setOnClickListener(v -> showTab(bar, pages.getId(), index));
            bar.addView(tab);
        }
        // The first tab is shown only on a fresh start; after recreation the child fragment
        // manager restores the pages it already held.
        if (!tabs.isEmpty() && savedInstanceState == null) showTab(bar, pages.getId(), 0);
        return root;
    }

    /** Shows the tab's page (made on its first showing, kept while another shows) and marks its title. */
    private void showTab(LinearLayout bar, int pagesId, int index) {
        // One transaction covers every tab, so hiding the old page and showing the new one are
        // committed together.
        androidx.fragment.app.FragmentTransaction shown = getChildFragmentManager().beginTransaction();
        // For each tab the title turns white if chosen and grey otherwise, and its page, found by
        // the tab name used as tag, is hidden, shown, or created and added if the chosen tab has
        // none yet.
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) bar.getChildAt(i)).setTextColor(i == index ? 0xFFFFFFFF : 0xFF9999AA);
            Fragment page = getChildFragmentManager().findFragmentByTag(tabs.get(i)[0]);
            // Example: switching from tab 0 to tab 1 hides page 0 and adds page 1 the first time,
            // then only shows it later. Unchosen tabs that have no page yet are skipped.
            if (i != index && page != null) shown.hide(page);
            else if (i == index && page != null) shown.show(page);
            else if (i == index) shown.add(pagesId, getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), tabClass(tabs.get(i)[0])), tabs.get(i)[0]);
        }
        // commit is asynchronous, so the page change takes effect on a later pass of the main
        // thread.
        shown.commit();
    }

    /** The panel lies along the bottom of the screen, as wide as it. */
    @Override
    public void onStart() {
        super.onStart();
        // There may be no dialog or window, as when a DialogFragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(android.view.Gravity.BOTTOM);
        }
    }

    /** The page class of a tab name: the chat's pages, the family's (the square's gift tabs), else the live room's. */
    private String tabClass(String name) {
        // Tries the chat package first, then the family package, each by Class.forName with the
        // given simple name; the first class that loads is used.
        for (String pkg : new String[]{"com.zy.gamapp.ui.chat.chat.", "com.zy.gamapp.family."}) {
            try {
                // getName returns the same full name that was looked up, so the call only tests
                // whether the class exists; loading it also runs its static initialiser.
                return Class.forName(pkg + name).getName();
            } catch (ClassNotFoundException e) {
                // the next package
            }
        }
        // The live room package is returned without a check, so a name found in none of the three
        // packages fails only when FragmentFactory tries to instantiate it.
        return "com.zy.gamapp.ui.live.fragment." + name;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached on every kind of dismissal, after the base class has handled it.
        if (dialogCallback != null) dialogCallback.dismiss();
    }

    public void setRechargeListener(GiftRechargeListener listener) { rechargeListener = listener; }
    public void setSceneType(SceneType type) { sceneType = type; }
    public void setActive(boolean active) { this.active = active; }
    public void setFromLive(boolean fromLive) { this.fromLive = fromLive; }
    public void setOpenBg(boolean openBg) { this.openBg = openBg; }
    public void setShowTip(boolean showTip) { this.showTip = showTip; }
    public void setFansStatus(int fansStatus) { this.fansStatus = fansStatus; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public void setTipTitle(String tipTitle) { this.tipTitle = tipTitle; }
    public void setTipContent(String tipContent) { this.tipContent = tipContent; }
    public void setGiftCounts(List<Integer> giftCounts) { this.giftCounts = giftCounts; }
    public void setPlayBill(PlayBill playBill) { this.playBill = playBill; }
    public void setSelectedGift(GiftListBean gift) { selectedGift = gift; }
    public void setGiftResource(String tab, GiftResourceResponse resource) { giftResources.put(tab, resource); }
}
