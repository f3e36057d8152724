/*
 * Bottom dialog where the user picks at most one voice, one text and one photo greeting, each
 * either a specific approved message or a random one, and then sends the chosen ids. The
 * presenter's message map, keyed "key_voice", "key_word" and "key_photo", holds the current picks.
 * Every click handler edits that map and then calls updateSayHelloButton and refreshChooseList, so
 * the button style and the horizontal chip row follow it. initView builds the lists and tabs from
 * the defaults the presenter saved last time, and onResume asks the presenter to load data. The
 * ChatView show callbacks then fill each list and re-apply those defaults, and sendFastMessages
 * stores the current picks as the new defaults before handing the ids to the FastMessageSender and
 * closing.
 */
package com.zy.gamapp.ui.chat.greet;

import app.chat.mvp.ChatView;
import app.chat.mvp.GreetPresenter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.ChatGreetDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseDialog;
import com.zy.gamapp.helper.MediaPlayerHelper;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.tab.TabItem;
import app.tab.TabSelectListener;

import app.analytics.ChannelChecker;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Acts as the presenter's ChatView. Selection state is split between the presenter's map, which
 * holds the picked beans, and the selectedXId fields below, which hold how each pick was made.
 */
public class ChatGreetWomenDialog extends BaseDialog<ChatGreetDataBinding, GreetPresenter> implements ChatView {

    public static final String TAG = ChatGreetWomenDialog.class.getSimpleName();
    /**
     * Created in bindPresenter only while still null, so a presenter assigned earlier is kept;
     * nearly every method reads its message map.
     */
    public GreetPresenter presenter;
    /**
     * The three content lists share one area and switchContentView shows one of them at a time;
     * chooseRecyclerView is the horizontal row of chosen items.
     */
    public RecyclerView audioRecyclerView, wordRecyclerView, photoRecyclerView,chooseRecyclerView;
    public ChatGreetChooseAdapter chooseAdapter;
    public GreetAudioAdapter audioAdapter;
    public GreetWordsAdapter wordAdapter;
    /**
     * Filled by initTabLayout in the order voice, text, photo; that order is what maps tab
     * positions 0, 1 and 2 to the three keys.
     */
    public ArrayList<TabItem> tabItems = new ArrayList<>();
    public CommonTabLayout tabLayout;
    /**
     * Backing lists for the text and photo adapters, cleared and refilled by showFastMessages and
     * showSearchResults; random picks for those categories are drawn from them.
     */
    public List<FastMessageBean> wordMessages = new ArrayList<>();
    public List<FastMessageBean> photoMessages = new ArrayList<>();
    /**
     * Optional receiver of the chosen ids; when it is null, sending still saves the defaults and
     * closes the dialog.
     */
    public
    FastMessageSender fastMessageSender;
    public GreetPhotoAdapter photoAdapter;
    /**
     * Each selected id uses -2 for nothing picked, -1 for a random pick, and otherwise the parsed
     * id of the checked message. For example, a random text pick followed by send saves -1 as the
     * text default.
     */
    public int selectedVoiceId = -2;
    public int selectedWordId = -2;
    public int selectedPhotoId = -2;

    /**
     * Toggles random photo mode. It clears only when selectedPhotoId is -1 and the footer text is
     * marked selected. After showSearchResults restores a saved random default, the id is -1 but
     * the text is not selected, so the first tap draws a new random photo instead of clearing.
     */
    private void onPhotoRandomClick(View view) {
        /**
         * 随机选择只有两种状态，选择和取消选择
         */
        if (selectedPhotoId == -1 && photoRandomChooseText.isSelected()) {
            selectedPhotoId = -2;
            photoRandomChooseText.setSelected(false);
            resetPhotoTextColor();
            presenter.removeMessage("key_photo");
            updateSayHelloButton();
            refreshChooseList();
        } else {
            photoRandomChooseText.setSelected(true);
            // Pink marks random mode; resetPhotoTextColor turns the footer text black again.
            photoRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
            // Passes null as the checked message so no specific photo row stays marked, since a
            // random pick and a specific pick share the single "key_photo" slot.
            presenter.setCheckedMessage(photoAdapter, photoAdapter.getData(), null);
            selectedPhotoId = -1;
            // @desc Random select
            FastMessageBean fastMessageBean = presenter.getRandomMessage(photoMessages);
            presenter.putMessage("key_photo", fastMessageBean);
            updateSayHelloButton();
            refreshChooseList();
        }
    }

