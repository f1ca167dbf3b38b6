/*
 * Answers which device model the code runs on by reading the build product string, the build
 * device string or the product name from ProductUtils, and comparing them with fixed product
 * constants. Each getter turns an empty or null value into the literal "null". Every check reads
 * the value afresh, so nothing is cached and the predicates can be called in any order.
 * isOldDevice groups several models, two of which also need the ProductUtils name to agree, while
 * is358 looks for a substring in that name.
 */
package com.pelraren.common.common;

import android.os.Build;
import android.text.TextUtils;

import com.pelraren.util.product.ProductUtils;

/**
 * Identifies the model by comparing Build.PRODUCT with the constants above. A1 and Z5 are also
 * checked against the Pelraren product name.
 */
public class PelrarenDevice
{

    //该类提供了各个机型的判定，如果出现了新机型，则需要在该类中更新
    private static final String Device_A1 = "aosp_mangosteen_A1";
    private static final String Device_T1 = "aosp_mangosteen_T1";
    private static final String Device_H1 = "aosp_guava";
    private static final String Device_H1_EN = "aosp_guava_en";
    private static final String Device_H1_Pro = "aosp_guava_H1Pro";
    private static final String Device_Z3S = "full_mstarnapoli";
    private static final String Device_Z3MP = "full_mango";
    private static final String Device_Z4X = "full_mstarnapoli_z4x";
    private static final String Device_Z4X_EN = "full_mstarnapoli_z4x_en";
    private static final String Device_Z4XP = "full_mstarnapoli_z4xp";
    private static final String Device_Z4XP_EN = "full_mstarnapoli_z4xp_en";
    private static final String Device_Z4AIR = "z4air";
    private static final String Device_Z4AIR_EN = "z4air";
    private static final String Device_Z4AIR_MANGO = "full_z4air";
    private static final String Device_Z4AIR_MANGO_EN = "full_z4air_en";
    private static final String Device_Z4H = "full_mstarnapoli_z4h";
    private static final String Device_Z4AIR_BUSINESS = "full_z4air_business";
    private static final String Device_Z4AIR_BUSINESS_EN = "full_z4air_business_en";
    private static final String Device_Z5 = "aosp_synsepalum";
    private static final String Device_CHILD = "full_mstarnapoli_child";
    private static final String Device_CC = "aosp_arbutus_xgimic";
    private static final String Device_CC_K = "aosp_bennet_ccq_qmkg";

    public static String getBuildProductName()
    {
        String product= Build.PRODUCT;
        // Swapping an empty value for "null" lets callers use equals or a switch without a null
        // check, and no constant equals "null", so such a device matches no model.
        if(TextUtils.isEmpty(product))
            product="null";
        return product;
    }
    public static String getPelrarenProductName()
    {
        // The same fallback applies to the ProductUtils name, which is what makes the contains
        // call in is358 and the comparisons in isOldDevice work without a null check.
        String product= ProductUtils.INSTANCE.getProductName();
        if(TextUtils.isEmpty(product))
            product="null";
        return product;
    }
    public static String getBuildDeviceName()
    {
        String product= Build.DEVICE;
        if(TextUtils.isEmpty(product))
            product="null";
        return product;
    }



    public static boolean isH1(){
        // Only the base and Pro products match, and Build.PRODUCT is read once for each
        // comparison.
        return Device_H1.equals(getBuildProductName()) || Device_H1_Pro.equals(getBuildProductName());
    }

    public static boolean isA1OrT1(){
        return Device_A1.equals(getBuildProductName()) || Device_T1.equals(getBuildProductName());
    }

    public static boolean isSpecialZ4X()
    {
        // The match is exact, so the _en, z4xp and z4h products give false here.
        return Device_Z4X.equals(getBuildProductName());
    }
    public static boolean isZ3S()
    {
        return Device_Z3S.equals(getBuildProductName());
    }

    public static boolean isCC()
    {
        return Device_CC.equals(getBuildProductName());
    }

    /**
     * A1 and Z5 need the Pelraren product name to match as well as the build product. The other
     * listed models match on the build product alone, and unlisted products give false.
     */
    public static boolean isOldDevice()
    {
        boolean isOld = false;
        // A switch on a null String throws, but the getter never returns null, so an unknown or
        // empty product just falls through with isOld still false.
        switch (getBuildProductName())
        {
            case Device_A1:
                // This compare is exact and case-sensitive, unlike the Z5 branch.
                if("mangosteen_A1".equals(getPelrarenProductName()))
                    isOld = true;
                break;
            case Device_T1:
            case Device_H1_Pro:
            case Device_H1:
            case Device_CC:
            case Device_Z4AIR:
            case Device_Z4AIR_BUSINESS:
            case Device_CHILD:
            case Device_Z4X:
            case Device_Z4XP:
                isOld = true;
                break;
            case Device_Z5:
                // equalsIgnoreCase accepts "z5" and "Z5" alike.
                if("z5".equalsIgnoreCase(getPelrarenProductName()))
                    isOld = true;
                break;
        }
        return isOld;
    }

    public static boolean isCCKSong()
    {
        return Device_CC_K.equals(getBuildProductName());
    }

    public static boolean is358()
    {
        try
        {
            // This is a substring match on the Pelraren product name, which the getter never returns
            // as null. Any exception counts as false.
            if(getPelrarenProductName().contains("bennet"))
            {
                return true;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
