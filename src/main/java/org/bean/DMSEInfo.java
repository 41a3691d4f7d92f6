package org.bean;

/** A search engine the user can pick: its key (what is stored as the choice), name and icon address. */
public class DMSEInfo {
    public String key;
    public String name;
    public String iconUrl;
    /** The engine's search address, "%s" standing for the words. */
    public String searchUrl;
}
