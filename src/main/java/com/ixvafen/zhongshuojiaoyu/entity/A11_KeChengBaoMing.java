package com.ixvafen.zhongshuojiaoyu.entity;

/** 课程报名 */
public class A11_KeChengBaoMing {
}
