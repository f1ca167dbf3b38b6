/*
 * Turns a type name into a new dialog effect the same way: the single constant builds a
 * DefaultDialogEffect, and createFactory also returns one for an empty, unknown or failing name.
 */
package com.pelraren.ui.core.factory;

import android.text.TextUtils;

import com.pelraren.ui.view.dialog.AbsDialogEffect;
import com.pelraren.ui.view.dialog.DefaultDialogEffect;

public enum DialogEffectFactory {
    /**
     * 默认Dlg动画
     */
    DIALOG_EFFECT_DEFAULT {
        @Override
        public AbsDialogEffect create() {
            return new DefaultDialogEffect();
        }
    };

    /**
     *
     * @param typeName 类型名,为空或无效时返回默认效果
     * @return 对话框效果实例
     */
    public static AbsDialogEffect createFactory(String typeName) {
        AbsDialogEffect dialogEffect = null;
        try {
            if (!TextUtils.isEmpty(typeName)) {
                dialogEffect = DialogEffectFactory.valueOf(typeName).create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached with null on an empty name, an unknown name or a throwing create(), so
        // createFactory never returns null.
        if (null == dialogEffect)
            dialogEffect = new DefaultDialogEffect();
        return dialogEffect;
    }

    public abstract AbsDialogEffect create();
}
