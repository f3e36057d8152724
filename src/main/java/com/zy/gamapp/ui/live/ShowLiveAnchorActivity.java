package com.zy.gamapp.ui.live;

import androidx.appcompat.app.AppCompatActivity;

/** The anchor's side of a live room (callers open it and test for it). */
public class ShowLiveAnchorActivity extends AppCompatActivity {
}
