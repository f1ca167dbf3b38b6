package com.pelraren.gmuiapi.base

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.video.MstPictureManager

/**
 *@describe Mst 图像管理器
 */
 abstract class BaseMstPictureManager {
  /**
   * Unlike the protected handles in the other base classes, this handle is public, so code outside
   * subclasses can reach the MstPictureManager directly. The lookup runs once, on first read.
   * Every operation in this class is declared twice, once plain and once with an IErrorCallBack.
   * Changing one signature leaves its twin to update as well. Getters return Int? and most setters
   * return Boolean?, so callers must handle null as an outcome separate from false.
   * resetPictureMode and setMfcLevel return Unit. Their failure can only surface through an
   * exception or the listener. The setter arguments are nullable too, so each implementation
   * decides what a null pictureMode or value does.
   */
  val mstPictureManager: MstPictureManager by lazy {
    MstPictureManager.getInstance()
  }

  /**
   * 注释：获取当前图像模式，和可调项目一起枚举
   * @return Integer
   * @throws 调用失败
   */
  abstract fun getPictureMode():Int?


  /**
   * 注释：获取当前图像模式，和可调项目一起枚举
   * @param errorlistener
   * @return Integer
   * @throws 调用失败
   */
  abstract fun getPictureMode(errorlistener:IErrorCallBack?):Int?


  /**
   * 注释：更新图像参数
   * @param pictureMode: 图像设置模式
   * @return
   * @throws 调用失败
   */
  abstract fun setPictureMode(pictureMode: Int?): Boolean?

  /**
   * 注释：更新图像参数
   * @param pictureMode: 图像设置模式
   * @param errorListener
   * @return
   * @throws 调用失败
   */
  abstract fun setPictureMode(pictureMode: Int?, errorListener:IErrorCallBack?): Boolean?


  /**
   * 注释：获取指定可调图像项图像模块,索引见 IPictureItem
   * @param pictureItem: 图像设置模式
   * @return
   * @throws 调用失败
   */
  abstract fun getPictureItem(pictureItem: Int): Int?

  /**
   * 注释：获取指定可调图像项图像模块,索引见 IPictureItem
   * @param pictureItem: 图像设置模式
   * @param errorlistener 错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun getPictureItem(pictureItem: Int, errorlistener:IErrorCallBack?): Int?


  /**
   * 注释：更新图像模块索引见 IPictureItem
   * @param pictureItem: 图像设置模式
   * @param value        更新数据值, 范围0~100
   * @return
   * @throws 调用失败
   */
  abstract fun setPictureItem(pictureItem: Int?,value:Int?): Boolean?


  /**
   * 注释：更新图像模块索引见 IPictureItem
   * @param pictureItem: 图像设置模式
   * @param value        更新数据值, 范围0~100
   * @param errorlistener 错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun setPictureItem(pictureItem: Int?,value:Int?,errorlistener:IErrorCallBack?): Boolean?


  /**
   * 注释：重新设置用户图像模式基础设置数据，除去“色调”和“色温”项，为系统默认模式设置值
   * @param picmode: 取值1-6, 分别对应标准,鲜艳,柔和,电影,运动,用户
   * @param bpototype    true-强制更新，false-正常更新
   * @return
   * @throws 调用失败
   */
  abstract fun resetPictureMode(picmode: Int?, bpototype:Boolean?)

  /**
   * 注释：重新设置用户图像模式基础设置数据，除去“色调”和“色温”项，为系统默认模式设置值
   * @param picmode: 取值1-6, 分别对应标准,鲜艳,柔和,电影,运动,用户
   * @param bpototype    true-强制更新，false-正常更新
   * @param errorlistener: 错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun resetPictureMode(picmode: Int?, bpototype:Boolean?,errorlistener:IErrorCallBack?)


  /**
   * 注释：获取白平衡色温
   * @return
   * @throws 调用失败
   */
  abstract fun getColorTemp(): Int?

  /**
   * 注释：获取白平衡色温
   * @param errorListener
   * @return
   * @throws 调用失败
   */
  abstract fun getColorTemp(errorListener:IErrorCallBack?): Int?

  /**
   * 注释：设置白平衡色温  0-冷 1-自然 2-暖
   * @param colorTemp: 0-冷 1-自然 2-暖
   * @return
   * @throws 调用失败
   */
  abstract fun setColorTemp(colorTemp: Int?): Boolean?

  /**
   * 注释：设置白平衡色温  0-冷 1-自然 2-暖
   * @param colorTemp: 0-冷 1-自然 2-暖
   * @param errorListener
   * @return
   * @throws 调用失败
   */
  abstract fun setColorTemp(colorTemp: Int?,errorListener:IErrorCallBack?): Boolean?


  /**
   * 注释：获取电影帧率(MFC), 结合图像模式CINEMA,支持0-10倍速
   * @throws 调用失败
   */
  abstract fun getMfcLevel(): Int?


  /**
   * 注释：获取电影帧率(MFC), 结合图像模式CINEMA,支持0-10倍速
   * @param errorListener
   * @throws 调用失败
   */
  abstract fun getMfcLevel(errorListener:IErrorCallBack?): Int?


  /**
   * 注释：设置电影帧率(MFC), 结合图像模式CINEMA,支持0-10倍速
   * @param level 倍速等级即方法 0-低 1-中 2-高
   * @return
   * @throws 调用失败
   */
  abstract fun setMfcLevel(level: Int?)

  /**
   * 注释：设置电影帧率(MFC), 结合图像模式CINEMA,支持0-10倍速
   * @param level 倍速等级即方法 0-低 1-中 2-高
   * @param errorListener
   * @return
   * @throws 调用失败
   */
  abstract fun setMfcLevel(level: Int?,errorListener:IErrorCallBack?)


  /**
   * 注释：获取去噪
   * @return
   * @throws 调用失败
   */
  abstract fun getNoiseReduction():Int?

  /**
   * 注释：获取去噪
   * @param errorListener
   * @return
   * @throws 调用失败
   */
  abstract fun getNoiseReduction(errorListener:IErrorCallBack?):Int?


  /**
   * 注释：设置去噪
   * @param value:nr值范围0~5, 默认值0
   * @return
   * @throws 调用失败
   */
  abstract fun setNoiseReduction(value: Int?): Boolean?

  /**
   * 注释：设置去噪
   * @param value:nr值范围0~5, 默认值0
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun setNoiseReduction(value: Int?,errorListener:IErrorCallBack?): Boolean?


  /**
   * 注释：获取红色增益，取范围同样是0-100
   * @return
   * @throws 调用失败
   */
  abstract fun getWbRedGain():Int?

  /**
   * 注释：获取红色增益，取范围同样是0-100
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun getWbRedGain(errorListener:IErrorCallBack?):Int?

  /**
   * 注释：设置红色增益，取范围同样是0-100
   * @param redGain
   * @return
   * @throws 调用失败
   */
  abstract fun setWbRedGain(redGain: Int?):Boolean?

  /**
   * 注释：设置红色增益，取范围同样是0-100
   * @param redGain
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun setWbRedGain(redGain: Int?,errorListener:IErrorCallBack?):Boolean?


  /**
   * 注释：获取绿色增益，取范围同样是0-100
   * @return
   * @throws 调用失败
   */
  abstract fun getWbGreenGain():Int?

  /**
   * 注释：获取绿色增益，取范围同样是0-100
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun getWbGreenGain(errorListener:IErrorCallBack?):Int?

  /**
   * 注释：设置绿色增益，取范围同样是0-100
   * @param greenGain
   * @return
   * @throws 调用失败
   */
  abstract fun setWbGreenGain(greenGain: Int?):Boolean?

  /**
   * 注释：设置绿色增益，取范围同样是0-100
   * @param greenGain
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */

  abstract fun setWbGreenGain(greenGain: Int?,errorListener:IErrorCallBack?):Boolean?



  /**
   * 注释：获取蓝色增益，取范围同样是0-100
   * @return
   * @throws 调用失败
   */
  abstract fun getWbBlueGain():Int?

  /**
   * 注释：获取蓝色增益，取范围同样是0-100
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun getWbBlueGain(errorListener:IErrorCallBack?):Int?


  /**
   * 注释：设置蓝色增益，取范围同样是0-100
   * @param blueGain
   * @return
   * @throws 调用失败
   */
  abstract fun setWbBlueGain(blueGain: Int?):Boolean?

  /**
   * 注释：设置蓝色增益，取范围同样是0-100
   * @param blueGain
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun setWbBlueGain(blueGain: Int?,errorListener:IErrorCallBack?):Boolean?



  /**
   * 注释：获取当前画面缩放模式，索引见MstTypeDef.VideoArcType
   * @return
   * @throws 调用失败
   */
  abstract fun getVideoArcType():Int?

  /**
   * 注释：获取画面缩放模式
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun getVideoArcType(errorListener: IErrorCallBack?):Int?


  /**
   * 注释：设置画面缩放模式，索引见MstTypeDef.VideoArcType
   * @param eArcIdx   VideoArcType 索引值
   * @return
   * @throws 调用失败
   */
  abstract fun setZoomMode(eArcIdx: Int?):Boolean?

  /**
   * 注释：设置画面缩放模式，索引见MstTypeDef.VideoArcType
   * @param eArcIdx   VideoArcType 索引值
   * @param errorListener:错误处理
   * @return
   * @throws 调用失败
   */
  abstract fun setZoomMode(eArcIdx: Int?,errorListener:IErrorCallBack?):Boolean?

}
