/*
 * Holds six strings: a type, the autoID and autoName pair, and a user brand, model and id. Access
 * is through getters and setters only, with no checks, and every field is null until it is set.
 */
package com.lanvezo.xjcfourkey.Bean;

public class ZxingBean {
    /**
     * A free-form string; nothing here limits its values.
     */
    private String type;

    private String autoID;
    private String autoName;

    private String userBrand;
    private String userModel;
    private String userID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
