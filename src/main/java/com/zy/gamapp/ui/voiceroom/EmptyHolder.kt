/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.zy.gamapp.ui.voiceroom

class EmptyHolder
