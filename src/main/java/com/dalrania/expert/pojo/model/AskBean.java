/*
 * Holds a single title string for a question and answer entry.
 */
package com.dalrania.expert.pojo.model;

/**
 * 问答数据处理
 */
public class AskBean {

    public String title;


    public AskBean(String title) {
        this.title = title;
    }

}
