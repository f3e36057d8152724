package com.zy.gamapp.ui.adapter;

/** The medal list a profile page keeps; the page shows its medal through ivMadel. */
public class MadelAdapter {
}
