package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 钱包提现记录：与慈善基金会的记录同一个列表（cashRecordlist，record_type 为 1），字段相同
 */
public class E4_QianBao extends E5_CiShanJiJinHui {
}
