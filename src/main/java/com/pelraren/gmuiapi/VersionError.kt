package com.pelraren.gmuiapi

/**
 * A call that the device's API version does not support (IErrorCallBack.VERSIONERROR).
 */
class VersionError : Exception("not supported on this API version")
