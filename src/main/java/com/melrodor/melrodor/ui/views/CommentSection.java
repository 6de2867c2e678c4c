/*
 * Declares an empty class with no fields or methods.
 */
package com.melrodor.melrodor.ui.views;

public class CommentSection {
}
