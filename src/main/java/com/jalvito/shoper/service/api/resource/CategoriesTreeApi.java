/*
 * Reads the category tree in two forms: a list of CategoryTree, or a single CategoryTree for the
 * id given. The two methods share a name and differ only by the id argument.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.CategoryTree;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface CategoriesTreeApi {
    @GET("/webapi/rest/categories-tree")
    Observable<List<CategoryTree>> getCategoriesTree();

    @GET("/webapi/rest/categories-tree/{id}")
    Observable<CategoryTree> getCategoriesTree(@Path("id") int categoryId);
}
