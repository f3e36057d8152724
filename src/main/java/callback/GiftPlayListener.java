package callback;

import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.zy.gamapp.helper.HelperCallbacks;

/** A family gift's download callback in the chat square's words: a downloaded gift plays, a failed one finishes. */
public interface GiftPlayListener extends HelperCallbacks.FamilyGiftCallback {
    void onGift(FamilyGiftModel model, String url);

    void onFinish();

    @Override
    default void onSuccess(FamilyGiftModel gift, String url) {
        onGift(gift, url);
    }

    @Override
    default void onFailure() {
        onFinish();
    }
}
