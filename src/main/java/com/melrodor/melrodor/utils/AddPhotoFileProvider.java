/*
 * Subclasses FileProvider unchanged, inheriting all of its behaviour.
 */
package com.melrodor.melrodor.utils;

import androidx.core.content.FileProvider;

public class AddPhotoFileProvider extends FileProvider {
}