    public TextView audioRandomChooseText,wordRandomChooseText,audioFooterTip,wordFooterTip,photoRandomChooseText,photoFooterTip;
    public ConstraintLayout audioAddLayout,voiceRandomChooseLayout,wordAddLayout,wordRandomChooseLayout,photoRandomChooseLayout,photoAddLayout;
    /**
     * Read once in initView from the presenter's saved defaults, then compared in the show
     * callbacks against each loaded message id.
     */
    public int initialVoiceId;
    public int initialPhotoId;
    public int initialWordId;
    public Button sayHelloButton;

    /**
     * Voice version of the random toggle, with the same rule: it clears only when the id is -1 and
     * the footer text is marked selected; otherwise it draws a new random voice from
     * voiceMessages.
     */
    private void toggleVoiceRandom(View view) {

        if (selectedVoiceId == -1 && audioRandomChooseText.isSelected()) {
            selectedVoiceId = -2;
            audioRandomChooseText.setSelected(false);
            resetVoiceTextColor();
            presenter.removeMessage("key_voice");
            updateSayHelloButton();
            refreshChooseList();
        } else {
            audioRandomChooseText.setSelected(true);
            presenter.setCheckedMessage(audioAdapter, audioAdapter.getData(), null);
            audioRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
            selectedVoiceId = -1;
            // @desc Random select
            FastMessageBean fastMessageBean = presenter.getRandomMessage(voiceMessages);
            presenter.putMessage("key_voice", fastMessageBean);
            updateSayHelloButton();
            refreshChooseList();
        }
    }

