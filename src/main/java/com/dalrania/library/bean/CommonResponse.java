/*
 * Base type whose numeric code the API callbacks check before success.
 */
package com.dalrania.library.bean;

public class CommonResponse {

    public long code;

}
