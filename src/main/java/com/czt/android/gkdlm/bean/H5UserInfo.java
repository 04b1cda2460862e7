/*
 * Carries a login flag together with the login parameters; the flag reads false and the parameters
 * null until set, and the flag's accessors are isLogin and setLogin.
 */
package com.czt.android.gkdlm.bean;

public class H5UserInfo {

    /**
     * isLogin : 是否已登录
     * loginParam : 登录参数
     */

    private boolean isLogin;
    private LoginParam loginParam;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public LoginParam getLoginParam() {
        return loginParam;
    }

    public void setLoginParam(LoginParam loginParam) {
        this.loginParam = loginParam;
    }

}
