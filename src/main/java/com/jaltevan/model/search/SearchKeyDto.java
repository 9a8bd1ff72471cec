/*
 * Search key whose id and type are boxed Integers, so either may be null.
 */
package com.jaltevan.model.search;

public class SearchKeyDto {
    public Integer content_id;
    public String content_name;
    public Integer search_type;
}