    public List<FastMessageBean> voiceMessages = new ArrayList<>();

 
    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_quick_greet;
    }

    /**
     * Removing a chip undoes the matching pick, with type 1 for voice, 2 for text and 3 for photo.
     * The bean taken from the map is unchecked in its list, not the chip, because for random picks
     * the chip is a separate placeholder built by refreshChooseList.
     */
    private void onChooseItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FastMessageBean fastMessageBean = chooseAdapter.getItem(position);
        if (fastMessageBean.getMessageType() == 1) {

            FastMessageBean voiceMessageBean = presenter.getMessages().get("key_voice");
            if (voiceMessageBean != null) {
                voiceMessageBean.setCheck(false);
                audioAdapter.refreshItem(voiceMessageBean);
            }
            presenter.removeMessage("key_voice");
            selectedVoiceId = -2;
            resetVoiceTextColor();
        } else if (fastMessageBean.getMessageType() == 2) {
            FastMessageBean voiceMessageBean = presenter.getMessages().get("key_word");
            if (voiceMessageBean != null) {
                voiceMessageBean.setCheck(false);
                wordAdapter.refreshItem(voiceMessageBean);
            }
            resetWordTextColor();
            presenter.removeMessage("key_word");
            selectedWordId = -2;
        } else if (fastMessageBean.getMessageType() == 3) {
            FastMessageBean voiceMessageBean = presenter.getMessages().get("key_photo");
            if (voiceMessageBean != null) {
                voiceMessageBean.setCheck(false);
                photoAdapter.refreshItem(voiceMessageBean);
            }
            resetPhotoTextColor();
            presenter.removeMessage("key_photo");
            selectedPhotoId = -2;
        }

        // Removes just this chip from the adapter rather than rebuilding the row from the map.
        chooseAdapter.remove(fastMessageBean);
        updateSayHelloButton();
    }

    /**
     * Does nothing at all when the presenter's isAllowed refuses "key_photo". Status 0 (under
     * review) and 2 (rejected) show the toast "image unavailable, please choose another", and any
     * other status counts as usable. A usable photo toggles: a checked one is unchecked and leaves
     * the map, and an unchecked one becomes the checked photo in the "key_photo" slot.
     */
    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!presenter.isAllowed("key_photo")) {
            return;
        }
        FastMessageBean fastMessageBean = photoAdapter.getItem(position);
        int status = fastMessageBean.getStatus();
        boolean isCheck = fastMessageBean.isCheck();
        if (status == 0 || status == 2) {
            ToastUtil.toastShortMessage("图片不可用，请选择其他图片");
        } else {
            FastMessageBean bean = photoAdapter.getData().get(position);
            // Set before the toggle, so an uncheck also leaves this photo's id here;
            // sendFastMessages turns it back to -2 when "key_photo" is missing from the map.
            selectedPhotoId = CommonUtils2.parseIntOrMinusTwo(bean.getId());
            FastMessageBean fastMessage = fastMessageBean;
            // The chip label is the 1-based position, so the third photo shows as "图片3" (image 3).
            fastMessage.setMessageName("图片" + (position + 1));
            if (isCheck) {
                fastMessage.setCheck(false);
                presenter.removeMessage("key_photo");
                photoAdapter.notifyItemChanged(position, "check");
            } else {
                presenter.putMessage("key_photo",fastMessage);
                presenter.setCheckedMessage(photoAdapter, photoAdapter.getData(), fastMessage);
            }

            // Any tap on a usable photo turns the random footer text black, ending the random look
            // for this category.
            resetPhotoTextColor();
            updateSayHelloButton();
            refreshChooseList();

        }
    }

    @Override
    public void initView(View root) {
        // Views must be bound first, because every init method and the show callbacks use these
        // fields.
        __bindViews(root);
        __bindClicks(root);

        // Defaults are read before any list is filled, because showTopFastMessages,
        // showFastMessages and showSearchResults match loaded ids against them.
        initialVoiceId = presenter.getDefaultVoiceSetting();
        initialWordId = presenter.getDefaultWordSetting();
        initialPhotoId = presenter.getDefaultPhotoSetting();

         // The chip list is created before the others because refreshChooseList, called from later
         // clicks and callbacks, needs chooseAdapter.
         initChooseList();
         
        initVoiceList();

         initWordList();

        initPhotoList();

         initTabLayout();

    }
 

    /**
     * Text version of the random toggle: it clears only when selectedWordId is -1 and the footer
     * text is marked selected; otherwise it unmarks all rows and draws from wordMessages.
     */
    private void onWordRandomClick(View view) {
   
        if (selectedWordId == -1 && wordRandomChooseText.isSelected()) {
            selectedWordId = -2;
            wordRandomChooseText.setSelected(false);
            resetWordTextColor();
            presenter.removeMessage("key_word");
            updateSayHelloButton();
            refreshChooseList();
        } else {
            presenter.setCheckedMessage(wordAdapter, wordAdapter.getData(), null);
            wordRandomChooseText.setSelected(true);
            wordRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
            selectedWordId = -1;
            // @desc Random select
            FastMessageBean fastMessageBean = presenter.getRandomMessage(wordMessages);
            presenter.putMessage("key_word", fastMessageBean);

            updateSayHelloButton();
            refreshChooseList();
        }
    }


    /**
     * Builds the vertical text list with a footer holding the random row and the add row. The
     * footer text views exist only through the fields set here, so resetWordTextColor and the
     * random toggle depend on this running first.
     */
    public final void initWordList() {

         wordAdapter = new GreetWordsAdapter();

         View wordFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_greet_word_footer, null, false);

         wordRandomChooseLayout = wordFooter.findViewById(R.id.random_choose_cl);
        wordAddLayout  = wordFooter.findViewById(R.id.go_add_cl);
        wordRandomChooseText  = wordFooter.findViewById(R.id.random_choose_tv);
        wordFooterTip  = wordFooter.findViewById(R.id.footer_text_tv3);

        wordRandomChooseText.setTextColor(Color.BLACK);
        wordFooterTip.setTextColor(Color.BLACK);
        resetWordTextColor();
        wordAdapter.addFooterView(wordFooter);
        wordAdapter.setTextColor("#000000");

         LinearLayoutManager wordManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        wordRecyclerView.setLayoutManager(wordManager);
        wordAdapter.setList(wordMessages);
        wordRecyclerView.setAdapter(wordAdapter);
        // A checked item is unchecked and removed from the map directly. An unchecked item is
        // accepted only with status 1; status 0 and 2 show a toast and any other status is
        // ignored. In every case the random footer text turns black and the button and chips are
        // refreshed.
        wordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FastMessageBean item = (FastMessageBean) adapter.getItem(position);
                if (item.isCheck()) {
                    item.setCheck(false);
                    wordAdapter.notifyItemChanged(position, "check");
                    // Unchecking leaves selectedWordId unchanged; sendFastMessages resets it to -2
                    // once "key_word" is absent.
                    presenter.getMessages().remove("key_word");
                } else {
                    int status = item.getStatus();
                    // status 1: approved, 0: under review, 2: rejected
                    switch (status) {
                        case 1:
                            presenter.setCheckedMessage(wordAdapter, wordAdapter.getData(),item);
                            selectedWordId = CommonUtils2.parseIntOrMinusTwo(item.getId());
                            // The chip for a text pick shows the text content itself.
                            item.setMessageName(item.getMessageContent());
                            presenter.getMessages().put("key_word", item);
                            break;
                        case 0:
                            ToastUtil.toastShortMessage("审核中，不可用");
                            break;
                        case 2:
                            ToastUtil.toastShortMessage("审核不通过，不可用");
                            break;
                    }

                }
                resetWordTextColor();
                updateSayHelloButton();
                refreshChooseList();
            }
        });

        wordRandomChooseLayout.setOnClickListener(this::onWordRandomClick);

        wordAddLayout.setOnClickListener(this::openWordEdit);
    }


    /**
     * Builds a three-column photo grid with the same footer pattern as the other lists, wiring row
     * taps to onPhotoItemClick, the random row to onPhotoRandomClick and the add row to the photo
     * edit screen.
     */
    public final void initPhotoList() {

         View photoFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_greet_photo_footer, null, false);

        photoAdapter = new GreetPhotoAdapter();

        photoRandomChooseLayout  = photoFooter.findViewById(R.id.random_choose_cl);
        photoAddLayout  = photoFooter.findViewById(R.id.go_add_cl);
        photoRandomChooseText  = photoFooter.findViewById(R.id.footer_photo_tv1);
        photoFooterTip  = photoFooter.findViewById(R.id.footer_photo_tv3);
        resetPhotoTextColor();

        photoAdapter.addFooterView(photoFooter);


         GridLayoutManager photoManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        photoRecyclerView.setLayoutManager(photoManager);
        photoAdapter.setList(photoMessages);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(adapter, view, position));

        photoRandomChooseLayout.setOnClickListener(view->onPhotoRandomClick(view));

        photoAddLayout.setOnClickListener(this::openPhotoEdit);

    }

    public void resetPhotoTextColor() {
        photoRandomChooseText.setTextColor(Color.BLACK);
        photoFooterTip.setTextColor(Color.BLACK);

    }

   

    @Override
    public int getDialogTheme() {
        return R.style.Theme_Dialog;
    }


     /**
      * Builds the voice list with its footer. Row taps select a voice, and the play button inside
      * a row previews it through AudioPlayer.
      */
     public final void initVoiceList() {

          View audioFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_greet_audio_footer, null, false);
         audioAdapter = new GreetAudioAdapter();

         voiceRandomChooseLayout = audioFooter.findViewById(R.id.random_choose_cl);
        audioAddLayout  = audioFooter.findViewById(R.id.go_add_cl);
        audioRandomChooseText  = audioFooter.findViewById(R.id.footer_audio_tv1);
        audioFooterTip  = audioFooter.findViewById(R.id.footer_audio_tv3);
        resetVoiceTextColor();
        audioAdapter.addFooterView(audioFooter);
        audioAdapter.setItemTextColor("#000000");
           LinearLayoutManager audioManager = new LinearLayoutManager(getContext());

        audioRecyclerView.setLayoutManager(audioManager);


        audioAdapter.setList(voiceMessages);
        audioRecyclerView.setAdapter(audioAdapter);
         // Same selection rules as the text list, except that the checked row is also notified
         // here. Every tap ends with stopVoice, so selecting or unselecting stops any preview in
         // progress.
         audioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FastMessageBean item = (FastMessageBean) adapter.getItem(position);
                int status = item.getStatus();
                if (item.isCheck()) {
                    item.setCheck(false);
                    audioAdapter.notifyItemChanged(position, "check");
                    presenter.getMessages().remove("key_voice");
                } else {
                    switch (status) {
                        case 1:
                            presenter.setCheckedMessage(audioAdapter, audioAdapter.getData(),item);
                            selectedVoiceId =  CommonUtils2.parseIntOrMinusTwo(item.getId());
                            presenter.getMessages().put("key_voice", item);
                            audioAdapter.notifyItemChanged(position, "check");
                            break;
                        case 0:
                            ToastUtil.toastShortMessage("审核中，不可用");
                            break;
                        case 2:
                            ToastUtil.toastShortMessage("审核不通过，不可用");
                            break;
                    }
                }
                resetVoiceTextColor();
                stopVoice();
                updateSayHelloButton();
                refreshChooseList();

            }
        });
        // Only the play button is handled. A playing row is stopped; otherwise a status 1 row
        // becomes the playing one, and status 0 or 2 shows a toast.
        audioAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FastMessageBean item = (FastMessageBean) adapter.getItem(position);
                int status = item.getStatus();
                boolean isPlay = item.isPlay();
                if (view.getId() == R.id.play_img) {
                    if (isPlay) {
                        item.setPlay(false);
                        audioAdapter.notifyItemChanged(position, "play");
                        stopVoice();
                    } else {
                        switch (status) {
                            case 1:
                                // The presenter marks this row as playing among the adapter data
                                // before playback starts; playVoice's completion callback clears
                                // the flag again.
                                presenter.setPlaying(audioAdapter, audioAdapter.getData(),item);
                                audioAdapter.notifyItemChanged(position, "play");
                                playVoice(item, position);
                                break;
                            case 0:
                                ToastUtil.toastShortMessage("审核中，不可用");
                                break;
                            case 2:
                                ToastUtil.toastShortMessage("审核不通过，不可用");
                                break;
                        }
                    }
                }

            }
        });

        voiceRandomChooseLayout.setOnClickListener(view-> toggleVoiceRandom(view));

         audioAddLayout.setOnClickListener(view-> openAudioEdit(view));
     }

    /**
     * Refills the text list and re-applies the saved default. A saved positive id re-checks the
     * matching message only if it is still approved; for example, with initialWordId 7 and message
     * 7 at status 0, nothing is checked and this loop puts no "key_word" entry.
     */
    @Override
    public void showFastMessages(List<FastMessageBean> fastMessageBeans) {
        if (!wordMessages.isEmpty()) {
            wordMessages.clear();
        }
        wordMessages.addAll(fastMessageBeans);
        int passCount = 0;
        for (int i = 0; i < fastMessageBeans.size(); i++) {
            FastMessageBean messageBean = fastMessageBeans.get(i);
            int status = messageBean.getStatus();
            int fastId = CommonUtils2.parseIntOrMinusTwo(messageBean.getId());
            if (status == 1) {
                passCount++;
            }
            if (initialWordId == fastId && status == 1) {
                selectedWordId = fastId;
                messageBean.setMessageName(messageBean.getMessageContent());
                presenter.putMessage("key_word", messageBean);
                messageBean.setCheck(true);
            }
        }
        // A saved -1 restores random mode by drawing from the whole loaded list, unapproved
        // entries included.
        if (initialWordId == -1) {
            FastMessageBean fastMessageBean = presenter.getRandomMessage(fastMessageBeans);
            presenter.putMessage("key_word", fastMessageBean);
            selectedWordId = -1;
            wordRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
        }

        // The random row is offered only with at least two approved messages: one approved gives
        // GONE, two give VISIBLE.
        wordRandomChooseLayout.setVisibility(passCount < 2 ? View.GONE : View.VISIBLE);

        wordAdapter.setList(wordMessages);
        updateSayHelloButton();
        refreshChooseList();

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Photo version of the same refill, checking a still-approved saved photo and labelling it by
     * its 1-based index, so index 0 becomes "图片1".
     */
    @Override
    public void showSearchResults(List<FastMessageBean> fastMessageBeans) {
        if (!photoMessages.isEmpty()) {
            photoMessages.clear();
        }
        photoMessages.addAll(fastMessageBeans);
        int passCount = 0;
        for (int i = 0; i < fastMessageBeans.size(); i++) {
            FastMessageBean messageBean = fastMessageBeans.get(i);
            int status = fastMessageBeans.get(i).getStatus();
            int fastId = CommonUtils2.parseIntOrMinusTwo(messageBean.getId());

            if (status == 1) {
                passCount++;
            }
            if (initialPhotoId == fastId && status == 1) {
                selectedPhotoId = fastId;
                messageBean.setMessageName("图片" + (i + 1));
                messageBean.setCheck(true);
                presenter.putMessage("key_photo", messageBean);
            }
        }

        // A saved -1 re-draws a random photo and colors the random text pink, without setting its
        // selected state.
        if (initialPhotoId == -1) {
            FastMessageBean fastMessageBean = presenter.getRandomMessage(fastMessageBeans);
            presenter.putMessage("key_photo", fastMessageBean);
            selectedPhotoId = -1;
            photoRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
        }

        // Hidden when fewer than two photos are approved, as for the other two lists.
        photoRandomChooseLayout.setVisibility(passCount < 2 ? View.GONE : View.VISIBLE);
        photoAdapter.setList(photoMessages);
        updateSayHelloButton();
        refreshChooseList();
    }


    /**
     * The three tabs carry titles only (语音 voice, 文字 text, 图片 image) and return 0 for both icons.
     * Their order fixes the position mapping in the listener below.
     */
    public void initTabLayout() {
        tabItems.add(new TabItem() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "语音";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabItems.add(new TabItem() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "文字";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabItems.add(new TabItem() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "图片";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabLayout.setTabData(tabItems);

        tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabTextStyle(position);
                if (position == 0) {
                    switchContentView("key_voice");
                } else if (position == 1) {
                    switchContentView("key_word");
                } else if (position == 2) {
                    switchContentView("key_photo");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Styles tab 0 and shows the voice list directly, so the dialog opens on voice without
        // waiting for a tab tap.
        updateTabTextStyle(0);
        switchContentView("key_voice");
    }

    public void initChooseList(){
        chooseAdapter = new ChatGreetChooseAdapter();
        chooseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        chooseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8dp gap to the left of every chip except the first, so there is space
                // between chips but none before the first.
                if(parent.getChildAdapterPosition(view)!=0){
                    outRect.left = AutoSizeUtils.dp2px(getContext(),8);
                }
            }
        });
        chooseRecyclerView.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemChildClickListener((adapter, view, position) -> onChooseItemChildClick(adapter,view,position));
    }

    /**
     * Indexes title views by tabItems position, so tab j and tabItems entry j must match. The
     * selected title gets 16 bold, the others 15 normal.
     */
    public final void updateTabTextStyle(int position) {
        for (int j = 0; j < tabItems.size(); j++) {
            TextView titleView = tabLayout.getTitleView(j);
            if (position == j) {
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    /**
     * Stops the AudioPlayer singleton. It runs after voice row taps and on dismiss.
     */
    public void stopVoice() {
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * Voice version of the refill. Unlike text and photo, no message name is set here, so the chip
     * uses whatever name the bean already has.
     */
    @Override
    public void showTopFastMessages(List<FastMessageBean> messages) {
        if (!voiceMessages.isEmpty()) {
            voiceMessages.clear();
        }
        voiceMessages.addAll(messages);
        int passCount = 0;
        for (int i = 0; i < messages.size(); i++) {
            FastMessageBean messageBean = messages.get(i);
            int status = messageBean.getStatus();
            int fastId = CommonUtils2.parseIntOrMinusTwo(messageBean.getId());
            if (status == 1) {
                passCount++;
            }
            if (fastId == initialVoiceId && status == 1) {
                selectedVoiceId = fastId;
                presenter.putMessage("key_voice", messageBean);
                messageBean.setCheck(true);
            }
        }

        if (initialVoiceId == -1) {
            FastMessageBean fastMessageBean = presenter.getRandomMessage(messages);
            presenter.putMessage("key_voice", fastMessageBean);
            selectedVoiceId = -1;
            audioRandomChooseText.setTextColor(Color.parseColor("#F22F60"));
        }
        voiceRandomChooseLayout.setVisibility(passCount < 2 ? View.GONE : View.VISIBLE);
        audioAdapter.setList(voiceMessages);
        updateSayHelloButton();
        refreshChooseList();

    }

    /**
     * Changes style only: an empty map gets the greet background with white text, and any pick
     * switches to the other background with btn_txt color. Taps are still routed to
     * sendFastMessages either way.
     */
    public void updateSayHelloButton() {
        if (presenter.getMessages().isEmpty()) {
            sayHelloButton.setBackgroundResource(R.drawable.zentetec_bg_greet_btn);
            sayHelloButton.setTextColor(Color.WHITE);
        } else {
            sayHelloButton.setBackgroundResource(R.drawable.zentetec_bg_add_recorder_btn);
            sayHelloButton.setTextColor(getResources().getColor(R.color.btn_txt));
        }
    }

    public void resetVoiceTextColor() {
        audioRandomChooseText.setTextColor(Color.BLACK);
        audioFooterTip.setTextColor(Color.BLACK);
    }

    public void resetWordTextColor() {
        wordRandomChooseText.setTextColor(Color.BLACK);
        wordFooterTip.setTextColor(Color.BLACK);
    }

  /**
   * Rebuilds the chip row from the presenter's map in the map's iteration order, skipping null
   * values.
   */
  public final void refreshChooseList() {
        List<FastMessageBean> selectedMessages = new ArrayList<>();
        for (Map.Entry<String, FastMessageBean> stringFastMessageBeanEntry : presenter.getMessages().entrySet()) {

            FastMessageBean bean = stringFastMessageBeanEntry.getValue();
            if (bean == null) {
                continue;
            }
            // A random pick is shown as a new bean with only name, type and id copied, so the chip
            // reads "随机搭讪语音" (random voice greeting) while the real bean in the map stays
            // unchanged.
            if (bean.getMessageType() == 1 && selectedVoiceId == -1) {
                FastMessageBean fastMessageBean = new FastMessageBean();
                fastMessageBean.setMessageName("随机搭讪语音");
                fastMessageBean.setMessageType(bean.getMessageType());
                fastMessageBean.setId(bean.getId());
                selectedMessages.add(fastMessageBean);
            } else if (bean.getMessageType() == 2 && selectedWordId == -1) {
                FastMessageBean fastMessageBean = new FastMessageBean();
                fastMessageBean.setMessageName("随机搭讪文字");
                fastMessageBean.setMessageType(bean.getMessageType());
                fastMessageBean.setId(bean.getId());
                selectedMessages.add(fastMessageBean);
            } else if (bean.getMessageType() == 3 && selectedPhotoId == -1) {
                FastMessageBean fastMessageBean = new FastMessageBean();
                fastMessageBean.setMessageName("随机搭讪图片");
                fastMessageBean.setMessageType(bean.getMessageType());
                fastMessageBean.setId(bean.getId());
                selectedMessages.add(fastMessageBean);
            } else {
                selectedMessages.add(bean);
            }
        }
        // With no picks, the list is cleared and a 28dp hint reading "please choose a greeting
        // type" is set as the empty view.
        if (selectedMessages.isEmpty()) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(App.getSdkContext(),28));
            TextView view = new TextView(getContext());
            view.setText( "请选择搭讪讪类型");
            view.setTextSize(12);
            view.setLayoutParams(params);
            chooseAdapter.setList(null);
            chooseAdapter.setEmptyView(view);
            view.setTextColor(requireActivity().getResources().getColor(R.color.easy_photos_fg_accent));
        } else {
            chooseAdapter.setList(selectedMessages);
        }
        updateSayHelloButton();
    }

  /**
   * Any key other than the three leaves every list's visibility unchanged.
   */
  public void switchContentView(String currentIndex) {
        // 根据当前选中的类型切换对应的 RecyclerView 的可见性
        switch (currentIndex) {
            case "key_voice":
                wordRecyclerView.setVisibility(View.GONE);
                photoRecyclerView.setVisibility(View.GONE);
                audioRecyclerView.setVisibility(View.VISIBLE);
                break;
            case "key_word":
                wordRecyclerView.setVisibility(View.VISIBLE);
                photoRecyclerView.setVisibility(View.GONE);
                audioRecyclerView.setVisibility(View.GONE);
                break;
            case "key_photo":
                audioRecyclerView.setVisibility(View.GONE);
                wordRecyclerView.setVisibility(View.GONE);
                photoRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stops any current playback first, then plays the message content as the source. The callback
     * clears the captured bean's play flag and refreshes that position whether success is true or
     * false.
     */
    public void playVoice(FastMessageBean bean, int position) {
        if(AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().stopPlay();
        }
        AudioPlayer.getInstance().startPlay(bean.getMessageContent(), new AudioPlayer.Callback() {
            @Override
            public void onCompletion(Boolean success) {
                bean.setPlay(false);
                audioAdapter.notifyItemChanged(position,"play");
            }
        });
    }

    /**
     * Order matters here: log-in check, then the presenter's selection check, then id collection,
     * then defaults, then sending.
     */
    public void sendFastMessages() {
        List<String> ids = new ArrayList<>();
        // With no user id, it shows a "login expired, please log in again" toast and closes
        // without saving defaults or sending.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            ToastUtil.toastShortMessage("登录失效，请重新登录");
            dismiss();
            return;
        }

        // When checkSelected refuses, the method returns and the dialog stays open with the picks
        // untouched.
        if (!presenter.checkSelected()) {
            return;
        }

        // Collects one id per non-null map value, in the map's iteration order; random picks
        // contribute the id of the drawn message.
        for (Map.Entry<String, FastMessageBean> messageBeanEntry : presenter.getMessages().entrySet()) {
            FastMessageBean messageBean = messageBeanEntry.getValue();
            if (messageBean == null) {
                continue;
            }
            ids.add(messageBean.getId());
        }

        // Empty slots save -2, so the next open starts with nothing picked in that category rather
        // than re-checking a message the user unchecked.
        if(presenter.getMessages().get("key_voice") == null  ) {
            selectedVoiceId = -2;
        }

        if(presenter.getMessages().get("key_word") == null  ) {
            selectedWordId = -2;
        }

        if(presenter.getMessages().get("key_photo") == null  ) {
            selectedPhotoId = -2;
        }

        // Saved before sending, so initView reads these as initialVoiceId, initialPhotoId and
        // initialWordId the next time the dialog opens.
        presenter.setDefaultVoiceSetting(selectedVoiceId);
        presenter.setDefaultPhotoSetting(selectedPhotoId);
        presenter.setDefaultWordSetting(selectedWordId);

        // Without a sender, the defaults are still saved and the dialog still closes.
        if(fastMessageSender != null) {
            fastMessageSender.sendFastMessage(ids);
        }
        dismiss();
    }
    
    @Override
    public void onCreate(@Nullable @Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Places the dialog at the bottom edge, full width and wrap height, with the MenuPopup
        // animation, then reports a "show" analytics event each time this runs.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.MenuPopup;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG, "", "", "show", "");
    }

    @Override
    public void onLoadComplete() { 
       
    }

    @Override
    public void bindPresenter() {
        // Reuses an existing presenter and attaches this dialog as its view on every call.
        if (presenter == null) {
            presenter = new GreetPresenter();
        }
        presenter.onAttach(this);
    }

    /**
     * Routes the button through onClick, which sends only when the view is say_hello_btn.
     */
    private void onSayHelloClick(View v) {
        onClick(v);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.say_hello_btn) {
            sendFastMessages();
        }
    }

    
    @Override
    public void showFlirt(FlirtResponse flirtResponse) {

    }

    @Override
    public void networkError(int code, String message) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public final void __bindClicks(View target) {
        target.findViewById(R.id.say_hello_btn).setOnClickListener(this::onSayHelloClick);
    }


    public final void  __bindViews(View target){
    // Binds only views from the root layout; footer views are found in the init list methods from
    // their own inflated footers.
    this.audioRecyclerView = target.findViewById(R.id.rcv_audio_choose);
    this.sayHelloButton = target.findViewById(R.id.say_hello_btn);
    this.wordRecyclerView = target.findViewById(R.id.rcv_word_choose);
    this.photoRecyclerView = target.findViewById(R.id.rcv_photo_choose);
    this.chooseRecyclerView = target.findViewById(R.id.rcv_choose);
    this.tabLayout = target.findViewById(R.id.tabLayout);
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stops the media helper's playback and any AudioPlayer greeting when the dialog closes.
     */
    @Override
    public void onDismiss(@NonNull @NonNull2 DialogInterface dialog) {
        stopVoice();
        super.onDismiss(dialog);
        MediaPlayerHelper.getInstance(getContext()).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads data on every resume, so returning from the edit screens opened by the add rows
        // refills the lists through the show callbacks, which clear the old entries first.
        presenter.loadUserSendData(this);
    }

    /**
     * Receives the id strings collected in sendFastMessages, one per picked category.
     */
    public interface FastMessageSender {
        /**
         * Send a fast message.
         */
        void sendFastMessage(List<String> messageBeans);

    }

    @Override
    public void showSendError(int code, String msg) {
       
    }


    public void setFastMessageSender(FastMessageSender fastMessageSender) {
        this.fastMessageSender = fastMessageSender;
    }

    private void openPhotoEdit(View v) {
       // Started without expecting a result; the lists refresh through onResume when the user
       // comes back.
       startActivity(GreetPhotoActivity.newIntent(getContext()));
    }

    private void openAudioEdit(View v) {
        startActivity(GreetAudioActivity.newIntent(getContext()));
    }

    private void openWordEdit(View v) {
        startActivity(GreetWordEditActivity.newIntent(getContext()));
    }

}
