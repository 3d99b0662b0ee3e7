package com.jakewharton.rxbinding2.support.v7.recyclerview.kotlin;

public final class R {
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755021;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361957;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361958;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361959;
    }

    public static final class attr {
        public static final int layoutManager = 2130772264;
        public static final int reverseLayout = 2130772266;
        public static final int spanCount = 2130772265;
        public static final int stackFromEnd = 2130772267;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{
                16842948,
                16842993,
                2130772264,
                2130772265,
                2130772266,
                2130772267
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
