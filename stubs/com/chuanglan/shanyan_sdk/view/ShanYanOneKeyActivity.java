// Stand-in: one-key login SDK's authorisation screen.
package com.chuanglan.shanyan_sdk.view;

public class ShanYanOneKeyActivity extends android.app.Activity {
}
