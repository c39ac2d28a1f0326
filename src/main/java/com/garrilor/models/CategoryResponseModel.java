/*
 * A shop category with its id, name, image and product count, read through getters. Only the id
 * and name travel through a Parcel. writeToParcel writes them in a fixed order, and the Parcel
 * constructor reads them back in that same order. A copy rebuilt from a Parcel therefore has a
 * null image and a productCount of 0.
 */
package com.garrilor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the shop. It travels in fragment arguments, hence Parcelable.
 */
public class CategoryResponseModel implements Parcelable {
    private String categoryId;
    private String name;
    // list answers only; not carried in the parcel
    private ImageModel image;
    /**
     * Not written to the Parcel, so it reads 0 after unparcelling.
     */
    private int productCount;

    public CategoryResponseModel(String categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * Reads must follow writeToParcel's order: the id first, then the name.
     */
    protected CategoryResponseModel(Parcel in) {
        categoryId = in.readString();
        name = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public ImageModel getImage() {
        return image;
    }

    public int getProductCount() {
        return productCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryResponseModel> CREATOR = new Creator<CategoryResponseModel>() {
        @Override
        public CategoryResponseModel createFromParcel(Parcel in) {
            return new CategoryResponseModel(in);
        }

        @Override
        public CategoryResponseModel[] newArray(int size) {
            return new CategoryResponseModel[size];
        }
    };
}
