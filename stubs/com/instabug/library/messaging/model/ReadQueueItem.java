// Stand-in for the Instabug SDK's read receipt: which message of which chat was read, and when.
package com.instabug.library.messaging.model;

public class ReadQueueItem {
    private String chatId;
    private String messageId;
    private long readAt;

    public void setChatId(String chatId) { this.chatId = chatId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public void setReadAt(long readAt) { this.readAt = readAt; }
}
