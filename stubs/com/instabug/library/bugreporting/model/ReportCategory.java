// Stand-in for the Instabug SDK's report category: a label and an icon.
package com.instabug.library.bugreporting.model;

public class ReportCategory {
    private String label;
    private int icon;

    /** A new, empty category. */
    public static ReportCategory getInstance() {
        return new ReportCategory();
    }

    public ReportCategory withLabel(String label) {
        this.label = label;
        return this;
    }

    public ReportCategory withIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
