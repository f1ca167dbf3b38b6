package com.pelraren.ui.utils;

import android.content.Context;
import android.text.TextUtils;

public class IdentifierUtuils {
    /**
     * 获取资源dimen id
     * @param imgName 资源名称
     */
    public static int getIdentifierDimen(Context context,String imgName){
        // Returns 0 when no dimen of that name exists in this package, so callers must check for
        // 0.
        return context.getResources().getIdentifier(imgName, "dimen", context.getPackageName());
    }
    /**
     * 获取资源drawable id
     * @param defIcon 默认图标
     * @param imgName 资源名称
     */
    public static int getIdentifierDrawable(Context context,String imgName,int defIcon){
        // The default is used only for a null or empty name; an unknown non-empty name yields 0,
        // not defIcon.
        if(!TextUtils.isEmpty(imgName)){
            return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
        }else{
            return defIcon;
        }
    }
    /**
     * 获取资源string id
     * @param imgName 资源名称
     */
    public static int getIdentifierString(Context context,String imgName){
        return context.getResources().getIdentifier(imgName, "string", context.getPackageName());
    }
}
