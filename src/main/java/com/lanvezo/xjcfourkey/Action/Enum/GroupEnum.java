package com.lanvezo.xjcfourkey.Action.Enum;

/**
 * The groups that the actions are listed under.
 */
public enum GroupEnum {
    /**
     * Declaration order sets the order of the groups in FloatEditActivity's list.
     */
    quicker, tool, Note, settingTool
}
