// Stand-in for the Instabug SDK's older bug category: a label and an icon.
package com.instabug.library.model;

public class BugCategory {
    private final String label;
    private final int icon;

    public BugCategory(String label, int icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() { return label; }

    public int getIcon() { return icon; }
}
