/*
 * Memberless class; ISearchCollection.filterPageNewUI takes it as its nullable argument.
 */
package com.pelraren.userbehavior.entity.launcher

class FilterPageEntity
