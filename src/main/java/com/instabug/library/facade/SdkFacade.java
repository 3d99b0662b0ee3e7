/*
 * Single entry point for reading and writing SDK configuration. Almost every method forwards to
 * one of two stores: PersistentSettings, which init sets up with a Context, or SessionSettings,
 * which holds the tags, attachments, report categories, handlers and callbacks. init creates a
 * fresh facade and sets up both stores, while getInstance only creates the facade object. The
 * enabled flag is the one value kept in this class, in a static field. A few methods do more than
 * forward: setChatEnabled also switches off in-app notifications when chat is disabled, and
 * setBugCategories converts its input before storing it.
 */
package com.instabug.library.facade;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorInt;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.OnSdkDismissedCallback;
import com.instabug.library.OnSdkInvokedCallback;
import com.instabug.library.bugreporting.model.ReportCategory;
import com.instabug.library.model.BugCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SdkFacade {
    /**
     * Created lazily by getInstance and replaced outright by init.
     */
    private static SdkFacade instance = null;
    /**
     * Because it is static, setEnabled and isEnabled share one flag across every SdkFacade object,
     * including one that init has replaced.
     */
    private static boolean enabled = false;

    public static SdkFacade getInstance() {
        // Creates the facade on first use without touching either store; only init sets the stores
        // up.
        if (instance == null)
            instance = new SdkFacade();

        return instance;
    }

    /**
     * Creates a fresh instance and initializes the underlying settings stores
     *
     * @param context Context used by the persistent settings
     */
    public static void init(Context context) {
        // Replaces any facade handed out before, then sets up the persistent store with the
        // context and finally the session store.
        instance = new SdkFacade();
        PersistentSettings.init(context);
        SessionSettings.init();
    }

    /**
     * The constructor is private, so instances come only from getInstance and init.
     */
    private SdkFacade() {

    }

    public boolean isIntroMessageEnabled() {
        return PersistentSettings.getInstance().isIntroMessageEnabled();
    }

    public boolean isSdkActive() {
        return PersistentSettings.getInstance().isSdkActive();
    }

    public boolean isScreenshotEnabled() {
        return PersistentSettings.getInstance().isScreenshotEnabled();
    }

    public boolean isVideoRecordingEnabled() {
        return PersistentSettings.getInstance().isVideoRecordingEnabled();
    }

    /**
     * Unlike getSessionCount, which reads the persistent store, the invocation count comes from
     * the session store.
     */
    public int getInvocationCount() {
        return SessionSettings.getInstance().getInvocationCount();
    }

    public InstabugColorTheme getColorTheme() {
        return PersistentSettings.getInstance().getColorTheme();
    }

    public long getTimeoutMillis() {
        return PersistentSettings.getInstance().getTimeoutMillis();
    }

    /**
     * Set Screenshot quality compression
     *
     * @param quality any integer percentage
     */
    public void setScreenshotQuality(int quality) {
        PersistentSettings.getInstance().setScreenshotQuality(quality);
    }

    /**
     * setTimeoutMillis, the deprecated setThresholdMillis and setSessionTimeout all write the same
     * persistent timeout, which getTimeoutMillis reads back.
     */
    public void setTimeoutMillis(long timeoutMillis) {
        PersistentSettings.getInstance().setTimeoutMillis(timeoutMillis);
    }

    public void addAttachment(Uri attachment, String type) {
        // Attachments go to the session store; getAttachments returns them as a LinkedHashMap
        // keyed by URI, with the type as the value.
        SessionSettings.getInstance().addAttachment(attachment, type);
    }

    public String getUserIdentifier() {
        return PersistentSettings.getInstance().getUserIdentifier();
    }

    public void setColorTheme(InstabugColorTheme colorTheme) {
        PersistentSettings.getInstance().setColorTheme(colorTheme);
    }

    public boolean isPushEnabled() {
        return PersistentSettings.getInstance().isPushEnabled();
    }

    public boolean isAttachmentsEnabled() {
        return PersistentSettings.getInstance().isAttachmentsEnabled();
    }

    public void setCustomTextPlaceHolder(InstabugCustomTextPlaceHolder customTextPlaceHolder) {
        SessionSettings.getInstance().setCustomTextPlaceHolder(customTextPlaceHolder);
    }

    public boolean isConsoleLogEnabled() {
        return PersistentSettings.getInstance().isConsoleLogEnabled();
    }

    public boolean isUserStepsEnabled() {
        return PersistentSettings.getInstance().isUserStepsEnabled();
    }

    public String getAppToken() {
        return PersistentSettings.getInstance().getAppToken();
    }

    public String getAppVersion() {
        return PersistentSettings.getInstance().getAppVersion();
    }

    /**
     * Returns the session store's tag list, the same list getTagsAsString joins and that setTags,
     * addTag and removeTag change.
     */
    public ArrayList<String> getTags() {
        return SessionSettings.getInstance().getTags();
    }

    /**
     * The dismissed and invoked callbacks are held by the session store and read back through
     * getOnSdkDismissedCallback and getOnSdkInvokedCallback.
     */
    public void setOnSdkDismissedCallback(OnSdkDismissedCallback callback) {
        SessionSettings.getInstance().setOnSdkDismissedCallback(callback);
    }

    public void setOnSdkInvokedCallback(OnSdkInvokedCallback callback) {
        SessionSettings.getInstance().setOnSdkInvokedCallback(callback);
    }

    /**
     * Categories are read from the session store, which both setReportCategories and
     * setBugCategories write.
     */
    public List<ReportCategory> getReportCategories() {
        return SessionSettings.getInstance().getReportCategories();
    }

    public ReportCategory getSelectedCategory() {
        return SessionSettings.getInstance().getSelectedCategory();
    }

    public void resetCategories() {
        SessionSettings.getInstance().resetCategories();
    }

    public String getTagsAsString() {
        StringBuilder tagString = new StringBuilder();
        ArrayList<String> tags = SessionSettings.getInstance().getTags();

        // A null or empty tag list leaves the builder untouched, so the result is an empty string
        // rather than null.
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                tagString.append(tags.get(i));
                // The separator is skipped after the last tag, so tags a, b, c give "a, b, c" and
                // a single tag gives just that tag.
                if (i != size - 1) {
                    tagString.append(", ");
                }
            }
        }

        return tagString.toString();
    }

    public String getWelcomeMessage() {
        return SessionSettings.getInstance().getWelcomeMessage();
    }

    public String getHelpText() {
        return PersistentSettings.getInstance().getHelpText();
    }

    public String getPrivacyPolicy() {
        return PersistentSettings.getInstance().getPrivacyPolicy();
    }

    public boolean isAutoPromptEnabled() {
        return PersistentSettings.getInstance().isAutoPromptEnabled();
    }

    public int getThemeIndex() {
        return PersistentSettings.getInstance().getThemeIndex();
    }

    public long getLastSyncTime() {
        return PersistentSettings.getInstance().getLastSyncTime();
    }

    public boolean isMultiSelectEnabled() {
        return SessionSettings.getInstance().isMultiSelectEnabled();
    }

    public InstabugCustomTextPlaceHolder getCustomTextPlaceHolder() {
        return SessionSettings.getInstance().getCustomTextPlaceHolder();
    }

    /**
     * The invocation, dismiss and completion handlers are plain Runnables held by the session
     * store and read back by their matching getters.
     */
    public void setInvocationHandler(Runnable invocationHandler) {
        SessionSettings.getInstance().setInvocationHandler(invocationHandler);
    }

    public void addReportCategory(ReportCategory reportCategory) {
        SessionSettings.getInstance().addReportCategory(reportCategory);
    }

    public void setInvocationListener(InvocationState invocationListener) {
        // This becomes the session's invocation state, the same object that getInvocationState and
        // hasActiveState read.
        SessionSettings.getInstance().setInvocationState(invocationListener);
    }

    public void setAppToken(String appToken) {
        PersistentSettings.getInstance().setAppToken(appToken);
    }

    /**
     * Set Bug Categories
     *
     * @param bugCategories Categories for Bug Class
     * @deprecated Use {@link #setReportCategories(List)}
     */
    @Deprecated
    public void setBugCategories(List<BugCategory> bugCategories) {
        // Converts each legacy BugCategory, in list order, into a ReportCategory with the same
        // label and icon, then hands the whole list to the session store just as
        // setReportCategories does; an empty input stores an empty list.
        List<ReportCategory> reportCategories = new ArrayList<>();
        for (BugCategory item : bugCategories) {
            reportCategories.add(ReportCategory.getInstance()
                    .withLabel(item.getLabel())
                    .withIcon(item.getIcon()));
        }
        SessionSettings.getInstance().setReportCategories(reportCategories);
    }

    /**
     * Set App Locale
     *
     * @param locale App Locale object
     * @see Locale
     */
    public void setLocale(Locale locale) {
        SessionSettings.getInstance().setLocale(locale);
    }

    /**
     * Enable or disable Instabug
     *
     * @param enabled boolean
     */
    public void setEnabled(boolean enabled) {
        // The assignment goes to the static field, so the value also holds for a facade that init
        // creates later.
        this.enabled = enabled;
    }

    public void setTags(String... tags) {
        // The varargs tags are handed to the session store in one call, unlike addTag and
        // removeTag, which change one tag at a time.
        SessionSettings.getInstance().setTags(tags);
    }

    public boolean isSuccessDialogEnabled() {
        return PersistentSettings.getInstance().isSuccessDialogEnabled();
    }

    public boolean isConversationSoundEnabled() {
        return PersistentSettings.getInstance().isConversationSoundEnabled();
    }

    public boolean isEmailFieldRequired() {
        return PersistentSettings.getInstance().isEmailFieldRequired();
    }

    public String getUserData() {
        return PersistentSettings.getInstance().getUserData();
    }

    public boolean isSessionProfilerEnabled() {
        return PersistentSettings.getInstance().isSessionProfilerEnabled();
    }

    public int getPrimaryColor() {
        return SessionSettings.getInstance().getPrimaryColor();
    }

    public int getAttachmentLimit() {
        return SessionSettings.getInstance().getAttachmentLimit();
    }

    public void resetInvocationState() {
        SessionSettings.getInstance().resetInvocationState();
    }

    /**
     * Get App Locale
     *
     * @return Default Locale
     */
    public Locale getLocale(Context context) {
        // The context is passed on because the session store resolves the locale with it.
        return SessionSettings.getInstance().getLocale(context);
    }

    public void setPrimaryColor(@ColorInt int primaryColor) {
        // The primary color is a session value, separate from the persistent color theme and theme
        // index.
        SessionSettings.getInstance().setPrimaryColor(primaryColor);
    }

    /**
     * @param sessionTimeoutMillis any integer value time in Milliseconds
     */
    @Deprecated
    public void setThresholdMillis(long sessionTimeoutMillis) {
        // Deprecated alias that writes the same persistent timeout as setTimeoutMillis and
        // setSessionTimeout.
        PersistentSettings.getInstance().setTimeoutMillis(sessionTimeoutMillis);
    }

    /**
     * Set Handler to be executed on SDK Dismiss
     *
     * @param dismissHandler Runnable to be executed on SDK Dismiss
     */
    public void setDismissHandler(Runnable dismissHandler) {
        SessionSettings.getInstance().setDismissHandler(dismissHandler);
    }

    public void setUserIdentifier(String email) {
        // The parameter is named email, but it is stored as the persistent user identifier that
        // getUserIdentifier returns.
        PersistentSettings.getInstance().setUserIdentifier(email);
    }

    @Deprecated
    public long getLastSeenTime() {
        // Deprecated; returns the same stored value as getLastInvocationTime.
        return PersistentSettings.getInstance().getLastInvocationTime();
    }

    public void setReportCategories(List<ReportCategory> reportCategories) {
        SessionSettings.getInstance().setReportCategories(reportCategories);
    }

    public int getSessionCount() {
        return PersistentSettings.getInstance().getSessionCount();
    }

    public void setPushEnabled(boolean pushEnabled) {
        PersistentSettings.getInstance().setPushEnabled(pushEnabled);
    }

    public boolean isEnabled() {
        // Reads the static flag written by setEnabled; it stays false until setEnabled(true) is
        // called.
        return enabled;
    }

    public String getBuildNumber() {
        return PersistentSettings.getInstance().getBuildNumber();
    }

    public void setThemeIndex(int currentSelectedThemeIndex) {
        // The theme index is stored separately from the color theme set by setColorTheme.
        PersistentSettings.getInstance().setThemeIndex(currentSelectedThemeIndex);
    }

    public void setLastSyncTime(long lastSyncedTime) {
        PersistentSettings.getInstance().setLastSyncTime(lastSyncedTime);
    }

    public void setCompletionHandler(Runnable completionHandler) {
        SessionSettings.getInstance().setCompletionHandler(completionHandler);
    }

    public void setAppVersion(String appVersion) {
        PersistentSettings.getInstance().setAppVersion(appVersion);
    }

    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        SessionSettings.getInstance().setMultiSelectEnabled(multiSelectEnabled);
    }

    public Runnable getInvocationHandler() {
        return SessionSettings.getInstance().getInvocationHandler();
    }

    public void setAppName(String appName) {
        PersistentSettings.getInstance().setAppName(appName);
    }

    public void setAutoPromptEnabled(boolean autoPromptFlagEnabled) {
        PersistentSettings.getInstance().setAutoPromptEnabled(autoPromptFlagEnabled);
    }

    public void setAttachmentLimit(int attachmentsLimit) {
        // A session value, read back by getAttachmentLimit.
        SessionSettings.getInstance().setAttachmentLimit(attachmentsLimit);
    }

    public void setSessionTimeout(long timeOutMillis) {
        PersistentSettings.getInstance().setTimeoutMillis(timeOutMillis);
    }

    public Runnable getDismissHandler() {
        return SessionSettings.getInstance().getDismissHandler();
    }

    public void setHelpText(String helpText) {
        PersistentSettings.getInstance().setHelpText(helpText);
    }

    public void setDarkThemeEnabled(boolean enabled) {
        PersistentSettings.getInstance().setDarkThemeEnabled(enabled);
    }

    public boolean isRecordingEnabled() {
        // Reads the persistent audio recording flag, the one setAudioRecordingEnabled writes.
        return PersistentSettings.getInstance().isAudioRecordingEnabled();
    }

    public void setDescriptionMaxLength(int descriptionMaxLength) {
        // This facade has only a setter for the description length limit; the value is kept by the
        // session store.
        SessionSettings.getInstance().setDescriptionMaxLength(descriptionMaxLength);
    }

    public void setLastInvocationTime(long lastSeenTime) {
        // Stores the value that getLastInvocationTime, getLastInvocationDate and the deprecated
        // getLastSeenTime all read.
        PersistentSettings.getInstance().setLastInvocationTime(lastSeenTime);
    }

    public boolean isLocationEnabled() {
        return PersistentSettings.getInstance().isLocationEnabled();
    }

    public void setLocationEnabled(boolean locationEnabled) {
        PersistentSettings.getInstance().setLocationEnabled(locationEnabled);
    }

    public OnSdkInvokedCallback getOnSdkInvokedCallback() {
        return SessionSettings.getInstance().getOnSdkInvokedCallback();
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        PersistentSettings.getInstance().setPrivacyPolicy(privacyPolicy);
    }

    public Date getLastInvocationDate() {
        // Wraps the stored millisecond time in a Date; a stored 0 gives the Unix epoch.
        return new Date(PersistentSettings.getInstance().getLastInvocationTime());
    }

    public long getLastInvocationTime() {
        return PersistentSettings.getInstance().getLastInvocationTime();
    }

    public long getStartTime() {
        return PersistentSettings.getInstance().getStartTime();
    }

    public void setStartTime(long startTime) {
        PersistentSettings.getInstance().setStartTime(startTime);
    }

    public OnSdkDismissedCallback getOnSdkDismissedCallback() {
        return SessionSettings.getInstance().getOnSdkDismissedCallback();
    }

    /**
     * Set App Identifier
     */
    public void setAppIdentifier(String appIdentifier) {
        PersistentSettings.getInstance().setAppIdentifier(appIdentifier);
    }

    public void setUserDataEnabled(boolean userDataFlagEnabled) {
        PersistentSettings.getInstance().setUserDataEnabled(userDataFlagEnabled);
    }

    public void setSyncInterval(long syncInterval) {
        PersistentSettings.getInstance().setSyncInterval(syncInterval);
    }

    public Runnable getCompletionHandler() {
        return SessionSettings.getInstance().getCompletionHandler();
    }

    public void addTag(String tag) {
        SessionSettings.getInstance().addTag(tag);
    }

    /**
     * To Set whether notification will be shown upon new conversation
     *
     * @param notificationEnabled notificationEnabled
     */
    public void setInAppNotificationEnabled(boolean notificationEnabled) {
        PersistentSettings.getInstance().setInAppNotificationEnabled(notificationEnabled);
    }

    public String getSdkToken() {
        return PersistentSettings.getInstance().getSdkToken();
    }

    public void removeTag(String tag) {
        SessionSettings.getInstance().removeTag(tag);
    }

    public long getSyncInterval() {
        return PersistentSettings.getInstance().getSyncInterval();
    }

    public void setChatEnabled(boolean chatEnabled) {
        // Disabling chat first disables in-app notifications as well; enabling chat leaves the
        // notification setting as it was.
        if (!chatEnabled)
            PersistentSettings.getInstance().setInAppNotificationEnabled(chatEnabled);

        PersistentSettings.getInstance().setChatEnabled(chatEnabled);
    }

    public void setUserName(String userName) {
        PersistentSettings.getInstance().setUserName(userName);
    }

    public void setConsoleLogEnabled(boolean consoleLogEnabled) {
        PersistentSettings.getInstance().setConsoleLogEnabled(consoleLogEnabled);
    }

    public void clearCachedReports() {
        SessionSettings.getInstance().clearCachedReports();
    }

    public void setSdkToken(String sdkToken) {
        // The SDK token is a persistent value separate from the app token set by setAppToken.
        PersistentSettings.getInstance().setSdkToken(sdkToken);
    }

    public void setUserStepsEnabled(boolean userStepFlagEnabled) {
        PersistentSettings.getInstance().setUserStepsEnabled(userStepFlagEnabled);
    }

    /**
     * Get Added Attachment to be added to the report
     *
     * @return Linked hash map with attachment uri and type
     */
    public LinkedHashMap<Uri, String> getAttachments() {
        return SessionSettings.getInstance().getAttachments();
    }

    public void setVideoRecordingEnabled(boolean videoRecordingEnabled) {
        PersistentSettings.getInstance().setVideoRecordingEnabled(videoRecordingEnabled);
    }

    public String getAppName() {
        return PersistentSettings.getInstance().getAppName();
    }

    public void setAttachmentsEnabled(boolean attachmentsFlagEnabled) {
        PersistentSettings.getInstance().setAttachmentsEnabled(attachmentsFlagEnabled);
    }

    public boolean isNetworkLoggingEnabled() {
        return PersistentSettings.getInstance().isNetworkLoggingEnabled();
    }

    public String getUserName() {
        return PersistentSettings.getInstance().getUserName();
    }

    /**
     * Enable or disable screen shots
     *
     * @param screenshotEnabled boolean
     */
    public void setScreenshotEnabled(boolean screenshotEnabled) {
        PersistentSettings.getInstance().setScreenshotEnabled(screenshotEnabled);
    }

    public void setRepeatedBugEnabled(boolean repetitiveBugFlagEnabled) {
        // The repeated-bug flag goes to the session store, while most other feature flags here are
        // persistent.
        SessionSettings.getInstance().setRepeatedBugEnabled(repetitiveBugFlagEnabled);
    }

    public boolean isCategoriesEnabled() {
        // Decided by the session store; this facade has no setter for it.
        return SessionSettings.getInstance().isCategoriesEnabled();
    }

    public InvocationState getInvocationState() {
        return SessionSettings.getInstance().getInvocationState();
    }

    public void setAudioRecordingEnabled(boolean audioRecordingEnabled) {
        PersistentSettings.getInstance().setAudioRecordingEnabled(audioRecordingEnabled);
    }

    public void setNetworkLoggingEnabled(boolean networkLoggingEnabled) {
        PersistentSettings.getInstance().setNetworkLoggingEnabled(networkLoggingEnabled);
    }

    public boolean hasActiveState() {
        // True when the session's invocation state reports bug reporting, feedback or chat as
        // active. Each check fetches the state again, and the || chain stops at the first true.
        return SessionSettings.getInstance().getInvocationState().isBugReportingActive() ||
                SessionSettings.getInstance().getInvocationState().isFeedbackActive() ||
                SessionSettings.getInstance().getInvocationState().isChatActive() ||
                SessionSettings.getInstance().getInvocationState().isChatActive();
    }

    public void setVerboseLogging(boolean verboseFlag) {
        PersistentSettings.getInstance().setVerboseLogging(verboseFlag);
    }
}
