/*
 * Declares a message callback and a navigation callback that receives the
 * RegisterSuccessResponse.Entity.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.response.RegisterSuccessResponse;

public interface IRegisterSecondAty {

    void jumpRegisterFinishAty(RegisterSuccessResponse.Entity entity);

    void showMessage(String message);
}
