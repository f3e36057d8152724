package com.zy.gamapp.ui.noble;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class NobleActivity extends AppCompatActivity {
}
