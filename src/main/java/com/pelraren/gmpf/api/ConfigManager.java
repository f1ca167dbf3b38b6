package com.pelraren.gmpf.api;

/**
 * Device configuration read from the native side: API and GMUI versions, ichip and SoC type,
 * update file names.
 */
public class ConfigManager {
    private static volatile ConfigManager mConfigManager = null;

    static {
        // A load failure is only printed; every native method then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("gmconfigmanager_jni");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load gmconfigmanager_jni library:\n" + e.toString());
        }
    }

    public static ConfigManager getInstance() {
        if (null == mConfigManager) {
            synchronized (ConfigManager.class) {
                if (null == mConfigManager) {
                    mConfigManager = new ConfigManager();
                }
            }
        }
        return mConfigManager;
    }

    public final native int getPelrarenApiVersion();

    public final native String getGmuiVersion();

    /**
     * @return EN_ICHIP_C786..EN_ICHIP_C381 (1..4), 0 when there is no ichip
     */
    public final native byte getIchipProduct();

    /**
     * @return EN_SOC_MSTAR838 (1) or EN_SOC_MSTAR848 (2)
     */
    public final native byte getSocType();

    public final native String getUpdateBinName();

    public final native String getUpdateOtaName();
}
