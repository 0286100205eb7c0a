/*
 * Declares Sidebar, a class with no fields or methods.
 */
package com.daltevel.widget;

public class Sidebar {
}
