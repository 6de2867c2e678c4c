/*
 * Constant keys for passing extra arguments: most name a single value such as a URL, search term,
 * comment, cookbook, recipe or page, and the ARG_ADD_* group names pending actions such as adding
 * a comment, like, rating or follow. Callers share these strings so the writing and reading sides
 * use the same key.
 */
package com.melrodor.melrodor.utils;

public class ArgExtras {
    /**
     * Additional Arguments flag
     */
    public final static String ARG_URL = "arg:url";
    /**
     * Only the first two keys carry the "arg:" prefix; the others are bare words.
     */
    public final static String ARG_SEARCH = "arg:search";
    public final static String ARG_COMMENT = "comment";
    public final static String ARG_REPLY = "reply";
    public final static String ARG_STARTED_BY_PUSH = "startedByPush";
    public final static String ARG_REQ_CODE = "requestCode";
    public final static String ARG_IS_SITE = "isSite";
    public final static String ARG_COMMENT_ID = "replyId";
    public final static String ARG_REPLY_VIEW_ALL = "replyAll";
    public final static String ARG_WISH_SAVE = "isSite";

    public final static String ARG_SAVE_COOKBOOK_FRAG = "saveCookBook";
    public static final String ARG_COOKBOOK_ID = "cookbookId";
    public static final String ARG_COOKBOOK_NAME = "cookbookName";
    public static final String ARG_REPLY_VIEW_ALL_PAGE = "page";
    public static final String ARG_RECIPE_ID = "recipeId";
    public static final String ARG_PUSH = "signedId";
    public static final String ARG_RECIPE = "recipe";

    public static final String ARG_ADD_COMMENT_FRAG = "addComment";
    public static final String ARG_ADD_COMMENT_LIKE_FRAG = "addLike";
    public static final String ARG_ADD_RATE = "addRate";
    public static final String ARG_ADD_FOLLOW = "addFollow";
    public static final String ARG_ADD_LIKE = "addRecipeLike";

    /**
     * Mixed-case values, unlike the lower-case keys above.
     */
    public static final String RECIPE_COMMENT = "RecipeComment";
    public static final String RECIPE_COMMENT_LIKE = "RecipeCommentLike";
    public static final String RECIPE_COMMENT_REPLY = "RecipeCommentReply";
}
