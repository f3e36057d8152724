/*
 * Declares an empty final class that has no members.
 */
package com.zy.gamapp.helper;

public final class PlaceholderHelper2 {
}
