/*
 * Describes one mini game by a name, a description, an icon address and a background address, all
 * text and read-only through getters.
 */
package com.zy.gamapp.model.responseBean;

public class FamilyMiniGameConf {
    private String name;
    private String description;
    private String iconUrl;
    private String bgUrl;

    public String getName() { return name; }

    public String getDescription() { return description; }

    public String getIconUrl() { return iconUrl; }

    public String getBgUrl() { return bgUrl; }
}
