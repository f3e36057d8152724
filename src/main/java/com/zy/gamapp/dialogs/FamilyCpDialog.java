package com.zy.gamapp.dialogs;

/** The family CP dialog the chat square keeps a reference to (it opens none itself). */
public class FamilyCpDialog {
}
