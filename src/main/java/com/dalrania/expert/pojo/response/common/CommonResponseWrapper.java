/*
 * Extends the library's CommonResponse with a public message string field.
 */
package com.dalrania.expert.pojo.response.common;

import com.dalrania.library.bean.CommonResponse;

// 请求返回包装类

public class CommonResponseWrapper extends CommonResponse {

    public String message;

}
