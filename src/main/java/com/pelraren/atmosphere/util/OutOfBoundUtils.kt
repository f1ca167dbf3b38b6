/*
 * Checks whether an index falls outside a list, array or string, and treats a null or empty
 * container or a null index as out of bounds. Valid indexes run from 0 to size minus 1: size 3
 * with index 3 gives 3 < 4, which is true.
 */
package com.pelraren.atmosphere.util

object OutOfBoundUtils {
    fun <T> checkListIsOutOfBoundIndex(list: List<T>?,position: Int?): Boolean {

        return if (list.isNullOrEmpty()||position ==null){
            true
        }else{
            list.size < position.plus(1) || position < 0
        }
    }

    fun <T> checkArrayIsOutOfBoundIndex(array: Array<T>?,position: Int?): Boolean {

        return if (array.isNullOrEmpty()||position ==null){
            true
        }else{
            array.size < position.plus(1) || position < 0
        }
    }

    fun checkStringIsOutOfBoundIndex(content: String?,position: Int?): Boolean {

        return if (content.isNullOrEmpty()||position ==null){
            true
        }else{
            content.length < position.plus(1) || position < 0
        }
    }
}
