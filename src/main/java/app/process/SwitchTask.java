/*
 * Decides whether the mobile network switch should be on and hands that choice to SwitchManager.
 * The choice comes from a stored "ns" preference, the device manufacturer and the leading digit of
 * the OS release string. The task is a lazily created, shared single instance.
 */
package app.process;

import android.content.Context;
import android.os.Build;

import task.BaseTask;
import task.SwitchManager;

public class SwitchTask extends BaseTask {


    //1.声明单例变量
    public static volatile SwitchTask instance;
    //2.提供一个全局的静态方法
    public static BaseTask getInstance() {
        //3.双重校验锁，判断 instance 是否已实例化
        if (instance == null) {
            // With the volatile field, the second null check under the lock stops two threads from
            // each creating an instance.
            synchronized (SwitchTask.class) {
                if (instance == null) {
                    instance = new SwitchTask();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Context context) {
        boolean b = false;
        try {

            // An unset preference reads as "", which is the case that falls back to the device
            // check.
            String network_switch = PreferenceHelper.getString(context, "ns", "");
            String androidFullVersion = Build.VERSION.RELEASE;
            // Only the first character is kept, so "8.1.0" gives 8; a non-digit there throws, is
            // caught, and leaves the result false.
            String androidIntegerVersion = androidFullVersion.substring(0, 1);
            int androidTargetVersion = Integer.parseInt(androidIntegerVersion);
            if (network_switch != null) {
                CallResult.log("CheckAuthEnableShanYanTask", "checkMobileNetwork network_switch", network_switch);

                if ("".equals(network_switch)) {
                    if ("OPPO".equals(BlacklistPresenter.getManufacturer())){
                        // An empty setting turns the switch on only for OPPO devices whose major
                        // version is 6 through 9.
                        if (androidTargetVersion <= 9 && androidTargetVersion >= 6){
                            b = true;
                        }
                    }
                } else if ("1".equals(network_switch)) {
                    // An explicit "1" turns it on; any other stored value leaves it false.
                    b = true;
                }
            }

         } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the catch, so SwitchManager is always told a value, false when anything
        // above failed.
        SwitchManager.getInstance().setMobileNetwork(context, b);
    }

}
