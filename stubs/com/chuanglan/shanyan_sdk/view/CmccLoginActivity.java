// Stand-in: one-key login SDK's carrier authorisation screen.
package com.chuanglan.shanyan_sdk.view;

public class CmccLoginActivity extends android.app.Activity {
}
