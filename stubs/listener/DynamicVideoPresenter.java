// Stand-in: beauty SDK's render-kit listener.
package listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface DynamicVideoPresenter {
    void onReady();

    void onRelease();

    void onProgress(double current, double max);

    void onProcessorStatus(FUAIProcessorEnum type, int status);
}
