// Stand-in for the Instabug SDK's row of the chat message list.
package com.instabug.library.messaging.model;

import java.util.List;

public class MessageListItem {
    public enum Type { IMAGE, AUDIO, VIDEO, MESSAGE }

    public enum AudioState { NONE }

    private String messageBody;
    private String senderImageUrl;
    private long messagedAt;
    private String fileUrl;
    private String localPath;
    private boolean inbound;
    private Type type;
    private AudioState audioPlayingState;
    private boolean videoEncoded;
    private List<String> actions;

    public MessageListItem setMessageBody(String messageBody) { this.messageBody = messageBody; return this; }
    public MessageListItem setSenderImageUrl(String url) { this.senderImageUrl = url; return this; }
    public MessageListItem setMessagedAt(long messagedAt) { this.messagedAt = messagedAt; return this; }
    public MessageListItem setFileUrl(String fileUrl) { this.fileUrl = fileUrl; return this; }
    public MessageListItem setLocalPath(String localPath) { this.localPath = localPath; return this; }
    public MessageListItem setInbound(boolean inbound) { this.inbound = inbound; return this; }
    public MessageListItem setType(Type type) { this.type = type; return this; }
    public MessageListItem setAudioPlayingState(AudioState state) { this.audioPlayingState = state; return this; }
    public MessageListItem setVideoEncoded(boolean videoEncoded) { this.videoEncoded = videoEncoded; return this; }
    public MessageListItem setActions(List<String> actions) { this.actions = actions; return this; }

    public Type getType() { return type; }
    public String getMessageBody() { return messageBody; }
    public String getFileUrl() { return fileUrl; }
    public String getLocalPath() { return localPath; }
}
