package cn.evledex.dm.util;

import android.os.Build;

import java.util.Locale;

/** The phone's maker, for the makers whose dual-SIM calls differ. */
public final class BrandUtil {
    public enum Brand {
        HUAWEI,
        OTHER
    }

    private BrandUtil() {
    }

    public static Brand getBrand() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
        return maker.contains("HUAWEI") || maker.contains("HONOR") ? Brand.HUAWEI : Brand.OTHER;
    }
}
