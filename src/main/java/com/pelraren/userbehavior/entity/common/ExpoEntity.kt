/*
 * Declares ExpoEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.common

class ExpoEntity
