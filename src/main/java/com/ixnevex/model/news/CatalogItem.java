/*
 * Holds a catalog's name, type and id as strings and parcels them field by field. writeToParcel
 * and CREATOR must keep the same order, catname, catalog_type, catid, because a Parcel stores bare
 * values with no names. Adding a field means changing both, in matching positions.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/** A catalog (column) of the CMS that articles belong to. */
public class CatalogItem implements Parcelable {
    private String catname, catalog_type, catid;

    /**
     * CREATOR builds items through this no-arg constructor and then fills the fields.
     */
    public CatalogItem() {
    }

    public String getCatname() { return catname; }
    public void setCatname(String catname) { this.catname = catname; }
    public String getCatalog_type() { return catalog_type; }
    public void setCatalog_type(String catalog_type) { this.catalog_type = catalog_type; }
    public String getCatid() { return catid; }
    public void setCatid(String catid) { this.catid = catid; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and come back as null.
        dest.writeString(catname);
        dest.writeString(catalog_type);
        dest.writeString(catid);
    }

    public static final Creator<CatalogItem> CREATOR = new Creator<CatalogItem>() {
        @Override
        public CatalogItem createFromParcel(Parcel in) {
            // Fields are assigned directly, in the order they were written.
            CatalogItem item = new CatalogItem();
            item.catname = in.readString();
            item.catalog_type = in.readString();
            item.catid = in.readString();
            return item;
        }

        @Override
        public CatalogItem[] newArray(int size) {
            return new CatalogItem[size];
        }
    };
}
