/*
 * Emoticon panel fragment that registers itself as the picker's selection listener: sticker picks
 * become custom messages sent through the session context, and emoji picks are typed into an input
 * field supplied by the host.
 */
package cn.fenlador.core.im.msg.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;

import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.im.msg.attachment.StickerAttachment;
import cn.fenlador.core.message.emoticon.listener.EmoticonSelectListener;
import cn.fenlador.core.view.im.emoji.EmoticonPickerView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class EmoticonActionFragment extends ActionFragment implements EmoticonSelectListener {

    @BindView(R2.id.emoticonPickerView)
    EmoticonPickerView emoticonPickerView;

    /**
     * Supplied through setEditText; while it is null, insertEmoticon does nothing.
     */
    private EditText editText;

    public static EmoticonActionFragment newInstance() {
        return new EmoticonActionFragment();
    }

    public void setEditText(EditText inputEdit) {
        this.editText = inputEdit;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_emoticon_action;
    }

    @Override
    protected void parseIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        emoticonPickerView.setEmoticonSelectListener(this);
    }

    @Override
    public void sendStickerMessage(String catalog, String name, String imageUrl) {
        StickerAttachment attachment = new StickerAttachment(catalog, name, imageUrl);

        // Wraps the sticker's catalog, name and image URL in a custom message for the current
        // session, with a fixed text, and sends it through the inherited listener path.
        IMMessage message = MessageBuilder.createCustomMessage(sessionContext.sessionId, sessionContext.sessionType, "贴图消息", attachment);
        sendMessage(message);
    }

    @Override
    public void insertEmoticon(String content) {
        if (editText != null) {
            Editable mEditable = editText.getText();
            // The "/DEL" token acts as backspace by dispatching a key-down delete event instead of
            // inserting text.
            if (content.equals("/DEL")) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int start = editText.getSelectionStart();
                // With no cursor the selection start is -1, so it is clamped to 0 and the text
                // goes at the beginning.
                if (start < 0) {
                    start = 0;
                }
                int end = editText.getSelectionEnd();
                // If the end lies before the start, the range collapses to start and content is
                // inserted without replacing anything; with a selection of 3 to 7, characters 3 to
                // 6 are replaced instead.
                if (end < start) {
                    end = start;
                }
                mEditable.replace(start, end, content);
            }
        }
    }
}
