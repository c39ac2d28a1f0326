package com.miralio.user.models;

/**
 * The signed-in user as the login endpoint returns it; stored as JSON by ApplyzeUserSharedPref.
 */
public class UserLoginResponse {
    public String id;
    public String email;
    public String nameSurname;
    public String profileImage;
    public String role;
}
