/*
 * Holds a host string and a log flag.
 */
package com.dalrania.expert.pojo.model;

public class InitBean {

    public String host;
    public boolean log;

}
