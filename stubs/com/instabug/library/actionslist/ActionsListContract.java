// Stand-in for the Instabug SDK's contract between the actions list and its presenter.
package com.instabug.library.actionslist;

public interface ActionsListContract {
    interface ActionsListView {
    }
}
