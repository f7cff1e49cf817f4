/*
 * A read-only user entry with no setters; its three fields are filled when the reply is turned
 * into objects.
 */
package com.soldazo.android.meshauto.bean;

/**
 * A user entry of a server reply, shown by SysUserAdapter.
 */
public class SysUserBean {
    private String roleName;
    private String mobile;
    private String realName;

    public String getRoleName() {
        return roleName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }
}
