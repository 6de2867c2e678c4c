package com.melrodor.melrodor.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodor.melrodor.model.exception.UnknownTypeException;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A proxy to the JSON object of a notification group.
 *
 * Without the "type" property the group is treated as {@link #TYPE_NONE}.
 */
public final class NotificationGroup {

    private static final String KEY_TYPE = "type";

    /**
     * getType returns this when the group is empty or has no "type" member.
     */
    public static final String TYPE_NONE = "com.melrodor.melrodor.model.NotificationGroup.TYPE_NONE";
    public static final String TYPE_UNKNOWN = "com.melrodor.melrodor.model.NotificationGroup.TYPE_UNKNOWN";

    // Known notification types (by this implementation)
    public static final String TYPE_COOKBOOK_SAVE = "CookbookSave";
    public static final String TYPE_RECIPE_SAVE = "RecipeSave";
    public static final String TYPE_USER_NEW_FOLLOWER = "UserNewFollower";
    public static final String TYPE_FOLLOWEE_RECIPE_SAVE = "FolloweeRecipeSave";
    public static final String TYPE_FOLLOWEE_STARTED_FOLLOWING = "FolloweeStartedFollowing";
    public static final String TYPE_FOLLOWEE_COOKBOOK_SAVE = "FolloweeCookbookSave";
    // NOTE: When adding new notification types we also have to consider updating the ALL_TYPES list.

    // all the group types that the Notification implementation "knows how to handle".
    public static final String[] ALL_TYPES = {
        TYPE_NONE,
        TYPE_COOKBOOK_SAVE,
        TYPE_RECIPE_SAVE,
        TYPE_USER_NEW_FOLLOWER,
        TYPE_FOLLOWEE_RECIPE_SAVE,
        TYPE_FOLLOWEE_STARTED_FOLLOWING,
        TYPE_FOLLOWEE_COOKBOOK_SAVE
    };

    private final JsonObject group;

    /**
     * Create a new instance.
     *
     * @param group - the group as a JSON object.
     */
    public NotificationGroup(JsonObject group) {
        this.group = group;
    }

    /**
     * Creates a new instance from the JSON string of a group.
     *
     * @param json - the JSON version of the group as a String
     */
    public NotificationGroup(String json){
        // Text that JsonUtils rejects leaves group null, and every accessor below treats a null
        // group as empty.
        if(JsonUtils.isNotJson(json)){
            this.group = null;
        } else {
            // The parsed text must be a JSON object. An array or a primitive fails in
            // getAsJsonObject.
            this.group = new JsonParser().parse(json).getAsJsonObject();
        }
    }

    /**
     * Falls back to TYPE_NONE when the group is empty or "type" is missing. Otherwise the raw
     * string is returned as sent, whether or not it is listed in ALL_TYPES.
     */
    public String getType() {
        if(!isEmpty()){
            if(group.has(KEY_TYPE)){
                final String type = group.get(KEY_TYPE).getAsString();
                if(!isUnknownType(type)){
                    report(type);
                }
                return type;
            }
        }
        return TYPE_NONE;
    }

    /**
     * Determine if there is recognized or unknown type set on this object
     *
     * @param type to validate
     * @return - <code>true</code> if the object has an type that is recognized
     *      by this implementation. Otherwise <code>false</code> is returned.
     */
    public boolean isUnknownType(String type){
        // Matching is exact and case-sensitive against ALL_TYPES, which includes TYPE_NONE. A null
        // type matches nothing and gives false.
        for(String checkType : ALL_TYPES){
            if(checkType.equals(type)){
                return true;
            }
        }
        return false;
    }

    private void report(String type){
        Throwable throwable = new UnknownTypeException("Unknown Notification group type '"+type+"'");
        ExceptionManager.handleException(getClass().getSimpleName(), throwable.getMessage(), throwable);
    }

    private static String encodeValue(JsonElement value){
        final String text = value.isJsonPrimitive() ? value.getAsString() : value.toString().replaceAll("\"", "");
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Convert the internal JsonObject to the format used in fetch api arguments.
     *
     * @return - the Json properties from the parsed JSON object, in format:
     *  ?member1=value1&member2=value2 ... etc.
     */
    public String getFetchArgumentsAsString(){
        // Example: {"id":12,"name":"Soup"} gives "?id=12&name=Soup", in the object's member order.
        // Values are URL-encoded. Primitive values are used as their plain text, and double quotes
        // are removed from nested objects.
        final Set<Map.Entry<String, JsonElement>> set = asMap();
        if(set == null || set.isEmpty()){
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        builder.append('?');

        for(Map.Entry<String, JsonElement> entry : set){
            builder.append(entry.getKey())
                    .append('=')
                    .append(encodeValue(entry.getValue()))
                    .append('&');
        }
        builder.deleteCharAt(builder.length()-1); // remove the last '&'
        return builder.toString();
    }

    /**
     * Extract api arguments from this group in a Map format. where
     * the member names is the keys and the member values
     * is the map values.
     *
     * @return - an Map instance with the arguments. If this group is
     * empty, an empty Map is returned.  NOTE, the string values are
     * NOT html encoded.
     */
    public Map<String, String> getFetchArguments(){
        // Primitive values are used as their plain text and quotes are stripped from nested
        // objects, as in the string form, but without encoding or the '?' and '&' joining. An
        // empty group gives an immutable empty map.
        final Set<Map.Entry<String, JsonElement>> set = asMap();
        if(set == null || set.isEmpty()){
            return Collections.emptyMap();
        }
        Map<String, String> map = new HashMap<>();
        for(Map.Entry<String, JsonElement> entry : set){
            map.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString().replaceAll("\"", ""));
        }
        return map;
    }

    /**
     * Convert the members of this group to a Set.
     * @return - Set with members as {@link Map.Entry} elements.
     */
    public Set<Map.Entry<String, JsonElement>> asMap() {
        // An empty or null group gives a new empty set on each call, so callers never receive
        // null.
        if(isEmpty()){
            return new TreeSet<>();
        }
        return group.entrySet();
    }

    public JsonObject getGroup(){
        // The new object returned for an empty group is not stored, so members added to it are
        // lost.
        if(isEmpty()){
            return new JsonObject();
        }
        return group;
    }

    public boolean has(String memberName){
        return hasContent() && group.has(memberName);
    }

    public JsonObject getAsJsonObject(String memberName){
        if(isEmpty()){
            return new JsonObject();
        }
        // Unlike has(), this does not check that the member exists. A missing member makes
        // group.get return null and the call throw, and a member that is not an object also fails.
        return group.get(memberName).getAsJsonObject();
    }

    @Override
    public String toString(){
        return  NotificationGroup.class.getSimpleName()+
                "{" +
                "group=" + group +
                '}';
    }

    public int size(){
        if(isEmpty()){
            return 0;
        }
        return group.size();
    }

    /**
     * Convert this instance to JSON format.
     *
     * @return - JSON string. "{}" is returned when this object is empty
     */
    public String toJson() {
        if(isEmpty()){
            return "{}";
        }
        return group.toString();
    }

    /**
     * Determine if there is no content in this instance
     * @return - <code>true</code> if the object has no content.
     */
    public boolean isEmpty() {
        return (group == null || group.size() == 0);
    }

    /**
     * Determine if there is content in this instance
     * @return - <code>true</code> if the object has content. Otherwise <code>false</code>
     */
    public boolean hasContent() {
        return !isEmpty();
    }
}
