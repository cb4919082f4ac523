package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * A search suggestion. type: 2 community, 4 metro station, 6 plate (parent_id is its district),
 * other values a keyword.
 */
public class SearchNewModel implements Serializable {
    /**
     * Section title shown above the first row of a type
     */
    public String typeTitle;
    /**
     * 0 shows the tag and count, 1 hides them
     */
    public int viewType;

    private int id;
    private String name;
    private String address;
    private int type;
    private String parent_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
