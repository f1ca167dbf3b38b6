/*
 * Declares VipInfoEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.user

class VipInfoEntity
