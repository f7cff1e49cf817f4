package com.soldazo.android.meshauto.group;

import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * Every method defaults to a no-op returning null or false. Implementers override only what their
 * screen needs. Callers must handle a null group and a false result.
 */
public interface GroupCallbacks {

    /**
     * Updated group model when the node subscription list is changed
     *
     * @param group  Group
     * @param action Action to add or remove the group from the subscription list
     */
    default void subscribe(final Group group, final int action) {
    }

    /**
     * 主要界面使用，添加一个默认名称的群组
     *
     * @return the created group, or null
     */
    default Group createGroup() {
        return null;
    }
    /**
     * 主要界面使用，添加一个群组
     *
     * @return the created group, or null
     */
    default Group createGroup(String groupName) {
        return null;
    }
    /**
     * 主要界面使用，添加一个群组
     *
     * @return the created group, or null
     */
    default Group createGroup(String groupName, int address) {
        return null;
    }
    /**
     * 主要界面使用，添加一个群组
     *
     * @return the created group, or null
     */
    default Group createGroup(UUID provisionerUUID, String groupName) {
        return null;
    }

    /**
     * Create a new group and add it to the network.
     *
     * @param groupName group name
     * @param address   group  address
     * @return returns boolean indicating the status of the added group
     */
    default boolean onGroupAdded(final String groupName, final int address) {
        return false;
    }

    /**
     * Add a new group to the network.
     *
     * @param group Group to be added
     * @return returns boolean indicating the status of the added group
     */
    default boolean onGroupAdded(final Group group) {
        return false;
    }
}
