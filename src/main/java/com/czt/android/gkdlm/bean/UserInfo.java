/*
 * User record that mixes profile data with credential and verification inputs. Profile values such
 * as names, avatar, counts, ids, binding flags and the nested Shop are read through getters. City,
 * province, gender, mobile, followed and the transaction-password flag can also be set. The
 * password, code and id-number fields have setters only, so nothing in this class reads them back.
 */
package com.czt.android.gkdlm.bean;

public class UserInfo {

    private String aliName;
    private String avatar;
    private String city;
    /**
     * fansCount and followCount are ints that read 0 when never filled.
     */
    private int fansCount;
    private int followCount;
    private String gender;
    private int id;
    private String invitationCode;
    private String profile;
    private String province;
    private String userName;
    private String userType;
    /**
     * vipTime is an unparsed string, and nothing here compares it with the current time.
     */
    private String vipTime;
    private String wxName;
    private boolean bindAli;
    private boolean bindWx;
    private boolean followed;
    /**
     * Tells whether a transaction password exists and is kept apart from the transactionPassword
     * string, so setting one does not change the other.
     */
    private boolean haveTransactionPassword;
    /**
     * Apart from mobile, which has both accessors, each field from callingCode through
     * transactionPassword has a setter but no getter here.
     */
    private String callingCode;
    private String captcha;
    private String idNo;
    private String mobile;
    private String newPassword;
    private String oldPassword;
    private String password;
    private String smsCode;
    private String transactionPassword;
    /**
     * studioId and shopId are read-only ints that read 0 when unset. shopId is stored apart from
     * shop, and nothing here checks that the two agree.
     */
    private int studioId;
    private int shopId;
    private Shop shop;

    public String getAliName() {
        return aliName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getProfile() {
        return profile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getWxName() {
        return wxName;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Changes only the local followed flag and adjusts no count, so fansCount stays as filled.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isHaveTransactionPassword() {
        return haveTransactionPassword;
    }

    public void setHaveTransactionPassword(boolean haveTransactionPassword) {
        this.haveTransactionPassword = haveTransactionPassword;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    public int getStudioId() {
        return studioId;
    }

    public int getShopId() {
        return shopId;
    }

    public Shop getShop() {
        return shop;
    }
}
