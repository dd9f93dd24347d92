/*
 * Two-level category tree. A parent CategoriesBean holds its ChildBean children, and only the
 * children are Parcelable, so a single child can be put into fragment arguments.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The good-things categories: each parent category with its child categories.
 */
public class ThingsCategoryBean {

    /**
     * Null until it is filled from the answer, because there is no initializer or setter.
     */
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        private String id;
        private String name;
        /**
         * As an ArrayList of Parcelables it can be passed to Bundle.putParcelableArrayList as is.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /**
         * A child category; it travels in fragment arguments.
         */
        public static class ChildBean implements Parcelable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                // 0 because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order (id, then name) must match the read order in CREATOR; changing
                // one without the other swaps the fields.
                dest.writeString(id);
                dest.writeString(name);
            }

            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel source) {
                    // Rebuilds the bean by reading the strings back in the order writeToParcel
                    // wrote them.
                    ChildBean bean = new ChildBean();
                    bean.id = source.readString();
                    bean.name = source.readString();
                    return bean;
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };
        }
    }
}
