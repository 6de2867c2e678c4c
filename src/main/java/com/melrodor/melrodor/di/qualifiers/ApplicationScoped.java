/*
 * Runtime-retained scope; bindings marked with it get one instance per annotated component.
 */
package com.melrodor.melrodor.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScoped {}
