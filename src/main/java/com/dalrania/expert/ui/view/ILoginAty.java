/*
 * Declares four callbacks: a code animation, a message, navigation and a frozen notice.
 */
package com.dalrania.expert.ui.view;

public interface ILoginAty {
    void playGetCodeAnim();

    void showMessage(String message);

    void jumpMainAty();

    void showFrozenNotify(String freeze_reason);

}
