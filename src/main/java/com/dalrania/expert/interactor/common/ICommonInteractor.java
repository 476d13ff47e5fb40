/*
 * Declares cancelRequest, the one method every interactor exposes for cancelling its pending work.
 */
package com.dalrania.expert.interactor.common;

public interface ICommonInteractor {

    void cancelRequest();
}
