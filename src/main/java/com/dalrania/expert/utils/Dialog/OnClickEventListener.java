package com.dalrania.expert.utils.Dialog;

/**
 * Confirm callback of the income input dialogs.
 */
public interface OnClickEventListener {

    /**
     * @param value what was typed (the amount, or the pay password)
     */
    void sureClick(String value);
}
