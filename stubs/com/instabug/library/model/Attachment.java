// Stand-in for the Instabug SDK's message attachment: a file, its kind and upload state.
package com.instabug.library.model;

public class Attachment {
    public enum Type { IMAGE, AUDIO, VIDEO }

    public enum AttachmentState { OFFLINE }

    private String url;
    private String localPath;
    private Type type;
    private String duration;
    private AttachmentState attachmentState;
    private boolean videoEncoded;

    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public void setType(Type type) { this.type = type; }
    public void setDuration(String duration) { this.duration = duration; }
    public void setAttachmentState(AttachmentState state) { this.attachmentState = state; }

    /** The server's address of the file; null until it is uploaded. */
    public String getUrl() { return url; }
    public String getLocalPath() { return localPath; }
    public Type getType() { return type; }
    public boolean isVideoEncoded() { return videoEncoded; }

    /** The extension of the file's name, or null when it has none. */
    public String getFileType() {
        String path = localPath != null ? localPath : url;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? null : path.substring(dot + 1);
    }
}
