// Stand-in for the Instabug SDK's invocation state: which of its flows (bug report, feedback,
// chat) is active.
package com.instabug.library.facade;

public class InvocationState {
    private final boolean bugReportingActive;
    private final boolean feedbackActive;
    private final boolean chatActive;

    public InvocationState(boolean bugReportingActive, boolean feedbackActive, boolean chatActive) {
        this.bugReportingActive = bugReportingActive;
        this.feedbackActive = feedbackActive;
        this.chatActive = chatActive;
    }

    public boolean isBugReportingActive() { return bugReportingActive; }
    public boolean isFeedbackActive() { return feedbackActive; }
    public boolean isChatActive() { return chatActive; }
}
