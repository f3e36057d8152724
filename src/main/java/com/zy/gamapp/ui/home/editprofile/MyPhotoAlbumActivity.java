package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The own photo album, opened from profile editing and the user detail screen; it takes no extras. */
public class MyPhotoAlbumActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, MyPhotoAlbumActivity.class);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPhotoAlbumActivity.class);
    }
}
