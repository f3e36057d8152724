package com.zy.gamapp.ui.mine.setting;

import androidx.appcompat.app.AppCompatActivity;

/** Account deletion screen, opened from the account settings. */
public class DeleteAccountActivity extends AppCompatActivity {
}
