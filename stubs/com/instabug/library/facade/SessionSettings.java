// Stand-in for the Instabug SDK's session settings store: values kept in memory for the running
// process; init() starts a fresh session.
package com.instabug.library.facade;

import android.content.Context;
import android.net.Uri;

import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.OnSdkDismissedCallback;
import com.instabug.library.OnSdkInvokedCallback;
import com.instabug.library.bugreporting.model.ReportCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SessionSettings {
    private static SessionSettings instance;

    private final LinkedHashMap<Uri, String> attachments = new LinkedHashMap<>();
    private List<ReportCategory> reportCategories = new ArrayList<>();
    private final ArrayList<String> tags = new ArrayList<>();
    private int attachmentLimit;
    private int primaryColor;
    private int invocationCount;
    private int descriptionMaxLength;
    private Runnable completionHandler;
    private Runnable dismissHandler;
    private Runnable invocationHandler;
    private InstabugCustomTextPlaceHolder customTextPlaceHolder;
    private OnSdkDismissedCallback onSdkDismissedCallback;
    private OnSdkInvokedCallback onSdkInvokedCallback;
    private Locale locale;
    private boolean multiSelectEnabled;
    private boolean repeatedBugEnabled;
    private InvocationState invocationState = new InvocationState(false, false, false);

    public static void init() {
        instance = new SessionSettings();
    }

    /** A session starts on first use when init() has not run yet. */
    public static SessionSettings getInstance() {
        if (instance == null)
            init();
        return instance;
    }

    public void addAttachment(Uri uri, String type) { attachments.put(uri, type); }
    public LinkedHashMap<Uri, String> getAttachments() { return attachments; }
    /** The report that would carry the session's attachments is dropped with them. */
    public void clearCachedReports() { attachments.clear(); }

    public void addReportCategory(ReportCategory category) { reportCategories.add(category); }
    public List<ReportCategory> getReportCategories() { return reportCategories; }
    public void setReportCategories(List<ReportCategory> categories) { reportCategories = new ArrayList<>(categories); }
    public void resetCategories() { reportCategories.clear(); }
    public boolean isCategoriesEnabled() { return !reportCategories.isEmpty(); }
    /** Picking a category is SDK UI the stand-in does not have, so none is selected. */
    public ReportCategory getSelectedCategory() { return null; }

    public void addTag(String tag) { tags.add(tag); }
    public void removeTag(String tag) { tags.remove(tag); }
    public void setTags(String... newTags) { tags.clear(); tags.addAll(Arrays.asList(newTags)); }
    public ArrayList<String> getTags() { return tags; }

    public int getAttachmentLimit() { return attachmentLimit; }
    public void setAttachmentLimit(int limit) { attachmentLimit = limit; }
    public int getPrimaryColor() { return primaryColor; }
    public void setPrimaryColor(int color) { primaryColor = color; }
    public int getInvocationCount() { return invocationCount; }

    /** Called by Instabug.invoke(): counts the invocation and runs the invocation handler, if set. */
    public void onInvoked() {
        invocationCount++;
        if (invocationHandler != null)
            invocationHandler.run();
    }
    public void setDescriptionMaxLength(int length) { descriptionMaxLength = length; }

    public Runnable getCompletionHandler() { return completionHandler; }
    public void setCompletionHandler(Runnable handler) { completionHandler = handler; }
    public Runnable getDismissHandler() { return dismissHandler; }
    public void setDismissHandler(Runnable handler) { dismissHandler = handler; }
    public Runnable getInvocationHandler() { return invocationHandler; }
    public void setInvocationHandler(Runnable handler) { invocationHandler = handler; }

    public InstabugCustomTextPlaceHolder getCustomTextPlaceHolder() { return customTextPlaceHolder; }
    public void setCustomTextPlaceHolder(InstabugCustomTextPlaceHolder placeHolder) { customTextPlaceHolder = placeHolder; }
    public OnSdkDismissedCallback getOnSdkDismissedCallback() { return onSdkDismissedCallback; }
    public void setOnSdkDismissedCallback(OnSdkDismissedCallback callback) { onSdkDismissedCallback = callback; }
    public OnSdkInvokedCallback getOnSdkInvokedCallback() { return onSdkInvokedCallback; }
    public void setOnSdkInvokedCallback(OnSdkInvokedCallback callback) { onSdkInvokedCallback = callback; }

    /** No welcome message is configured in the stand-in. */
    public String getWelcomeMessage() { return null; }

    /** The locale set for the SDK, else the one the context's resources use. */
    public Locale getLocale(Context context) {
        return locale != null ? locale : context.getResources().getConfiguration().locale;
    }
    public void setLocale(Locale locale) { this.locale = locale; }

    public boolean isMultiSelectEnabled() { return multiSelectEnabled; }
    public void setMultiSelectEnabled(boolean enabled) { multiSelectEnabled = enabled; }
    public void setRepeatedBugEnabled(boolean enabled) { repeatedBugEnabled = enabled; }

    public InvocationState getInvocationState() { return invocationState; }
    public void setInvocationState(InvocationState state) { invocationState = state; }
    public void resetInvocationState() { invocationState = new InvocationState(false, false, false); }
}
