package com.zy.gamapp.family;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class FamilyPlazaActivity extends AppCompatActivity {
}
