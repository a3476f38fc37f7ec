package com.cydenix.jugo.node.common;

/**
 * @Description: 参与方类型
 */
public enum MPCTaskType {

    /**
     * 发起方
     */
    ALICE,
    /**
     * 接受方
     */
    BOB
}
