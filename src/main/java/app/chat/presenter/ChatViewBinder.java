package app.chat.presenter;

import android.view.View;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.chat.ChatSquareFragment;

/** Fills the chat square's view fields from its root view (chat_fragment). */
public class ChatViewBinder {
    public void bindView(ChatSquareFragment fragment) {
        View root = fragment.rootView;
        fragment.chatLayout = root.findViewById(R.id.chat_layout);
        fragment.comboClickView = root.findViewById(R.id.comboClickView);
    }
}
