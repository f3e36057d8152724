package com.zy.gamapp.dialogs;

/** The GIF emoji search dialog the chat square keeps a reference to (the search opens in EmoticonSearchBottomSheetFragment). */
public class GifEmojiSearchDialog {
}
