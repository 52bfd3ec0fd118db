/*
 * Callbacks for loading a search result list: start, failure, or the loaded goods together with
 * the Page used for paging.
 */
package com.jallavo.taquapi.apiInterface;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;

import java.util.ArrayList;

public interface ISearchList {
    void onListStart();

    void onListError(Throwable throwable);

    void onListLoaded(ArrayList<GoodEntity> goodEntities, Page page);
}
