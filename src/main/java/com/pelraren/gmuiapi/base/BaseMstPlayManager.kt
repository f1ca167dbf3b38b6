package com.pelraren.gmuiapi.base

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.video.MstPlayManager

 /**
  * isVideoPlaying returns Boolean?, so null is a third result beside true and false.
  * switchToSignalSource takes src as a String, so the HDMI index is passed as text such as "0" or
  * "1".
  */
 abstract class BaseMstPlayManager {
   /**
    * Public handle. It is looked up once, on first read.
    */
   val mstPlayManager: MstPlayManager by lazy {
     MstPlayManager.getInstance()
   }

   /**
    *
    * 注释：当前画面是否在流动中, 以此判断是否有信号输入.
    * @param
    * @return Boolean
    * @throws
    */
   abstract fun isVideoPlaying():Boolean?

   /**
    * 注释： 获取当前信号源
    * @param
    * @return
    * @throws
    */
   abstract fun getCurrentInputSource():String?

   /**
    * 注释：  获取当前信号源
    * @param  errorListener: 错误处理
    * @return
    * @throws
    */
   abstract fun getCurrentInputSource(errorListener: IErrorCallBack?):String?



   /**
    * 注释：  检查是否有指定类型的信号源
    * @param type 信号源 键名见：IInputSourceType
    * @return
    * @throws
    */
   abstract fun checkSignalSource(type:String?):Boolean?

   /**
    * 注释：  检查是否有指定类型的信号源
    * @param type 信号源 键名见：IInputSourceType
    * @param errorListener 错误处理
    * @return
    * @throws
    */
   abstract fun checkSignalSource(type:String?,errorListener:IErrorCallBack?):Boolean?


   /**
    * 注释：  切换信号源/切换至HDMI src(逗号分割)
    * @param  type 信号源 键名见: InputSourceType
    * @param  src 如指定type是hdmi, 则src=0, 表示切换至hdmi1, src=1, 表示切换至hdmi2
    * @throws
    */
   abstract fun switchToSignalSource(type: String?,src: String?):Unit

   /**
    * 注释：切换信号源/切换至HDMI src(逗号分割)
    * @param type 信号源 键名见: InputSourceType
    * @param src 如指定type是hdmi, 则src=0, 表示切换至hdmi1, src=1, 表示切换至hdmi2
    * @param errorListener 错误处理
    * @throws
    */
   abstract fun switchToSignalSource(type: String?,src: String?, errorListener: IErrorCallBack?):Unit

}
