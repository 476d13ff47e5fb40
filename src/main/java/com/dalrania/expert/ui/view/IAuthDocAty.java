/*
 * Declares callbacks for a query result, an upload success, an upload error and a plain message.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.response.QueryAuthResponse;

public interface IAuthDocAty {
    void querySuccess(QueryAuthResponse response);

    void uploadSuccess();

    void showMessage(String message);

    void uploadError(String error);



}
