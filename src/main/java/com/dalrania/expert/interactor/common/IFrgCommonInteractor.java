/*
 * Adds pager fragment classes, their titles and circle points to the cancel contract.
 */
package com.dalrania.expert.interactor.common;

 public interface IFrgCommonInteractor extends ICommonInteractor {

    public Class[] getPagerFragments();

    public String[] getTitles();


    void getAllCirclePoints();
}
