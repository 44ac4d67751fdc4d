package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E4_QianBao;

import java.util.ArrayList;

/**
 * Captures ArrayList<E4_QianBao> as a runtime Type so Gson can fill typed lists.
 */
class CashRecordListType extends TypeToken<ArrayList<E4_QianBao>> {
}
