package gift;

import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.zy.gamapp.helper.HelperCallbacks;

/** A family gift's download callback: a downloaded gift is received for playing, a failed one resets. */
public interface GiftSendListener extends HelperCallbacks.FamilyGiftCallback {
    void onGiftReceived(FamilyGiftModel model, String url);

    void onReset();

    @Override
    default void onSuccess(FamilyGiftModel gift, String url) {
        onGiftReceived(gift, url);
    }

    @Override
    default void onFailure() {
        onReset();
    }
}
