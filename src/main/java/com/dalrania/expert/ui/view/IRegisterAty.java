/*
 * Declares callbacks for a code animation, a message and navigation to the second registration
 * screen.
 */
package com.dalrania.expert.ui.view;

public interface IRegisterAty {
    void playGetCodeAnim();

    void showMessage(String message);

    void jumpRegisterSecondAty();
}
