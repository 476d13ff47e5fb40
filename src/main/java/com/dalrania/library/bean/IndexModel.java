/*
 * Holds a name set by the constructor and a separate topc string.
 */
package com.dalrania.library.bean;

public class IndexModel {

    public String topc;
    public String name;

    public IndexModel(String airPortName) {
        this.name = airPortName;
    }
}
