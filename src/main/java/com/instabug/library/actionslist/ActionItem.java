/*
 * Holds one entry of an actions list: a title, an optional drawable resource id, and an Rx
 * Observable that does the entry's work once something subscribes to it.
 */
package com.instabug.library.actionslist;

import rx.Observable;

public class ActionItem {

    private String title;
    /**
     * This is boxed so that null can mean "no icon". The setter takes an int, so once an icon is
     * set it cannot be cleared back to null.
     */
    private Integer iconRes;
    private Observable<ActionItem> action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Observable<ActionItem> getAction() {
        return action;
    }

    public void setAction(Observable<ActionItem> action) {
        this.action = action;
    }
}
