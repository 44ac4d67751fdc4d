package com.ixvafen.zhongshuojiaoyu.entity;

/** 钱包提现记录 */
public class E4_QianBao {
}
