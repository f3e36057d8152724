package com.zy.gamapp.ui.mine.web;

/** The web screen that hosts H5 games; a call started from it opens in the top layout. */
public class GameWebActivity extends WebActivity {
}
