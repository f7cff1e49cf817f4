/*
 * A serializable pair of a user id and a version id.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

public class UserVersionBean implements Serializable{
    private long userId;//用户id
    private long versionId;//版本id
}
