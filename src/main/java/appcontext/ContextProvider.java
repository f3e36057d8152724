package appcontext;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.zy.gamlib.base.BaseApplication;

/** The context views made outside a screen are built with: the top screen, else the application. */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        Activity top = ActivityUtils.getTopActivity();
        return top != null ? top : BaseApplication.Companion.getAppContext();
    }
}
