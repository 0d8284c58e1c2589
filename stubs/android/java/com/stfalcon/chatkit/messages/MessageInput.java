// Stands in for chatkit's com.stfalcon.chatkit.messages.MessageInput (library not served).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.R;

/** A text field (id messageInput) and a send button; send hands the text to the InputListener. */
public class MessageInput extends LinearLayout {

    private InputListener inputListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_message_input, this);
        EditText messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.messageSendButton).setOnClickListener(v -> {
            // An empty field sends nothing; the field is cleared only when the listener accepts the text.
            if (messageInput.length() > 0 && inputListener != null && inputListener.onSubmit(messageInput.getText())) {
                messageInput.setText("");
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        /** Returns true when the text was accepted, which clears the field. */
        boolean onSubmit(CharSequence input);
    }

    /**
     * No setter takes this listener here; chatkit's MessageInput has setAttachmentsListener and an
     * attachment button.
     */
    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
