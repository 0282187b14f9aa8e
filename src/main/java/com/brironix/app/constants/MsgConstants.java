/*
 * Declares a public class with no fields or methods.
 */
package com.brironix.app.constants;

public class MsgConstants {

}
