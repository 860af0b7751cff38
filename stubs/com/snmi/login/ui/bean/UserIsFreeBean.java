package com.snmi.login.ui.bean;

/** Stand-in for the maker's answer bean of the is-user-free request, as Gson fills it. */
public class UserIsFreeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isLogin;

        public boolean isLogin() {
            return isLogin;
        }
    }
}
