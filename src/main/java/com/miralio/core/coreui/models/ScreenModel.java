/*
 * Serializable data holder for one configured screen, read by the module fragments after they look
 * it up by screen id. It carries the settings of every kind of module, so a given screen uses only
 * some of them. Fields have getters only; the strings default to null and the three lists start
 * empty.
 */
package com.miralio.core.coreui.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One screen of the app's configuration: its type and the settings its module reads. */
public class ScreenModel implements Serializable {
    private String screenID;
    private String screenType;
    private String title;
    private String url;
    /**
     * The screen's own number; the emergency screen dials each row's number instead.
     */
    private String phoneNumber;
    private String streamLink;
    private String eventUri;
    private String userUri;
    private String token;
    private String apiKey;
    private String shopDomain;
    private String address;
    /**
     * The about screen prefixes this with "mailto:"; the URL fields are opened as given.
     */
    private String email;
    private String companyName;
    /**
     * The about, custom and form screens pass header, about, description and text through
     * LocalizationHelper, so these may use its tagged multi-language form.
     */
    private String header;
    private String about;
    private String description;
    private String text;
    private String imageURL;
    private String facebookURL;
    private String twitterURL;
    private String linkedinURL;
    private String googleURL;
    /**
     * Lists start empty rather than null, so fragments can size and iterate them without a null
     * check unless something later sets them to null.
     */
    private List<String> languages = new ArrayList<>();
    /**
     * Elements of a form screen, handed to the form fragment's adapter as its rows.
     */
    private List<TableItemsModel> tableItems = new ArrayList<>();
    private List<ListItem> items = new ArrayList<>();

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

    public String getHeader() {
        return header;
    }

    public String getAbout() {
        return about;
    }

    public String getDescription() {
        return description;
    }

    public String getText() {
        return text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public String getLinkedinURL() {
        return linkedinURL;
    }

    public String getGoogleURL() {
        return googleURL;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<TableItemsModel> getTableItems() {
        return tableItems;
    }

    /** The rows of a list screen: content rows, sub-screens, tracks, gallery images, numbers, map locations. */
    public List<ListItem> getItems() {
        return items;
    }

    /**
     * One row of a list screen; the custom screen reads its title, image and url, and the
     * emergency screen reads its title and phone number.
     */
    public static class ListItem implements Serializable {
        private String title;
        private String url;
        private String imageURL;
        private String phoneNumber;
        /**
         * Lets a row name another screen by id and type.
         */
        private String screenID;
        private String screenType;
        /**
         * Primitive coordinates, so a value left out reads as 0.0.
         */
        private double latitude;
        private double longitude;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getScreenID() {
            return screenID;
        }

        public String getScreenType() {
            return screenType;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
