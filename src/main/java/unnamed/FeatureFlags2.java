/*
 * Reads a single integer flag once from a compressed binary asset through a lazy singleton and
 * treats any nonzero value as enabled. Without the asset the flag stays 1, so the feature counts
 * as enabled by default.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FeatureFlags2
{

    private static FeatureFlags2 getInstance(Context context)
    {
        if(instance == null)
            synchronized(FeatureFlags2.class)
            {
                if(instance == null)
                    instance = new FeatureFlags2(context);
            }
        return instance;
    }

    private FeatureFlags2(Context context)
    {
        super();
        enabledFlag = 1;
        ByteBuffer bytebuffer = CompressedAssetLoader.loadAsset(context, configFileName);
        int i;
        if(bytebuffer != null)
        {
            FeatureFlagTable featureflagtable = new FeatureFlagTable();
            bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The table root is found the same way as in the other settings readers: the
            // little-endian int at the current position is an offset from that position.
            featureflagtable.bb_pos = bytebuffer.getInt(bytebuffer.position()) + bytebuffer.position();
            featureflagtable.bb = bytebuffer;
            i = featureflagtable.getFlag();
        } else
        {
            i = 1;
        }
        enabledFlag = i;
    }

    public static boolean isFeatureEnabled()
    {
        // The singleton is built from AnalyticsCore's context on the first call, so that context
        // must already be available.
        return getInstance(AnalyticsCore.getContext()).enabledFlag != 0;
    }

    private static FeatureFlags2 instance;
    private static final String configFileName = StringDecoder.decode(new byte[] {});
    private int enabledFlag;

}
