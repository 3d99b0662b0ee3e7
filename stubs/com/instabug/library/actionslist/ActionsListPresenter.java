// Stand-in for the Instabug SDK's presenter of the actions list; the list's view does all the work.
package com.instabug.library.actionslist;

public class ActionsListPresenter {
    private final ActionsListContract.ActionsListView view;

    public ActionsListPresenter(ActionsListContract.ActionsListView view) {
        this.view = view;
    }
}
