/*
 * Callbacks for receiving the loaded voice signature and for learning that a publish completed,
 * along with its request map.
 */
package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.VoiceSignSimpleResponse;

import java.util.Map;

public interface VoiceSignView extends MvpView {

    void onVoiceSignLoaded(VoiceSignSimpleResponse responseBean);

    void onVoiceSignPublished(Map<String, Object> requestBody);
}
