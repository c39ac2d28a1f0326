package com.miralio.core.coreui.models;

import java.io.Serializable;

/** One screen of the app's configuration: its type and the settings its module reads. */
public class ScreenModel implements Serializable {
    private String screenID;
    private String screenType;
    private String title;
    private String url;
    private String phoneNumber;
    private String streamLink;
    private String eventUri;
    private String userUri;
    private String token;
    private String apiKey;
    private String shopDomain;
    private String address;
    private String email;
    private String companyName;

    public String getScreenID() {
        return screenID;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStreamLink() {
        return streamLink;
    }

    public String getEventUri() {
        return eventUri;
    }

    public String getUserUri() {
        return userUri;
    }

    public String getToken() {
        return token;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getCompanyName() {
        return companyName;
    }
}
