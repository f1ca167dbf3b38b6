/*
 * Gathers device and network facts through static helpers on a singleton object. MAC lookups read
 * either the Wi-Fi connection info or the eth0 network interface, and convertToMac formats the raw
 * bytes. The connectivity checks query ConnectivityManager and answer false or 0 when the service
 * or network is missing or a call throws. getLocalIp walks every interface address and keeps the
 * first one that matches matchIP's IPv4 pattern, and getAvailMemory reports free memory in MiB.
 */
package com.pelraren.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.pelraren.gmuiapi.simpleCatch
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object GmDeviceUtils {
    private const val TAG = "GmDeviceUtils"

    /**
     * Wi-Fi Mac地址
     *
     * @param context
     */
    @SuppressLint("MissingPermission")
    fun getWifiMac(context: Context, defaultValue: String? = null): String? {
        return simpleCatch(
            {
                // A null service or missing connection info yields null from the block rather than
                // an exception.
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                wifiManager?.connectionInfo?.macAddress
            },
            defaultValue
        )
    }

    /**
     * Mac地址
     */
    fun getMac(defaultValue: String? = null): String? {
        return simpleCatch(
            {
                var macAddress: String? = null
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val nif = en.nextElement()
                    val name = nif.displayName
                    // Only an interface whose display name is exactly "eth0" is used; the loop
                    // stops at the first one, and without one the result stays null.
                    if (name != null && "eth0" == name) {
                        macAddress = convertToMac(nif.hardwareAddress)
                        break
                    }
                }
                macAddress?.uppercase()
            },
            defaultValue
        )
    }

    internal fun convertToMac(mac: ByteArray): String {
        val stringBuilder = StringBuilder()
        mac.indices.forEach { i ->
            val str = String.format("%02x", *arrayOf(mac[i]))
            stringBuilder.append(str)
            if (i != mac.size.minus(1))
                stringBuilder.append(":")
        }
        return stringBuilder.toString()
    }


    /**
     * 当前网路是否联网
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.let {
                return it.isConnected
            } ?: return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Wifi是否联网
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.let { connect ->
                ConnectivityManager.TYPE_WIFI.let {
                    connect.getNetworkInfo(it)?.let { info ->
                        return info.isConnected
                    } ?: return false
                }
            } ?: return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getNetworkTypeConnected(context: Context): Int {
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.let {
                // Returns the active network's subtype code, or 0 when there is no active network
                // or the lookup throws.
                return it.subtype
            } ?: return 0
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0
        }
    }

    @JvmStatic
    fun getLocalIp(): String? {
        val mySubho = mutableListOf<String>()
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        mySubho.add(inetAddress.hostAddress)
                    }
                }
            }
        } catch (ex: SocketException) {
            // Addresses collected before the exception are still checked below.
            ex.printStackTrace()
        }

        //在此判断当前地址是否是本机的IP，因为获取到多个地址，分别有本机地址、虚拟地址和单播地址，选定一个非本机地址即可。
        if (mySubho.size > 0)
            for (i in mySubho) {
                // List order follows interface enumeration, so the first matching IPv4 address
                // wins; IPv6 addresses never match, and null means none matched.
                if (matchIP(i)) return i
            }

        return null
    }

    @JvmStatic
    fun getAvailMemory(context: Context): Long {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Integer division converts bytes to whole MiB, e.g. 1,610,612,736 bytes gives 1536.
        return memoryInfo.availMem / (1024 * 1024)
    }

    private fun matchIP(ip: String): Boolean {
        val p = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        return p.matcher(ip).matches()
    }
}
