/*
 * Drives the panels of a content screen (loading indicator, content, no-content and error) for a
 * host that supplies its presenter, view state and content view through a callback. onViewCreated
 * must run first: it reads those three from the callback, looks up the other panels by id and
 * wires pull-to-refresh and the retry button to presenter.updateContent(). Each public ContentView
 * method switches the panels through a protected set...Visible helper and then records the
 * matching state in the view state, which also holds the content. Most panels are null-checked so
 * a layout may omit them; the content view is not.
 */
package com.garrorel.mosbyui.base.content.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrorel.mosbyui.R;
import com.garrorel.mosbyui.base.content.ContentPresenter;
import com.garrorel.mosbyui.base.content.ContentView;
import com.garrorel.mosbyui.base.content.ContentViewState;
import com.garrorel.mosbyui.utils.AnimationUtils;
import com.garrorel.mosbyui.utils.SwipeRefreshLayoutUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentViewDelegate<C, V extends ContentView<C>> implements ContentView<C> {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private ContentViewDelegateCallback<C, V> callback;

    public ContentViewDelegate(ContentViewDelegateCallback<C, V> callback) {
        this.callback = callback;
    }

    private View loadingView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noContentView;
    View contentView;
    private View errorView;
    private TextView errorMessageTextView;
    private Button retryButton;

    private ContentPresenter presenter;

    private ContentViewState<C, V> viewState;

    /**
     * Decides how loading is shown: a refresh over existing content, or a full-screen loader when
     * there is nothing to keep on screen.
     */
    private boolean contentExists() {
        return viewState.anyContentExists();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = callback.getPresenter();
        // The host's view state must be a ContentViewState, or this cast throws.
        viewState = (ContentViewState<C, V>) callback.getViewState();

        loadingView = view.findViewById(R.id.loading_progress_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        noContentView = view.findViewById(R.id.no_content_linear_layout);
        errorView = view.findViewById(R.id.error_linear_layout);
        errorMessageTextView = (TextView) view.findViewById(R.id.error_message_text_view);
        retryButton = (Button) view.findViewById(R.id.retry_button);
        // The content view comes from the callback rather than from a fixed id, so the host
        // chooses which view it is.
        contentView = callback.getContentView();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh and the retry button both start the same presenter reload.
                    presenter.updateContent();
                }
            });
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.updateContent();
                }
            });
        }
    }

    @Override
    public void setContent(C content) {
        // Only stores the content; no panel changes until setLoaded, setNoContent or an error call
        // follows.
        viewState.setContent(content);
    }

    protected void setContentVisible() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            // Hides the spinner that setRefreshingVisible starts while content is already shown;
            // the other two helpers do the same.
            SwipeRefreshLayoutUtils.setRefreshing(swipeRefreshLayout, false);
        }
        AnimationUtils.fadeIn(contentView);
        if (noContentView != null) {
            noContentView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void setErrorViewVisible() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            SwipeRefreshLayoutUtils.setRefreshing(swipeRefreshLayout, false);
        }
        contentView.setVisibility(View.GONE);
        if (noContentView != null) {
            noContentView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            AnimationUtils.fadeIn(errorView);
        }
    }

    @Override
    public void setGenericErrorWithRetry(@StringRes int messageResId) {
        // Resolves the resource through the content view's context and then takes the same path as
        // the String overload.
        setGenericErrorWithRetry(contentView.getContext().getString(messageResId));
    }

    @Override
    public void setGenericErrorWithRetry(String message) {
        // The message is set before the error panel fades in, so it never shows stale text.
        errorMessageTextView.setText(message);
        setErrorViewVisible();
        viewState.setStateShowGenericErrorWithRetry(message);
    }

    @Override
    public void setLoaded() {
        setContentVisible();
        viewState.setStateShowContent();
    }

    @Override
    public void setLoadingInProgress() {
        setRefreshingVisible();
        viewState.setStateShowLoading();
    }

    @Override
    public void setNoContent() {
        setNoContentVisible();
        viewState.setStateShowNoContent();
    }

    protected void setNoContentVisible() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            SwipeRefreshLayoutUtils.setRefreshing(swipeRefreshLayout, false);
        }
        contentView.setVisibility(View.GONE);
        if (noContentView != null) {
            AnimationUtils.fadeIn(noContentView);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void setRefreshingVisible() {
        // With content already loaded, only the swipe spinner turns on and the content stays
        // visible. On a first load, the full loader replaces the content and swipe is disabled, so
        // a pull can't start a second load meanwhile; any of the other three helpers enables it
        // again.
        if (contentExists()) {
            if (swipeRefreshLayout != null) {
                SwipeRefreshLayoutUtils.setRefreshing(swipeRefreshLayout, true);
            }
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            contentView.setVisibility(View.GONE);

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        if (noContentView != null) {
            noContentView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
