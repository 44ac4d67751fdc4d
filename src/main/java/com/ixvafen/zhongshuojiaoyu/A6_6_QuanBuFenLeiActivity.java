package com.ixvafen.zhongshuojiaoyu;

/**
 * 招聘、应聘列表的分类筛选：与发布时选分类的页面相同，点一个分类即以结果码 4098（0x1002）
 * 交回 type_id 与 type_name
 */
public class A6_6_QuanBuFenLeiActivity extends A6_7_FaBuZhongQuanBuFenLeiActivity {
}
