/*
 * Extends ScrollView so that it tells one registered listener whether the view has scrolled to the
 * top, the bottom or the middle of its content.
 */
package com.instabug.survey.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class InstabugScrollView extends ScrollView{

    ScrollListener scrollListener;

    public InstabugScrollView(Context context) {
        super(context);
    }

    public InstabugScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstabugScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // diff is the gap between the last child's bottom and the visible bottom. For example, a
        // child bottom of 1500, height 1000 and scrollY 500 give 0, which is the bottom.
        int diff = (getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY()));
        // Bottom is checked before top, so content no taller than the view reports bottom, not
        // top.
        if ( diff == 0 && scrollListener != null) {
            scrollListener.onScrollBottom();
        }else if(getScrollY() == 0 && scrollListener != null){
            scrollListener.onScrollTop();
        }else if(diff > 0 && scrollListener != null){
            scrollListener.onScrollMiddle();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(ScrollListener listener){
        this.scrollListener = listener;
    }

    public interface ScrollListener{

        void onScrollTop();

        void onScrollBottom();

        void onScrollMiddle();
    }
}
