/*
 * Holds the account data of one login or bind, filled through the setters. When the parser gets
 * text that is not JSON, it hands back the previous instance with its values unchanged. Only
 * token, accountId, openId, tpType and tpName can be read back.
 */
package com.vellafen.engine.loader.part.bean;

/**
 * Account data of a login or a bind, filled by CallbackDispatcher.parseLoginParams.
 */
public class LoginParams {
    private String token;
    private String accountId;
    private String name;
    private boolean dev;
    private boolean isNew;
    private String openId;
    /**
     * The social platform type, such as "google"; the game receives it under the key "toType".
     */
    private String tpType;
    private String tpAvatarUrl;
    private String tpName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDev(boolean dev) {
        this.dev = dev;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTpType() {
        return tpType;
    }

    public void setTpType(String tpType) {
        this.tpType = tpType;
    }

    public void setTpAvatarUrl(String tpAvatarUrl) {
        this.tpAvatarUrl = tpAvatarUrl;
    }

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }
}
