/*
 * Start-up and request-cancel hooks for a presenter.
 */
package com.dalrania.expert.presenter.common;

public interface ICommonPresenter {

    void initialized();

    void cancelRequest();
}
