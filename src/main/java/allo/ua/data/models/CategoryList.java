package allo.ua.data.models;

/**
 * Answer to the category-tree request; only its status is read.
 */
public class CategoryList extends BaseResponse {
}
