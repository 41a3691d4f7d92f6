/*
 * Reports module information for a sampled share of calls. For a module with a non-empty name, it
 * draws a number from 0 to 99; when the draw is within sampleRatePercent, it traces and then sends
 * a network request with the module's version code, and the response is ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

/**
 * 按采样率随机上报模块信息
 */
public final class BauReporter {

    private static Random random = new Random(System.currentTimeMillis());
    private static int sampleRatePercent;

    public static void reportSampled(final Context context, final ModuleDelegate module, final String luckKey) {
        if (module == null) {
            return;
        }

        final String source = module.getName();
        if (TextUtils.isEmpty(source)) {
            return;
        }

        //随机数超过采样率时不上报
        final int v = random.nextInt(100);
        if (v > sampleRatePercent) {
            return;
        }

        NetworkClient.trace(StringDecoder.decryptString("BAU="), source);

        NetworkClient.request(context, luckKey, String.valueOf(module.getVersionCode()), source, new ResponseHandler() {
            @Override
            public final void handler(final String data) {
            }
        });
    }

}
