// Stands in for chatkit's com.stfalcon.chatkit.messages.MessageHolders (library not served).
package com.stfalcon.chatkit.messages;

/** The layouts MessagesListAdapter inflates for date headers, incoming and outgoing text messages. */
public class MessageHolders {

    /**
     * Unset layouts stay 0 here, unlike chatkit, which has built-in defaults.
     */
    int dateHeaderLayout;
    int incomingTextLayout;
    int outcomingTextLayout;

    public MessageHolders setDateHeaderLayout(int layout) {
        this.dateHeaderLayout = layout;
        return this;
    }

    public MessageHolders setIncomingTextLayout(int layout) {
        this.incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(int layout) {
        this.outcomingTextLayout = layout;
        return this;
    }
}
