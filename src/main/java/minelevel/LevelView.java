package minelevel;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.MineLevelResponse;

/** A page that shows the user's rich and charm levels. */
public interface LevelView extends MvpView {
    void onLevelLoaded(MineLevelResponse response);
}
