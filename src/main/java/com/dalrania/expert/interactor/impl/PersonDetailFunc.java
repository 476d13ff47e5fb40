/*
 * Singleton RxJava Func1 that casts its argument to AccountBean.PersonDetailInfo and returns
 * whatever MyFrgInteractor.isNotNull reports for it; getInstance always hands out the one shared
 * instance.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.pojo.model.AccountBean;

import rx.functions.Func1;

final class PersonDetailFunc implements Func1 {
    private static final PersonDetailFunc INSTANCE = new PersonDetailFunc();

    private PersonDetailFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        AccountBean.PersonDetailInfo personDetailInfo = (AccountBean.PersonDetailInfo) o;
        return MyFrgInteractor.isNotNull(personDetailInfo);
    }
}
