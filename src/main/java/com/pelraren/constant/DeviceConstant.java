/*
 * Holds string names for device models and for chip identifiers as public static fields.
 */
package com.pelraren.constant;

/**
 * 常用设备型号分类
 */
public class DeviceConstant {
    //Z4X
    public static String DEVICE_MODEL_Z4X = "Z4X";
    //Z4XP
    public static String DEVICE_MODEL_Z4XP = "Z4XP";
    //Z5
    public static String DEVICE_MODEL_Z5 = "Z5";
    //AIR
    public static String DEVICE_MODEL_AIR = "AIR";

    /**
     * These model names have no inline comments; note that Cc is mixed case.
     */
    public static String DEVICE_MODEL_A1 = "A1";
    public static String DEVICE_MODEL_H1 = "H1";
    public static String DEVICE_MODEL_Cc = "Cc";
    public static String DEVICE_MODEL_H1S = "H1S";


    /**
     * Chip identifiers are kept apart from the model names. Comparing them with plain equals is
     * case-sensitive.
     */
    public static String DEVICE_CHIP_628 = "mst628";
    public static String DEVICE_CHIP_638 = "mst638";
    public static String DEVICE_CHIP_838 = "mst838";
    public static String DEVICE_CHIP_848 = "mst848";
    public static String DEVICE_CHIP_918 = "mst918";
    public static String DEVICE_CHIP_928 = "mst928";
    public static String DEVICE_CHIP_938 = "mst938";
    public static String DEVICE_CHIP_950 = "amlogic950";
}
