/*
 * Holds a fixed category and type given at construction and returns them through ICategory; both
 * the class and its constructor are marked deprecated.
 */
package com.pelraren.commondr.category;

@kotlin.Deprecated(message = "禁止使用此类")
public class AutoCategory implements ICategory {
    int mCategory;
    int mType;

    @kotlin.Deprecated(message = "禁止使用此分类")
    public AutoCategory(int dCategory, int dType) {
        mCategory = dCategory;
        mType = dType;
    }

    @Override
    public int getCategory() {
        return mCategory;
    }

    @Override
    public int getType() {
        return mType;
    }
}
