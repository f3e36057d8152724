package com.zy.gamapp.family;

import java.util.List;

/** The server's welcome / blessing texts of a family chat (the first is sent). */
public class FamilyWelComeText {
    private List<String> texts;

    public List<String> getTexts() {
        return texts;
    }
}
