package com.zy.gamapp.helper;

/**
 * Empty final class that declares no fields, methods or constructors.
 */
public final class PlaceholderHelper {
}
