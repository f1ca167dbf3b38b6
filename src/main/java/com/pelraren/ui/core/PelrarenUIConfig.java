package com.pelraren.ui.core;

import com.pelraren.ui.core.options.AutoLayoutOptions;
import com.pelraren.ui.core.options.BorderEffectOptions;
import com.pelraren.ui.core.options.DesktopOptions;
import com.pelraren.ui.core.options.DialogOptions;

/**
 * Immutable snapshot of the UI options, read directly by PelrarenUI through its package-private
 * fields.
 */
public final class PelrarenUIConfig {
    final BorderEffectOptions borderEffectOptions;
    final AutoLayoutOptions autoLayoutOptions;
    final DesktopOptions desktopOptions;
    final DialogOptions dialogOptions;

    /**
     * Auto-layout and desktop options always get defaults, because PelrarenUI reads them without null
     * checks. Border and dialog options stay null when unset, and callers test for that. The
     * defaults are written back into the builder, so building it again reuses the same option
     * objects.
     */
    private PelrarenUIConfig(Builder builder) {
        borderEffectOptions = builder.borderEffectOptions;
        if (builder.autoLayoutOptions == null) {
            builder.autoLayoutOptions = new AutoLayoutOptions();
        }
        autoLayoutOptions = builder.autoLayoutOptions;
        if (builder.desktopOptions == null) {
            builder.desktopOptions = new DesktopOptions();
        }
        desktopOptions = builder.desktopOptions;
        dialogOptions = builder.dialogOptions;
    }

    public static class Builder {
        private DialogOptions dialogOptions;
        private BorderEffectOptions borderEffectOptions;
        private AutoLayoutOptions autoLayoutOptions;
        private DesktopOptions desktopOptions;

        public PelrarenUIConfig build() {
            return new PelrarenUIConfig(this);
        }

        public Builder dialogOptions(DialogOptions options) {
            this.dialogOptions = options;
            return this;
        }

        public Builder borderEffectOptions(BorderEffectOptions options) {
            this.borderEffectOptions = options;
            return this;
        }

        public Builder autoLayoutOptions(AutoLayoutOptions options) {
            this.autoLayoutOptions = options;
            return this;
        }

        public Builder desktopOptions(DesktopOptions options) {
            this.desktopOptions = options;
            return this;
        }
    }
}
