/*
 * Holds one A/B test as a name and a chosen variation value, which Gson maps to the JSON keys name
 * and value. Subclasses override init to pick a value, getVariations to list the choices and
 * isDeviceCompatible to limit where the test runs. The base versions do nothing, return an empty
 * list and accept every session.
 */
package com.melrodor.melrodor.model.abtest;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Session;

import java.util.List;

/**
 * One AB test with name and value.
 */
public class ABTest {
    @SerializedName("name")
    protected String mName;

    @SerializedName("value")
    protected String mValue;

    public ABTest(String name) {
        mName = name;
    }

    public void init() {}

    public boolean isDeviceCompatible(Session session) {
        return true;
    }

    public List<String> getVariations() {
        List<String> list = Lists.newArrayList();
        return list;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ABTest)) { return false; }
        ABTest test = (ABTest) o;
        // Two tests are equal when their names match ignoring case, whatever their values, so a
        // list removal that uses equals finds a test by its name alone.
        return mName.equalsIgnoreCase(test.getName());
    }

    @Override
    public String toString() {
        return String.format("%s - %s", mName, mValue);
    }
}
