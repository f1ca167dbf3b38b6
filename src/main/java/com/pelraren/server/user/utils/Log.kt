/*
 * Global logging settings: a default tag and the on/off switch that buildLog checks first.
 */
package com.pelraren.server.user.utils

/**
 * desc : 控制log的输出以及Log日志拓展
 */
class Log {
    companion object {
        var TAG = "LogTag"
        var LOG_ENABLE = true
    }
}
