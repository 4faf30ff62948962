/*
 * Static link to the running Main activity, set and cleared by Main.
 */
package com.cyrefen.break3d;

public class GameHelper {
    public static Main mainActivity;
}
