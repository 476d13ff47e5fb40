/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.dalrania.library.bean;

public class TestEvent {
}
