package com.pelraren.commondr.entity.system

/**
 * Plain holder of scan fields. Unset numbers stay 0 and unset text stays null.
 */
class WifiScanResult {
    var SSID: String? = null
    var BSSID // 访问点的mac地址, BSS网络时，同MAC地址.
            : String? = null
    var level // 接收到的RSSI(接收到的信号强度指示)
            = 0
    var capabilities // 用于认证，密钥management, 和加密的描述.
            : String? = null
    var frequency // 创建网络的频率（单位：兆赫MHz）.
            = 0
    var timestamp // 时间戳，用以显目自从系统开机的时间，那这次扫描时的值包含于其中：SystemClock#elapsedRealtime().
            : Long = 0
    var operatorFriendlyName //用户友好的 operator name,如果有一个或更多的 Passpoint 认证或漫游联盟.
            : CharSequence? = null
    var venueName // 用户友好的SSID运行的场所的名称（例如：会议中心，购物中心），在可用的时候（如果场所信息不可用，是空的）
            : CharSequence? = null
    var channelWidth // 频道带宽
            = 0
    var centerFreq0 // 主要通道段为802.11ac, 0 否则.
            = 0
    var centerFreq1 // 次要通道段为802.11ac, 0 否则.
            = 0
}
