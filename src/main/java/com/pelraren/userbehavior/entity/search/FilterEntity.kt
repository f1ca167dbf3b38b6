/*
 * Memberless class; ISearchCollection.filterPage takes it as its nullable argument.
 */
package com.pelraren.userbehavior.entity.search

class FilterEntity
