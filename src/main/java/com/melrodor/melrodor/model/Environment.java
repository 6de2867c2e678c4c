/*
 * Describes a server environment parsed from JSON: id, name, domain, url, locale, version and
 * Facebook settings, or assembled through its Builder. Equality and hash code depend on the id
 * alone, so two environments with the same id but different urls or locales count as the same.
 * isHomeConnectCountry decides from the name alone whether Home Connect features apply.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Environment {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("domain")
    private String domain;

    @SerializedName("url")
    private String url;

    @SerializedName("locale")
    private String locale;

    @SerializedName("version")
    private int version;

    @SerializedName("facebook")
    private EnvironmentFbId facebookId;

    /**
     * Gson can use this no-argument constructor; every field stays null or 0 until it fills them.
     */
    public Environment() {
    }

    private Environment(Builder builder) {
        domain = builder.domain;
        facebookId = builder.facebookId;
        id = builder.id;
        locale = builder.locale;
        name = builder.name;
        url = builder.url;
        version = builder.version;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDomain() {
        return domain;
    }

    public String getLocale() {
        return locale;
    }

    public int getVersion() {
        return version;
    }

    public EnvironmentFbId getFacebookId() {
        return facebookId;
    }

    /**
     * Use this to determine if Home Connect should be supported.
     *
     * @return True if Home Connect should work
     */
    public boolean isHomeConnectCountry() {
        // A fixed set of names compared without regard to case; the array is rebuilt on each call.
        String[] availableNames = {"sverige", "danmark", "suomi", "norge", "development_sweden"};
        for (String name : availableNames) {
            // Calling equalsIgnoreCase on the list entry means a null name cannot throw: the call
            // returns false each time and the method ends with false. For example, "Sverige"
            // matches "sverige" and returns true, while "Sweden" matches nothing and returns
            // false.
            if (name.equalsIgnoreCase(this.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Environment{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", domain='" + domain + '\'' +
                ", locale='" + locale + '\'' +
                ", version=" + version +
                ", facebookId=" + facebookId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Environment)) {
            return false;
        }
        Environment that = (Environment) o;
        // Two environments with null ids are equal; otherwise the ids must match by String.equals,
        // and all other fields are ignored.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    public static final class Builder {
        private String domain;
        private EnvironmentFbId facebookId;
        private String id;
        private String locale;
        private String name;
        private String url;
        private int version;

        public Builder() {
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder domain(String val) {
            domain = val;
            return this;
        }

        public Builder locale(String val) {
            locale = val;
            return this;
        }

        public Builder version(int val) {
            version = val;
            return this;
        }

        public Builder facebookId(EnvironmentFbId val) {
            facebookId = val;
            return this;
        }

        public Environment build() {
            return new Environment(this);
        }
    }

}
