/*
 * Holds the user and auth data returned by login. Gson reads them from "user" and "auth", or code
 * assembles them through the nested Builder.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Auth;
import com.melrodor.melrodor.model.User;

public class LoginResponse {
  @SerializedName("user")
  User mUser;

  @SerializedName("auth")
  Auth mAuth;

  /**
   * The public no-argument constructor leaves both fields null until they are set.
   */
  public LoginResponse() {
  }

  private LoginResponse(Builder builder) {
    mUser = builder.mUser;
    mAuth = builder.mAuth;
  }

  public Auth getAuth() {
    return mAuth;
  }

  public User getUser() {
    return mUser;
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

    public LoginResponse build() {
      return new LoginResponse(this);
    }
  }
}
