package com.melrodor.melrodor.di;

/**
 * Implemented by the objects that own a Dagger component (the application and each activity).
 */
public interface ComponentProvider<T> {
    T getComponent();

    void setComponent(T component);
}
