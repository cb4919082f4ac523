/*
 * Represents one node in a tree of locations, with an id, name, optional map point, spell text and
 * a list of child nodes of the same type. getShowName overrides StateModel to return the name. A
 * whole subtree travels through one Parcel: children are written with writeTypedList and rebuilt
 * recursively through CREATOR, so write and read orders must stay identical.
 */
package com.jalrarix.rent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.jalrarix.rent.ui.activity.home.model.StateModel;

import java.util.ArrayList;

public class AreaLocationModel extends StateModel implements Parcelable {

    /**
     * Public fields with no accessors; both are parcelled first, ahead of the string fields.
     */
    public int type;
    public int childSize;
    /**
     * parentId and id start as empty strings rather than null, so a new node prints and parcels ""
     * for them until they are set.
     */
    private String parentId = "";
    private String parentName;
    private String id = "";
    private String name;
    private LatLng latLng;
    private String spell;
    private ArrayList<AreaLocationModel> child;

    public AreaLocationModel() {

    }

    @Override
    public String getShowName() {
        return name;
    }

    public ArrayList<AreaLocationModel> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setChild(ArrayList<AreaLocationModel> child) {
        this.child = child;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Leaves out parentName, spell and child, so logging a node never walks its subtree.
     */
    @Override
    public String toString() {
        return "AreaLocationModel{" +
                "type=" + type +
                ", childSize=" + childSize +
                ", parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", latLng=" + latLng +
                '}';
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * This order defines the format the Parcel constructor reads back. writeTypedList writes a
     * count and then each child's own writeToParcel, flattening deep trees recursively; a null
     * child list is marked so it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.childSize);
        dest.writeString(this.parentId);
        dest.writeString(this.parentName);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.spell);
        dest.writeTypedList(this.child);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AreaLocationModel(Parcel in) {
        this.type = in.readInt();
        this.childSize = in.readInt();
        this.parentId = in.readString();
        this.parentName = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        // LatLng's class loader is passed so readParcelable can locate LatLng's own creator.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.spell = in.readString();
        // Rebuilds each child with this class's CREATOR, recursing through the subtree; the result
        // is a new ArrayList, or null if null was written.
        this.child = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<AreaLocationModel> CREATOR = new Parcelable.Creator<AreaLocationModel>() {
        @Override
        public AreaLocationModel createFromParcel(Parcel source) {
            return new AreaLocationModel(source);
        }

        @Override
        public AreaLocationModel[] newArray(int size) {
            return new AreaLocationModel[size];
        }
    };
}
