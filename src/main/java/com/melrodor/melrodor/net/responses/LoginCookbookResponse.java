/*
 * Holds the user, auth data and cookbook returned by a login. Gson fills all three from "user",
 * "auth" and "cookbook".
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Auth;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.User;

public class LoginCookbookResponse {
  @SerializedName("user")
  User mUser;
  @SerializedName("auth")
  Auth mAuth;
  @SerializedName("cookbook")
  Cookbook mCookbook;

  public LoginCookbookResponse() {
  }

  /**
   * The builder carries only user and auth, so a response built in code always has a null
   * cookbook.
   */
  private LoginCookbookResponse(Builder builder) {
    mUser = builder.mUser;
    mAuth = builder.mAuth;
  }

  public Auth getAuth() {
    return mAuth;
  }

  public User getUser() {
    return mUser;
  }

  public Cookbook getCookbook() {
    return mCookbook;
  }

  public static final class Builder {
    private User mUser;
    private Auth mAuth;

    public Builder() {
    }

    public Builder user(User val) {
      mUser = val;
      return this;
    }

    public Builder auth(Auth val) {
      mAuth = val;
      return this;
    }

    public LoginCookbookResponse build() {
      return new LoginCookbookResponse(this);
    }
  }
}
