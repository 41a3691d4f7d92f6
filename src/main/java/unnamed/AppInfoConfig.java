/*
 * Reads six identity strings once from a compressed binary asset and serves them through static
 * getters. Each field falls back to its own built-in default when the asset is missing or the
 * value is empty. getConfig builds the single instance lazily with double-checked locking, so the
 * Context passed by the first caller is the one used to load the asset. The primary and secondary
 * getters are aliases for the same six fields. isSignatureValid compares a named package's
 * signature with a built-in value once and caches the outcome.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AppInfoConfig
{

    /**
     * Whichever call first finds no instance builds it under the class lock; Contexts passed by
     * later calls are ignored.
     */
    private static AppInfoConfig getConfig(Context context)
    {
        if(instance == null)
            synchronized(AppInfoConfig.class)
            {
                if(instance == null)
                    instance = new AppInfoConfig(context);
            }
        return instance;
    }

    private AppInfoConfig(Context context)
    {
        super();
        // appKeyValue is set up front while the others are assigned in both branches; all six end
        // up null when the asset is absent.
        String appKeyValue = null;
        ByteBuffer bytebuffer = CompressedAssetLoader.loadAsset(context, configKey);
        String appIdValue;
        String channelValue;
        String deviceIdValue;
        String modelValue;
        String regionValue;
        if(bytebuffer != null)
        {
            AppInfoTable appinfotable = new AppInfoTable();
            bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The table root comes from the first little-endian int at the buffer position, read
            // as an offset from that position. For example, position 0 holding 12 puts the table
            // at byte 12.
            appinfotable.bb_pos = bytebuffer.getInt(bytebuffer.position()) + bytebuffer.position();
            appinfotable.bb = bytebuffer;
            appIdValue = appinfotable.getAppId();
            appKeyValue = appinfotable.getAppKey();
            channelValue = appinfotable.getChannel();
            deviceIdValue = appinfotable.getDeviceId();
            modelValue = appinfotable.getDeviceModel();
            regionValue = appinfotable.getRegion();
        } else
        {
            regionValue = null;
            modelValue = null;
            deviceIdValue = null;
            channelValue = null;
            appIdValue = null;
        }
        // An empty string from the asset counts the same as a missing one, so each field becomes
        // either a non-empty asset value or its default.
        if(TextUtils.isEmpty(appIdValue))
            appIdValue = defaultAppId;
        appId = appIdValue;
        if(TextUtils.isEmpty(appKeyValue))
            appKeyValue = defaultAppKey;
        appKey = appKeyValue;
        if(TextUtils.isEmpty(channelValue))
            channelValue = defaultChannel;
        channel = channelValue;
        if(TextUtils.isEmpty(deviceIdValue))
            deviceIdValue = defaultDeviceId;
        deviceId = deviceIdValue;
        if(TextUtils.isEmpty(modelValue))
            modelValue = defaultDeviceModel;
        deviceModel = modelValue;
        if(TextUtils.isEmpty(regionValue))
            regionValue = defaultRegion;
        region = regionValue;
    }

    public static String getAppId(Context context)
    {
        return getConfig(context).appId;
    }

    public static String getAppKey(Context context)
    {
        return getConfig(context).appKey;
    }

    public static String getDeviceId(Context context)
    {
        return getConfig(context).deviceId;
    }

    public static String getDeviceModel(Context context)
    {
        return getConfig(context).deviceModel;
    }

    public static String getChannel(Context context)
    {
        return getConfig(context).channel;
    }

    public static String getRegion(Context context)
    {
        return getConfig(context).region;
    }

    /** The primary mode's id, key and token are the asset's first three values; the secondary mode's the last three. */
    public static String getPrimaryAppId(Context context)
    {
        return getAppId(context);
    }

    public static String getPrimaryAppKey(Context context)
    {
        return getAppKey(context);
    }

    public static String getPrimaryAppToken(Context context)
    {
        return getChannel(context);
    }

    public static String getSecondaryAppId(Context context)
    {
        return getDeviceId(context);
    }

    public static String getSecondaryAppKey(Context context)
    {
        return getDeviceModel(context);
    }

    public static String getSecondaryAppToken(Context context)
    {
        return getRegion(context);
    }

    public static String getHostUrl()
    {
        return hostUrl;
    }

    public static String getReportUrl()
    {
        return reportUrl;
    }

    public static boolean isSignatureValid(Context context)
    {
        // The check runs only once. firstCheck is cleared before the lookup, so later calls return
        // the cached result even when the first lookup failed.
        if(firstCheck)
            try
            {
                firstCheck = false;
                // getPackageInfo throws NameNotFoundException when the package is not installed;
                // that lands in the catch below and caches false.
                context.getPackageManager().getPackageInfo(packageName, 0);
                if(expectedSignature.equals(SdkVersion.getPackageSignature(context, packageName)))
                    signatureValid = true;
                else
                    signatureValid = false;
                return signatureValid;
            }
            catch(PackageManager.NameNotFoundException e)
            {
                signatureValid = false;
            }
        return signatureValid;
    }

    private static AppInfoConfig instance;
    /**
     * The asset name the constructor loads.
     */
    private static final String configKey =StringDecoder.decode(new byte[] {});
    private final String appId;
    private final String appKey;
    private final String channel;
    private final String deviceId;
    private final String deviceModel;
    private final String region;
    private static final String defaultAppId =StringDecoder.decode(new byte[] {});
    private static final String defaultAppKey =StringDecoder.decode(new byte[] {});
    private static final String defaultChannel =StringDecoder.decode(new byte[] {});
    private static final String defaultDeviceId =StringDecoder.decode(new byte[] {});
    private static final String defaultDeviceModel =StringDecoder.decode(new byte[] {});
    private static final String defaultRegion =StringDecoder.decode(new byte[] {});
    private static final String hostUrl =StringDecoder.decode(new byte[] {});
    private static final String reportUrl =StringDecoder.decode(new byte[] {});
    private static final String packageName =StringDecoder.decode(new byte[] {});
    private static final String expectedSignature =StringDecoder.decode(new byte[] {});
    /**
     * firstCheck and signatureValid together memoize isSignatureValid.
     */
    private static boolean firstCheck = true;
    private static boolean signatureValid = false;

}
