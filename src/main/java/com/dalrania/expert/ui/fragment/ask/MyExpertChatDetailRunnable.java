/*
 * Holds a MyExpertFragment and a position so that run later calls openChatDetail with that
 * position. The constructor is private, so create is the only way to build one.
 */
package com.dalrania.expert.ui.fragment.ask;

final class MyExpertChatDetailRunnable
        implements java.lang.Runnable {

    private final MyExpertFragment fragment;

    private final int position;

    private MyExpertChatDetailRunnable(MyExpertFragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {

        fragment.openChatDetail(this.position);
    }

    public static java.lang.Runnable create(MyExpertFragment fragment, int position) {

        return new MyExpertChatDetailRunnable(fragment, position);
    }
}
