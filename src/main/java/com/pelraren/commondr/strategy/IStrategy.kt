/*
 * Maps upload strategies and send modes to fixed integer codes. Strategy constants implement
 * IStrategy, so a caller can hold any of them as IStrategy and read the code through getStrategy.
 * SendDataEnum has its own getStrategy but does not implement the interface.
 */
package com.pelraren.commondr.strategy

interface IStrategy {
    fun getStrategy(): Int

    enum class Strategy(private val mStrategy: Int) :
        IStrategy {

        /**
         * 批量上传策略
         */
        Batch(0),

        /**
         * 实时上传策略
         */
        RealTime(1),

        Launch(2),

        /**
         * 定时上传
         */
        Interval(3),

        /**
         * 调试上传
         */
        Debug(4),

        Recommend(5),

        Boot(6);

        override fun getStrategy(): Int {
            return mStrategy
        }

    }

    /**
     *  发送数据的方式
     *
     */
    enum class SendDataEnum(private val mStrategy: Int){
        Default(0),

        List(1);

        fun getStrategy():Int{
            return mStrategy
        }
    }
}
