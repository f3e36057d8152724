package com.zy.gamapp.family;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** A family's page: the family id comes in "extraCommon" (the own family when absent). */
public class FamilyDataActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FamilyDataActivity.class));
    }
}
