// Stand-in for the Instabug SDK's chat message. INBOUND marks messages the user wrote; readAt
// is 0 until the message is read.
package com.instabug.library.messaging.model;

import com.instabug.library.model.Attachment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Message {
    public enum Direction { INBOUND, OUTBOUND }

    public enum MessageState { READY_TO_BE_SENT }

    /** Oldest first. */
    public static class MessageComparator implements Comparator<Message> {
        @Override
        public int compare(Message a, Message b) {
            return Long.compare(a.messagedAt, b.messagedAt);
        }
    }

    private String id;
    private String chatId;
    private String body;
    private long messagedAt;
    private long readAt;
    private Direction direction;
    private String senderName;
    private String senderImageUrl;
    private MessageState messageState;
    private final List<Attachment> attachments = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();

    public Message setChatId(String chatId) { this.chatId = chatId; return this; }
    public Message setBody(String body) { this.body = body; return this; }
    public Message setMessagedAt(long messagedAt) { this.messagedAt = messagedAt; return this; }
    public Message setReadAt(long readAt) { this.readAt = readAt; return this; }
    public Message setDirection(Direction direction) { this.direction = direction; return this; }
    public Message setSenderName(String senderName) { this.senderName = senderName; return this; }
    public Message setMessageState(MessageState state) { this.messageState = state; return this; }

    /** The server's id; null for a message not sent yet. */
    public String getId() { return id; }
    public String getChatId() { return chatId; }
    public String getBody() { return body; }
    public long getMessagedAt() { return messagedAt; }
    public String getSenderName() { return senderName; }
    public String getSenderImageUrl() { return senderImageUrl; }
    public boolean isInbound() { return direction == Direction.INBOUND; }
    public boolean isRead() { return readAt != 0; }
    public List<Attachment> getAttachments() { return attachments; }
    /** The reply actions the server offers with the message. */
    public List<String> getActions() { return actions; }
}
