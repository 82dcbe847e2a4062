/*
 * Holds one public integer constant that other code can reference as a card id.
 */
package com.daltetia.smartcall.commons;

public class CardIDS {

    //定义标记id
    public static final int CARDID_QUALITYTH = 8001;//质检标签
}
