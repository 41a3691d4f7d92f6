/*
 * Loads SDK settings once from a compressed binary asset through a lazy singleton: a flag, a
 * sample rate and a string value, plus the asset's version as a timestamp. Out-of-range values are
 * clamped. Only the sample rate and the timestamp are exposed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 定义配置
 */
public class SdkSettings
{

    private static SdkSettings getInstance(Context context)
    {
        if(instance == null)
            synchronized(SdkSettings.class)
            {
                if(instance == null)
                    instance = new SdkSettings(context);
            }
        return instance;
    }

    private SdkSettings(Context context)
    {
        // Defaults used without the asset: flag 0, rate 10 and timestamp 0.
        int i = 0;
        int j = 10;
        long l = 0L;
        String s = "";
        ByteBuffer bytebuffer = CompressedAssetLoader.loadAsset(context, configFileName);
        if(bytebuffer != null)
        {
            SettingsTable sdksettingstable = new SettingsTable();
            bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
            sdksettingstable.bb_pos = bytebuffer.getInt(bytebuffer.position()) + bytebuffer.position();
            sdksettingstable.bb = bytebuffer;
            i = sdksettingstable.getId();
            j = sdksettingstable.getCount();
            s = sdksettingstable.getName();
            // The timestamp is read only when the asset loaded, so it stays 0 otherwise.
            l = CompressedAssetLoader.getVersion(context, configFileName);
        }
        enabledFlag = i;
        if(TextUtils.isEmpty(s))
            s = StringDecoder.decryptString("");
        configValue = s;
        sampleRate = j;
        configTimestamp = l;
        // Rates outside 0..20 become 10: 25 gives 10, while 0 and 20 are kept. A flag other than 0
        // or 1 becomes 0.
        if(sampleRate < 0 || sampleRate > 20)
            sampleRate = 10;
        if(enabledFlag < 0 || enabledFlag > 1)
            enabledFlag = 0;
    }

    /**
     * 获取采样率
     * @return  返回采样值
     */
    public static int getSampleRate(Context context)
    {
        return getInstance(context).sampleRate;
    }

    /**
     * 获取配置时间戳
     */
    public static long getConfigTimestamp(Context context)
    {
        return getInstance(context).configTimestamp;
    }


    private static SdkSettings instance;
    private static final String configFileName =StringDecoder.decode(new byte[] {});
    private int enabledFlag;
    private String configValue;
    private int sampleRate;
    private long configTimestamp;

}
