/*
 * String keys, permission names and integer codes collected in one interface so every caller
 * refers to the same values. Fields declared in an interface are implicitly public, static and
 * final, so they can be read without an instance and cannot be reassigned.
 */
package com.soldazo.android.meshauto.constants;

public interface Constant {

    /**
     * 是否是刚进入app，true刚进入app
     */
    String IS_FIRST_ENTER = "IS_FIRST_ENTER";

    String PROJECT_ID = "PROJECT_ID";

    /**
     * 项目详情的 ID
     */
    String PROJECT_DETAIL_ID = "PROJECT_DETAIL_ID";

    /**
     * 当前的项目详情
     */
    String PROJECT_DETAIL = "PROJECT_DETAIL";

    String PROJECT_DATA = "PROJECT_DATA";
    String FROM_WHERE = "FROM_WHERE";

    String SHARE_USER_DATA = "SHARE_USER_DATA";

    String DEVICE_DATA_LIST = "DEVICE_DATA_LIST";

    /**
     * The only integer here besides the camera permission code. It sits among the string keys, so
     * a caller must not mix it up with the string-valued constants.
     */
    int PROJECT_DETAIL_RESULT = 1;

    // 删除项目详情的 key
    String PROJECT_DETAIL_DELETE = "PROJECT_DETAIL_DELETE";

    /**
     * 管理权限
     */
    String PERMISSION_MANAGEMENT = "MANAGEMENT";

    /**
     * 实时读取权限
     */
    String PERMISSION_REALTIME_READ = "REALTIME_READ";

    /**
     * 负荷功率权限
     */
    String PERMISSION_LOAD_POWER = "LOAD_POWER";

    /**
     * The stored string is exactly "OUHER_PARAM", so any comparison against a permission name must
     * use this spelling.
     */
    String PERMISSION_OUHER_PARAM = "OUHER_PARAM";

    /**
     * Code for camera runtime permission
     */
    int REQUEST_CAMERA_PERMISSION_CODE = 17;
}
