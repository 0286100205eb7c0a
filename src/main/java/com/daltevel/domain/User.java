/*
 * Declares User, a class with no fields or methods.
 */
package com.daltevel.domain;

public class User {
}
