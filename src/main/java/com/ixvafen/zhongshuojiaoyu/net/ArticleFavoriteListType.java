/*
 * A package-private TypeToken whose superclass carries ArrayList<E11_ShouCangTuWen> for Gson to
 * read.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.zhongshuojiaoyu.entity.E11_ShouCangTuWen;

import java.util.ArrayList;

class ArticleFavoriteListType
extends TypeToken<ArrayList<E11_ShouCangTuWen>> {
}
