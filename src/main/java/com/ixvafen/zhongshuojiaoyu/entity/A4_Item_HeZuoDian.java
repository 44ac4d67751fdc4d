package com.ixvafen.zhongshuojiaoyu.entity;

/** 合作店 */
public class A4_Item_HeZuoDian {
}
