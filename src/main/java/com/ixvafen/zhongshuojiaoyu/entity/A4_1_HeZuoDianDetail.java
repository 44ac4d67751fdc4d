package com.ixvafen.zhongshuojiaoyu.entity;

/** 合作店商品 */
public class A4_1_HeZuoDianDetail {
}
