package com.zy.gamapp.helper;

/** A popup that takes part in a {@link DialogTurnHelper} chain. */
public interface HelperSettable {
    void setHelper(DialogTurnHelper helper);
}
