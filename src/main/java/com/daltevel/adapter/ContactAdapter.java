/*
 * Declares ContactAdapter, a class with no fields or methods.
 */
package com.daltevel.adapter;

public class ContactAdapter {
}
